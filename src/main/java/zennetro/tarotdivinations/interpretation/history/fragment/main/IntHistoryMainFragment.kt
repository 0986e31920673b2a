/*
 * Shows the user's interpretation history as a list driven by a view model shared with the hosting
 * activity. Each state emission toggles the loading indicator, replaces the adapter's list, and
 * restores the search text and filter button title. User actions flow back the other way: typing
 * calls findDocuments, the filter dialog calls fetchDataFor with a period, and a long-press menu
 * calls deleteRecord. Tapping a record hands it to the hosting activity. The binding exists only
 * while the view does, so the helper methods reach views through null-safe calls.
 */
package zennetro.tarotdivinations.interpretation.history.fragment.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import com.google.android.material.datepicker.MaterialDatePicker

import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.databinding.InterpretationHistoryMainViewBinding
import zennetro.tarotdivinations.firestore.model.chat.ChatInterpretationCache
import zennetro.tarotdivinations.firestore.model.old.InterpretationCache
import zennetro.tarotdivinations.firestore.model.simple.SimpleInterpretationCache
import zennetro.tarotdivinations.firestore.model.spread.SpreadInterpretationCache
import zennetro.tarotdivinations.helpers.CalendarHelper
import zennetro.tarotdivinations.interpretation.history.InterpretationsHistoryActivity
import zennetro.tarotdivinations.interpretation.history.fragment.main.data.IntHistoryMainVM
import zennetro.tarotdivinations.interpretation.history.fragment.main.model.IHMUIFilterType
import zennetro.tarotdivinations.styling.StylingHelper

import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class IntHistoryMainFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only between those two
     * calls.
     */
    private var binding: InterpretationHistoryMainViewBinding? = null
    internal val adapter = IntHistoryMainAdapter()
    /**
     * Scoped to the activity, so the fragment and its hosting activity use the same view model
     * instance.
     */
    internal val vm: IntHistoryMainVM by activityViewModels()
    /**
     * Holds the last date confirmed in the picker, so reopening the picker preselects it; it
     * starts at today's UTC midnight.
     */
    var lastSelectedDate = MaterialDatePicker.todayInUtcMilliseconds()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = InterpretationHistoryMainViewBinding.inflate(inflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The non-null local copy is captured by the listeners below; it would throw if called
        // before onCreateView had inflated the view.
        val binding = binding!!
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels an unfinished block when a newer state arrives, so the views
            // always reflect the most recent state.
            vm.uiState.collectLatest {
                if (it.isLoading) startLoading()
                else stopLoading()
                adapter.submitList(it.documents)
                // Passing false writes the text without triggering a submit.
                binding.searchView.setQuery(it.filterQuery, false)
                setFilterTitleByModel(it.selectedRange)
            }
        }
        (activity as? AppCompatActivity)?.apply {
            title = getString(R.string.ai_interpretations_history_title)
        }
        binding.filterButton.setOnClickListener {
            showFilterDialog()
        }

        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            private var searchJob: Job? = null
            // Returning true marks the submit as handled; searching is driven only by text
            // changes.
            override fun onQueryTextSubmit(query: String?): Boolean = true
            override fun onQueryTextChange(newText: String?): Boolean {
                // Cancelling the previous job before launching a new one means a search for older
                // text that is still suspended does not keep running.
                searchJob?.cancel()
                searchJob = viewLifecycleOwner.lifecycleScope.launch {
                    vm.findDocuments(newText)
                }
                return true
            }
        })
        // The three newer cache types go to openNewHistoryRecord and InterpretationCache goes to
        // openHistoryRecord. Any other type, or a host that is not an
        // InterpretationsHistoryActivity, results in no action.
        adapter.onSingleTapCallback = { historyModel ->
            val activity = activity as? InterpretationsHistoryActivity
            when (historyModel) {
                is SimpleInterpretationCache, is SpreadInterpretationCache, is ChatInterpretationCache -> {
                    activity?.openNewHistoryRecord(historyModel)
                }

                is InterpretationCache -> {
                    activity?.openHistoryRecord(historyModel)
                }

                else -> {}
            }
        }
        // The menu has a single entry, so any item click deletes the record. A null record shows
        // no menu.
        adapter.onLongTapCallback = { view, historyModel ->
            if (historyModel != null) {
                val popupMenu = PopupMenu(view.context, view)
                popupMenu.menu.add(R.string.delete)
                popupMenu.setOnMenuItemClickListener {
                    vm.deleteRecord(historyModel)
                    true
                }
                popupMenu.show()
            }
        }
        // The adapter is attached only after both callbacks are assigned.
        binding.intHistoryMainRecycler.adapter = adapter
    }

    override fun onDestroyView() {
        // Dropping the binding here stops the fragment from holding views after they are
        // destroyed. The fragment itself can outlive its view.
        binding = null
        super.onDestroyView()
    }

    private fun showFilterDialog() {
        val builder = AlertDialog.Builder(
            requireContext(), StylingHelper.getSmallAlertDialogTheme(requireContext())
        )
        // Dialog positions follow the array order: 0 today, 1 yesterday, 2 pick a day, 3 overall.
        // setFilterTitleByModel reads titles from the same indices.
        val variants = resources.getStringArray(R.array.history_filter_variants)
        builder.setItems(variants) { dialog, position ->
            when (position) {
                0 -> vm.fetchDataFor(IHMUIFilterType.Today())
                1 -> vm.fetchDataFor(IHMUIFilterType.Yesterday())
                2 -> {
                    val builder = MaterialDatePicker.Builder.datePicker()
                    builder.setSelection(lastSelectedDate)
                    val picker = builder.build()

                    picker.addOnPositiveButtonClickListener {
                        lastSelectedDate = it
                        // Range covers the whole selected day (read in UTC, as the picker gives it)
                        val calendarEnd = Calendar.getInstance().apply { timeInMillis = CalendarHelper.getPickedDay(it) }
                        // For a day picked as 12 March, the range runs from 12 March 00:00:00 to
                        // 12 March 23:59:59.
                        calendarEnd[Calendar.HOUR_OF_DAY] = 23
                        calendarEnd[Calendar.MINUTE] = 59
                        calendarEnd[Calendar.SECOND] = 59
                        // The end of the range is computed from its own Calendar so that changing
                        // its fields cannot affect the start.
                        val end = calendarEnd.timeInMillis
                        val calendarStart = Calendar.getInstance().apply { timeInMillis = CalendarHelper.getPickedDay(it) }
                        calendarStart[Calendar.HOUR_OF_DAY] = 0
                        calendarStart[Calendar.MINUTE] = 0
                        calendarStart[Calendar.SECOND] = 0
                        val start = calendarStart.timeInMillis
                        // The pair is ordered (start, end); setFilterTitleByModel formats the
                        // second element as the button title.
                        vm.fetchDataFor(IHMUIFilterType.Custom(start to end))
                    }
                    // The picker is attached to the child fragment manager, so it belongs to this
                    // fragment rather than to the activity.
                    picker.show(childFragmentManager, null)
                }

                3 -> vm.fetchDataFor(IHMUIFilterType.Overall())
                else -> {}
            }
        }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Safe calls make this a no-op when the view is gone.
     */
    internal fun startLoading() {
        binding?.loadingIndicator?.show()
    }

    internal fun stopLoading() {
        binding?.loadingIndicator?.hide()
    }

    /**
     * Custom periods show the formatted end date. The fixed periods reuse the dialog's titles by
     * index, and an unrecognized type leaves the current title unchanged.
     */
    internal fun setFilterTitleByModel(selectedFilter: IHMUIFilterType) {
        val variants = resources.getStringArray(R.array.history_filter_variants)
        when (selectedFilter) {
            is IHMUIFilterType.Custom -> binding?.filterButton?.text =
                CalendarHelper.dateFormatter.format(Date(selectedFilter.range.second))

            is IHMUIFilterType.Overall -> binding?.filterButton?.text = variants[3]
            is IHMUIFilterType.Today -> binding?.filterButton?.text = variants[0]
            is IHMUIFilterType.Yesterday -> binding?.filterButton?.text = variants[1]
            else -> {}
        }
    }
}
