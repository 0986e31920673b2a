/*
 * Lists the user's saved spreads from the database and lets them open, edit, delete, copy, share
 * or import one. The list comes from the mySpreadsData LiveData, which feeds MySpreadsAdapter; a
 * tap opens a spread and a long tap opens a popup menu of actions. Sharing writes the model as
 * Gson JSON, Base64-encoded, to a cache file and sends it through a FileProvider URI. Importing
 * reverses that path: the picked file is Base64-decoded, parsed back into a MySpreadModel and
 * saved to the database. The toolbar "add" item is only created because onCreate turns on the
 * options menu.
 */
package zennetro.tarotdivinations.myspreads.main.designer

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import zennetro.tarotdivination.core.database.SQLiteMain
import zennetro.tarotdivination.core.database.models.journal.MySpreadModel
import zennetro.tarotdivinations.CardsArray
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.auth.LoginRepository
import zennetro.tarotdivinations.helpers.SharedHelper
import zennetro.tarotdivinations.myspreadhistory.repository.MSHistoryRepository
import zennetro.tarotdivinations.myspreads.MySpreadRepository
import zennetro.tarotdivinations.myspreads.create.CreateSpreadActivity
import zennetro.tarotdivinations.myspreads.create.features.aigen.view.SpreadGenDialog
import zennetro.tarotdivinations.myspreads.main.asCategoriesActivity
import zennetro.tarotdivinations.myspreads.main.myspread_main.MySpreadsAdapter
import zennetro.tarotdivinations.myspreads.main.myspread_main.SpreadPopupMenu
import zennetro.tarotdivinations.myspreads.show.ShowSpreadActivity
import zennetro.tarotdivinations.myspreads.show.dialogs.intro.SpreadIntroDialog
import zennetro.tarotdivinations.utils.RateHelper
import zennetro.tarotdivinations.utils.hints.HintHelper
import zennetro.tarotdivinations.utils.showAlertDialog
import zennetro.tarotdivinations.utils.toast

import java.io.File

class DesignerFragment : Fragment(R.layout.activity_my_spreads) {

    companion object {
        /**
         * This id is used both when adding the toolbar item and when matching it in
         * onOptionsItemSelected.
         */
        private const val importSpreadMenuId = 7

        /**
         * onActivityResult uses this code to recognise the file picker result from the import
         * choice.
         */
        private const val requestCodeImport = 777
    }

    /**
     * Lazy, so requireContext is only called on first use, after the fragment is attached.
     */
    private val db by lazy { SQLiteMain.getINSTANCE(requireContext()) }
    private val cardsArray by lazy { CardsArray(requireContext()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is never invoked and the add item never appears.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.asCategoriesActivity()?.supportActionBar?.title =
            getString(R.string.my_spread_title)

        val adapter = MySpreadsAdapter()

        view.findViewById<RecyclerView>(R.id.msMainRecycler).layoutManager = LinearLayoutManager(view.context)
        view.findViewById<RecyclerView>(R.id.msMainRecycler).addItemDecoration(
            DividerItemDecoration(view.context, DividerItemDecoration.VERTICAL)
        )
        view.findViewById<RecyclerView>(R.id.msMainRecycler).adapter = adapter

        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed.
        db.mySpreadsData.observe(viewLifecycleOwner) {

            // The old count is read before withData replaces the list, so growth can be detected.
            // For example, going from 3 to 4 items scrolls to the top and may show the share hint
            // and rate dialog. Deleting a spread (4 to 3) does neither.
            val oldCount = adapter.itemCount
            adapter.withData(it)

            if (it.size > oldCount) {
                view.findViewById<RecyclerView>(R.id.msMainRecycler).scrollToPosition(0)

                activity?.let {
                    // viewLifecycleOwner throws when there is no view, so the hint is only shown
                    // while the view exists.
                    if (this@DesignerFragment.view != null) {
                        HintHelper.getInstance(it).showMySpreadShareHint(it, viewLifecycleOwner)
                    }

                    // rate app
                    RateHelper.getInstance(it).showPlayDialog(it)
                }
            }
        }

        SpreadIntroDialog.injectListener(this)

        adapter.setOnClickListener {
            // A spread with more positions than the deck has cards cannot be dealt. For example,
            // 10 items against an originalSize of 9 shows the error toast.
            if (cardsArray.originalSize < it.items.size) {
                requireContext().toast(getString(R.string.error_not_enough_cards))
            } else {
                // When the user has disabled the intro screen, the spread opens directly;
                // otherwise the intro dialog is shown first.
                if (SharedHelper.isSpreadIntroScreenDisabled(requireContext())) {
                    ShowSpreadActivity.launch(requireContext(), it)
                } else {
                    SpreadIntroDialog.show(parentFragmentManager, it)
                }
            }
        }

        adapter.setOnLongTapListener { v, m ->
            SpreadPopupMenu(v)
                .setOnEditClickListener {
                    CreateSpreadActivity.launch(requireContext(), m)
                }
                .setOnDeleteClickListener {
                    // context?. means no dialog is shown if the fragment is already detached.
                    context?.showAlertDialog(
                        getString(R.string.delete_spread),
                        getString(R.string.delete_my_spread_message),
                        getString(R.string.delete),
                        buttonCallback = {
                            try {
                                // The spread is removed first, then its history is cleared by _id.
                                // The catch also covers a null _id, which throws after the spread
                                // is already deleted.
                                MySpreadRepository.deleteSpread(requireContext(), m)
                                MSHistoryRepository
                                    .clearSpread(requireContext().applicationContext, m._id!!)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    )
                }
                .setOnUseAsTemplateClickListener {
                    // A copy without the id goes on, so the template keeps none of this spread's
                    // identity and the listed model keeps its own.
                    CreateSpreadActivity.launchForReading(requireContext(), m.copy(_id = null))
                }
                .setOnShareClickListener {
                    // The export format is the model's Gson JSON, turned to bytes and
                    // Base64-encoded with flags 0. The import in onActivityResult decodes exactly
                    // this format.
                    val exportSpreadString = Gson().toJson(m)
                        .toByteArray()
                        .let {
                            Base64.encode(it, 0)
                        }
                    // The file is named after the spread id, so sharing the same spread again
                    // overwrites the earlier cache file.
                    val cacheFile =
                        File(requireContext().cacheDir, "${m._id}_spread.tds")
                    cacheFile.writeBytes(exportSpreadString)

                    // The authority must match a FileProvider the app declares, or getUriForFile
                    // throws.
                    val contentUri = FileProvider.getUriForFile(
                        requireContext(),
                        "zennetro.tarotdivinations.provider",
                        cacheFile
                    )
                    val share = Intent(Intent.ACTION_SEND)
                    share.putExtra(Intent.EXTRA_STREAM, contentUri)
                    share.type = "file/*"
                    startActivity(share)
                }
                .show()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Despite the id name, this item opens the create-type chooser, in which import is one of
        // three choices.
        val item = menu.add(
            Menu.NONE, importSpreadMenuId, 1, getString(R.string.create_spread)
        )
        item.apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            setIcon(R.drawable.ic_add)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == importSpreadMenuId) {
            CreateSpreadTypeDialog(requireContext())
                .setOnAISelectedCallback {
                    // AI generation needs a signed-in user; without one, only an explanatory alert
                    // is shown and the callback returns.
                    if (LoginRepository.getInstance().getCurrentUser() == null) {
                        context?.showAlertDialog(getString(R.string.account_required),
                            getString(R.string.ai_chat_no_account_message),
                            getString(R.string.ok),
                            showCancelButton = false
                        )
                        return@setOnAISelectedCallback
                    }
                    SpreadGenDialog().show(childFragmentManager)
                }
                .setOnManualSelectedCallback {
                    CreateSpreadActivity.launch(requireContext())
                }
                .setOnImportSelectedCallback {
                    Intent(Intent.ACTION_GET_CONTENT)
                        .apply {
                            type = "application/*"
                            // The picked file's URI comes back through onActivityResult under
                            // requestCodeImport.
                            startActivityForResult(this, requestCodeImport)
                        }
                }
                .show()
        }
        // The home/up button acts as a back press and consumes the event.
        if (item.itemId == android.R.id.home) {
            activity?.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is only handled for the import request, a successful pick and a non-null URI.
        if (requestCode == requestCodeImport && resultCode == RESULT_OK && data?.data != null) {
            try {
                // Spread files hold Base64-encoded JSON of the model
                val importedSpreadString =
                    requireContext().contentResolver.openInputStream(data.data!!)!!.readBytes()
                        .let {
                            // Base64.decode throws IllegalArgumentException on malformed input.
                            // That exception, a null stream or bad JSON all end in the catch
                            // below.
                            Base64.decode(String(it), 0)
                        }.let {
                            String(it)
                        }
                val importedSpread = Gson().fromJson(importedSpreadString, MySpreadModel::class.java)
                // The preview path from the file is cleared, so the saved spread carries no
                // preview path from elsewhere.
                importedSpread.previewPath = null
                db.saveMySpread(importedSpread)
            } catch (e: Exception) {
                e.printStackTrace()
                // Every failure in reading, decoding or parsing gives the same import-error toast.
                requireContext().toast(getString(R.string.error_myspread_import_file))
            }
        }
    }
}
