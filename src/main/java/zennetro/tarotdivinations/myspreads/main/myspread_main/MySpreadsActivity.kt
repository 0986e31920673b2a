/*
 * Lists the user's own spreads from the database and lets the user open, edit, delete, share or
 * import them. LiveData from db.getMySpreadsData() feeds MySpreadsAdapter. A tap opens
 * ShowSpreadActivity only when the deck has enough cards. A long tap opens a popup whose actions
 * go to CreateSpreadActivity, MySpreadRepository or a share intent. Sharing writes the model as
 * Base64 JSON to a .tds cache file exposed through a FileProvider. Importing reverses those steps
 * on a file picked from the options menu and saves the result with db.saveMySpread.
 */
package zennetro.tarotdivinations.myspreads.main.myspread_main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import zennetro.tarotdivination.core.database.SQLiteMain
import zennetro.tarotdivination.core.database.models.journal.MySpreadModel
import zennetro.tarotdivinations.CardsArray
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.myspreads.MySpreadRepository
import zennetro.tarotdivinations.myspreads.create.CreateSpreadActivity
import zennetro.tarotdivinations.myspreads.show.ShowSpreadActivity
import zennetro.tarotdivinations.styling.StylingHelper
import zennetro.tarotdivinations.utils.toast
import java.io.File

class MySpreadsActivity : AppCompatActivity() {

    /**
     * Menu item id given in onCreateOptionsMenu and matched in onOptionsItemSelected.
     */
    private val importSpreadMenuId = 7
    /**
     * Ties the file picker's result back to this activity in onActivityResult.
     */
    private val requestCodeImport = 777
    /**
     * lazy defers the lookup until first use, when the activity can serve as a Context.
     */
    private val db by lazy {
        SQLiteMain.getINSTANCE(this)
    }
    private val cardsArray by lazy {
        CardsArray(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate and setContentView so the layout inflates
        // with it.
        setTheme(StylingHelper.getCurrentSpreadsTheme(this))
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_spreads)

        findViewById<RecyclerView>(R.id.msMainRecycler).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.msMainRecycler).addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

        val adapter = MySpreadsAdapter()
        // The old item count is taken before withData replaces the list. Growing from 3 to 4
        // spreads scrolls to position 0; shrinking from 3 to 2 does not scroll.
        db.getMySpreadsData().observe(this) {
            val currentCount = adapter.itemCount
            adapter.withData(it)
            if (it.size > currentCount) {
                findViewById<RecyclerView>(R.id.msMainRecycler).smoothScrollToPosition(0)
            }
        }
        // A spread with more positions than the deck's originalSize cannot be dealt, so a toast is
        // shown instead. With 12 positions and an originalSize of 10, the toast appears and no
        // activity starts.
        adapter.setOnClickListener { item ->
            if (cardsArray.originalSize < item.items.size) {
                toast(getString(R.string.error_not_enough_cards))
            } else {
                ShowSpreadActivity.launch(this, item)
            }
        }
        adapter.setOnLongTapListener { view, item ->
            SpreadPopupMenu(view)
                    .setOnEditClickListener {
                        CreateSpreadActivity.launch(this, item)
                    }
                    .setOnDeleteClickListener {
                        MySpreadRepository.deleteSpread(this, item)
                    }
                    .setOnShareClickListener {
                        // Shared spread files hold the model as Base64-encoded JSON
                        val gson = Gson().toJson(item)
                        val base64 = Base64.encode(gson.toByteArray(charset("UTF-8")), android.util.Base64.DEFAULT)
                        // Naming the file by _id means sharing the same spread again overwrites
                        // the same cache file.
                        val file = File(cacheDir, "${item._id}_spread.tds")
                        file.writeBytes(base64)
                        // The authority string must match the FileProvider declared for the app,
                        // or getUriForFile throws.
                        val uri = FileProvider.getUriForFile(this, "zennetro.tarotdivinations.provider", file)
                        val sendIntent = Intent(Intent.ACTION_SEND)
                        sendIntent?.putExtra(Intent.EXTRA_STREAM, uri)
                        sendIntent?.type = "file/*"
                        startActivity(sendIntent)
                    }
                    .show()
        }
        findViewById<RecyclerView>(R.id.msMainRecycler).adapter = adapter
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Group 0 and order 1 place the import entry in the menu. Its id is the one
        // onOptionsItemSelected checks.
        menu?.add(0, importSpreadMenuId, 1, getString(R.string.import_spread))
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == importSpreadMenuId) {
            // The picked file comes back to onActivityResult under requestCodeImport.
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "application/*"
            startActivityForResult(intent, requestCodeImport)
        }
        // Up navigation closes this screen, and returning true consumes the event.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Import runs only when the picker succeeded and returned a URI; a cancelled pick does
        // nothing.
        if (requestCode == requestCodeImport && resultCode == Activity.RESULT_OK && data != null && data.data != null) {
            // Any failure here, whether an unreadable stream, bad Base64, bad JSON or a save
            // error, ends in the catch, so nothing is saved and a toast is shown.
            try {
                val stream = contentResolver.openInputStream(data.data!!)
                val base64 = stream!!.readBytes()
                // Flag 0 is Base64.DEFAULT, the same flag the share action uses to encode, so its
                // line breaks decode cleanly.
                val decoded = Base64.decode(String(base64,  charset("UTF-8")), 0)
                val json = String(decoded,  charset("UTF-8"))
                val gson = Gson().fromJson(json, MySpreadModel::class.java)
                // The preview path is cleared so the imported spread keeps no path carried in from
                // the shared file.
                gson.previewPath = null
                db.saveMySpread(gson)
            } catch (e: Exception) {
                e.printStackTrace()
                toast(getString(R.string.error_myspread_import_file))
            }
        }
    }
}
