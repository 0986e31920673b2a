/*
 * Shows an AI tarot reading handed over through intent extras: the question becomes the toolbar
 * title, an optional spread image fills the collapsing header, and the interpretation goes into a
 * recycler adapter. The companion builds the intent with the same private keys that the lazy
 * properties and onCreate read back, so callers should start the screen through launch or
 * getIntent. Both the data submission and the card-count warning wait until the activity is
 * resumed. The menu either shares the reading in a coroutine or copies composed text to the
 * clipboard.
 */
package zennetro.tarotdivinations.interpretation.view.activities.new_

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.CollapsingToolbarLayout

import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.firestore.model.AICardModel
import zennetro.tarotdivinations.firestore.model.BaseInterpretation
import zennetro.tarotdivinations.interpretation.data.AiReadingShareHelper
import zennetro.tarotdivinations.spreads.freestyle.gone
import zennetro.tarotdivinations.utils.showAlertDialog

import kotlinx.coroutines.launch

class NewAIInterpretationActivity : AppCompatActivity() {

    private val question by lazy { intent.getStringExtra(extraQuestion) }
    /**
     * The safe cast yields null when the extra is missing or of another type, and that null leads
     * to the error dialog in onCreate.
     */
    private val interpretation by lazy { intent.getSerializableExtra(extraInterpretation) as? BaseInterpretation }
    private val imagePath by lazy { intent.getStringExtra(extraImagePath) }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_aiinterpretation)
        setSupportActionBar(findViewById(R.id.toolbar))

        // On API 33+ the typed overload is used; older versions use the untyped call, and any
        // exception falls back to an empty list, so the screen still opens with zero cards.
        @Suppress("DEPRECATION") val cardsIds =
            if (Build.VERSION.SDK_INT >= 33) intent.getParcelableArrayListExtra(extraCardsIds, AICardModel::class.java)
            else {
                try {
                    intent.getParcelableArrayListExtra(extraCardsIds)
                } catch (e : Exception) {
                    e.printStackTrace()
                    arrayListOf()
                }
            }

        findViewById<Toolbar>(R.id.toolbar).title = question
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { finish() }
        supportActionBar?.title = question

        // Drawable.createFromPath returns null if the file can't be decoded, leaving the header
        // image empty.
        if (imagePath == null) findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar).gone()
        else findViewById<ImageView>(R.id.saiMySpreadIntImage).setImageDrawable(Drawable.createFromPath(imagePath))

        // withResumed suspends until the activity reaches RESUMED, so the dialogs below appear
        // only while it is in the foreground; the scope is cancelled on destroy.
        lifecycleScope.launch {
            val recycler = findViewById<RecyclerView>(R.id.saiInterpretationsRecycler)
            val adapter = NewAiInterpretationAdapter()

            withResumed {
                // Copying the lazy property into a local val lets Kotlin smart-cast it to
                // non-null, which a delegated property can't be.
                val interpretation = interpretation
                if (interpretation != null) adapter.submitData(interpretation, cardsIds?.toTypedArray())
                else this@NewAIInterpretationActivity.showAlertDialog(getString(R.string.error_broken_interpretation))
            }

            // The adapter is attached only after the first resumed block has submitted data or
            // shown the error.
            recycler.adapter = adapter

            // Warn when the number of interpreted cards differs from the drawn cards
            withResumed {
                val interpretation = interpretation
                // The check runs only when both lists exist: 3 interpreted cards against 5 drawn
                // warns. After the pre-33 fallback, 3 cards against 0 also warns.
                if (interpretation?.cards != null && cardsIds != null && interpretation.cards?.size != cardsIds.size)
                    this@NewAIInterpretationActivity.showAlertDialog(getString(R.string.error_reading_not_full))
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.interpretations_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // A missing question is passed as an empty string.
            R.id.menuShare -> lifecycleScope.launch {
                AiReadingShareHelper.share(this@NewAIInterpretationActivity, interpretation, null, question ?: "", imagePath)
            }
            R.id.menuCopy -> {
                val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("",
                    AiReadingShareHelper.composeNewShareText(this, question ?: "", interpretation))
                clipboard.setPrimaryClip(clip)
            }
        }

        // The superclass result is returned even for the two items handled above.
        return super.onOptionsItemSelected(item)
    }

    companion object {

        private const val extraQuestion = "extraQuestion"
        private const val extraInterpretation = "extraInterpretation"
        private const val extraImagePath = "extraImagePath"
        private const val extraCardsIds = "extraCardsIds"

        fun launch(context : Context,
                   question: String,
                   interpretation: BaseInterpretation,
                   imagePath: String?,
                   cardsIds: List<AICardModel>) {

            context.startActivity(getIntent(context, question, interpretation, imagePath, cardsIds))
        }

        fun getIntent(context : Context,
                      question: String,
                      interpretation: BaseInterpretation,
                      imagePath: String?,
                      cardsIds: List<AICardModel>
        ) = Intent(context, NewAIInterpretationActivity::class.java).apply {
            this.putExtra(extraQuestion, question)
            this.putExtra(extraInterpretation, interpretation)
            this.putExtra(extraImagePath, imagePath)
            // The list is copied into an ArrayList because this extra requires that type.
            this.putParcelableArrayListExtra(extraCardsIds, ArrayList(cardsIds))
        }

    }

}
