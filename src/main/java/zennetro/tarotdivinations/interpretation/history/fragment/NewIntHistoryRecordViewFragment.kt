/*
 * Shows one saved interpretation record in the newer Firestore cache format, passed as a
 * Serializable argument. It reuses the full interpretation layout but hides that layout's app bar
 * and toolbar, so the host activity's bar shows the question as title and holds the menu. The
 * record goes straight to NewAiInterpretationAdapter, which renders it in the RecyclerView. Copy
 * and share come from the options menu, and both first convert the record with toBaseModel.
 */
package zennetro.tarotdivinations.interpretation.history.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout

import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.firestore.model.FirestoreCacheModel
import zennetro.tarotdivinations.interpretation.data.AiReadingShareHelper
import zennetro.tarotdivinations.interpretation.view.activities.new_.NewAiInterpretationAdapter
import zennetro.tarotdivinations.utils.log

import kotlinx.coroutines.launch

class NewIntHistoryRecordViewFragment : Fragment(R.layout.activity_new_aiinterpretation) {

    companion object {
        private const val argCacheItem = "argCacheItem"

        fun getInstance(record: FirestoreCacheModel) = NewIntHistoryRecordViewFragment().apply {
            arguments = bundleOf(argCacheItem to record)
        }
    }

    private val cacheItem by lazy {
        requireArguments().getSerializable(argCacheItem) as FirestoreCacheModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Required for onCreateOptionsMenu and onOptionsItemSelected to be called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? AppCompatActivity)?.setTitle(cacheItem.question)

        // Hides the layout's own bars so only the host activity's bar shows.
        view.findViewById<AppBarLayout>(R.id.appBarLayout).visibility = View.GONE
        view.findViewById<Toolbar>(R.id.toolbar).visibility = View.GONE

        // Заполнить RecyclerView
        log(cacheItem)

        view.findViewById<RecyclerView>(R.id.saiInterpretationsRecycler).run {
            val adapter = NewAiInterpretationAdapter()
            // The whole record is handed to the adapter before the adapter is attached to the
            // list.
            adapter.submitData(cacheItem)
            this.adapter = adapter
        }


    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.interpretations_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {

            R.id.menuCopy -> {

                // If toBaseModel returns null, nothing is copied.
                cacheItem.toBaseModel()?.let { basePart ->

                    val clipboardManager = context?.getSystemService(Context.CLIPBOARD_SERVICE)
                    // This is null when the fragment has no context or the service is not a
                    // ClipboardManager, and in that case the copy is skipped without any message.
                    val clipboard = if (clipboardManager is ClipboardManager) clipboardManager else null

                    if (clipboard != null) {
                        val clip = ClipData.newPlainText("", AiReadingShareHelper.composeNewShareText(
                            requireContext(),
                            cacheItem.question ?: "",
                            basePart
                        ))
                        clipboard.setPrimaryClip(clip)
                    }

                }

            }

            R.id.menuShare -> {

                // Unlike the copy branch, a null result here is still passed on to share.
                val basePart = cacheItem.toBaseModel()
                // The coroutine is tied to the view's lifecycle, so it is cancelled if the view is
                // destroyed before sharing finishes.
                viewLifecycleOwner.lifecycleScope.launch {
                    AiReadingShareHelper.share(
                        requireContext(),
                        basePart,
                        null,
                        cacheItem.question ?: "",
                        null)
                }

            }

        }

        // The super result is returned for every item, including the copy and share items handled
        // above.
        return super.onOptionsItemSelected(item)
    }

}
