/*
 * Shows one journal record from the activity-scoped view model in a tabbed pager and lets the user
 * edit its title and interpretation. Each record from the view model's single-record flow is
 * cached and rebuilds the pager, tabs and edit button, while a null record closes the screen. The
 * edit dialog runs as a child fragment, and its result is copied onto the cached record and passed
 * to the view model to save.
 */
package zennetro.tarotdivinations.journal.view.record

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import zennetro.tarotdivination.core.database.models.journal.JournalRecord
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.journal.JournalMainViewModel
import zennetro.tarotdivinations.journal.model.JournalEditModel
import zennetro.tarotdivinations.journal.view.edit.NewJournalRecordDialog
import zennetro.tarotdivinations.spreads.freestyle.invisible
import zennetro.tarotdivinations.spreads.freestyle.visible
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class RecordFragment: Fragment(R.layout.journal_record_view) {

    /**
     * Scoped to the activity, so this fragment sees the record chosen on another screen.
     */
    private val viewModel by activityViewModels<JournalMainViewModel>()

    /**
     * Latest record from the flow; an edit result is dropped while this is null.
     */
    var cachedRecord: JournalRecord? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to the view lifecycle, so the callback is removed when the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner){
            popBackStack()
        }

        viewLifecycleOwner.lifecycleScope.launch{
            // collectLatest cancels work on an older record as soon as a newer one arrives.
            viewModel.singleRecordFlow.collectLatest {
                cachedRecord = it
                if (it == null)
                    activity?.onBackPressed()
                else
                    initInterface(it)
            }
        }

        view.findViewById<ImageView>(R.id.jBackButton).setOnClickListener{
            popBackStack()
        }

        view.findViewById<ViewPager2>(R.id.jRecordPager).registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    val imgView = view.findViewById<ImageView>(R.id.jEditButton)

                    // The edit button is shown only on the first page.
                    if (position == 0)
                        imgView.visible()
                    else
                        imgView.invisible()
                }
            })

        // The dialog is shown through childFragmentManager, so its result arrives here; the result
        // key also serves as the bundle key for the model.
        childFragmentManager.setFragmentResultListener(
            "journalRequestKey",
            viewLifecycleOwner){key, bundle ->

                val model = bundle.getParcelable<JournalEditModel>(key)

                model?.let {
                    cachedRecord?.let { record ->
                        record.title = it.title
                        // The dialog's description is stored as the record's interpretation.
                        record.interpretation = it.description
                        viewModel.saveEdits(record)
                    }
                }
        }
    }

    private fun initInterface(record: JournalRecord){
        // Every emitted record gets a fresh adapter.
        val adapter = RecordAdapter(childFragmentManager, lifecycle, record)

        view?.let {view ->
            view.findViewById<TextView>(R.id.jRecordToolbarTitle).text = record.title
            view.findViewById<ViewPager2>(R.id.jRecordPager).adapter = adapter

            TabLayoutMediator(view.findViewById(R.id.jRecordTabs),
                view.findViewById(R.id.jRecordPager)) { tab, position ->
                tab.text = if (position == 1)
                    view.context.getString(R.string.reading)
                else
                    view.context.getString(R.string.note)
            }.attach()

            view.findViewById<ImageView>(R.id.jEditButton).setOnClickListener{
                // The dialog is seeded from the record passed in, not from cachedRecord.
                NewJournalRecordDialog.show(
                    childFragmentManager,
                    JournalEditModel(
                        record.title,
                        record.interpretation
                    )
                )
            }
        }
    }

    private fun popBackStack(){
        // Pops the activity's back stack, not this fragment's own.
        activity?.supportFragmentManager?.popBackStack()
    }
}
