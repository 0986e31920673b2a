/*
 * Shows the journal list, connects its row actions to the host activity and offers filters from
 * the options menu. onViewCreated builds a repository tied to the view lifecycle and feeds its
 * live list into the adapter. Taps and the add button ask DailyJournalActivity to open the edit
 * view, long taps confirm and then delete through the app database, and filter choices go back to
 * the repository. The adapter lives as long as the fragment, but the repository field is
 * reassigned each time the view is created.
 */
package zennetro.tarotdivinations.dailyjournal.view.main

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton

import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.app.AppClass
import zennetro.tarotdivinations.dailyjournal.repository.DailyJournalRepository
import zennetro.tarotdivinations.dailyjournal.view.DailyJournalActivity
import zennetro.tarotdivinations.myspreads.create.CardChooseDialog

import java.util.Calendar

class MainDailyJournalFragment : Fragment(R.layout.dj_main_view) {

    private val notesAdapter = MainDailyJournalAdapter()
    var repository: DailyJournalRepository? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is never called, and the filter item does not
        // appear.
        setHasOptionsMenu(true)
    }

    /**
     * The host must be DailyJournalActivity, because both the action bar setup and the row taps
     * cast to it. The home button shows a close icon, and onOptionsItemSelected handles it by
     * finishing the activity. Each time the view is created, the keyboard is also hidden,
     * including when the view returns from the back stack.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as DailyJournalActivity).supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_close)
            title = getString(R.string.daily_tarot_journal)
        }

        view.findViewById<RecyclerView>(R.id.djMainRecycler).apply {
            adapter = notesAdapter
            layoutManager = LinearLayoutManager(context)
        }
        notesAdapter.apply {
            onItemTapListener = {
                (requireActivity() as DailyJournalActivity).openEdit(it)
            }
            // Deletion happens only after the user confirms. The model's id is asserted to be
            // non-null, so the rows are expected to come from stored entries.
            onItemLongTapListener = { model ->
                AlertDialog.Builder(requireContext(), R.style.AlertDialogSmallTheme)
                    .setTitle(R.string.daily_note_delete_hint)
                    .setPositiveButton(R.string.delete) { _, _ ->
                        AppClass.db.deleteDailyModel(model.id!!)
                    }
                    .setNegativeButton(R.string.cancel, null)
                    .create()
                    .show()
            }
        }

        // Using viewLifecycleOwner detaches the observer when the view is destroyed. A recreated
        // view then does not stack a second observer on the same adapter.
        repository = DailyJournalRepository(viewLifecycleOwner)
            .apply { dailyNotesLiveData?.observe(viewLifecycleOwner, { notesAdapter.submitList(it) }) }

        // Passing null opens the edit view with no model. Unlike the intent path, this goes
        // through openEdit with onlyEdit false, so Back returns to this list.
        view.findViewById<FloatingActionButton>(R.id.djMainAddDailyTarot).setOnClickListener {
            activity?.let {
                when (it) {
                    is DailyJournalActivity -> it.openEdit(null)
                }
            }
        }

        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.daily_main_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                activity?.finish()
                return true
            }
            R.id.menuFilter -> {
                showFilterDialog()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    private fun showFilterDialog() {
        val builder = AlertDialog.Builder(requireContext(), R.style.AlertDialogSmallTheme)
        // The item positions map to the when below: 1 filters by date, 2 filters by card, and the
        // else branch handles 0, which clears the filters.
        builder.setItems(arrayOf(
                getString(R.string.clear_filters),
                getString(R.string.by_date),
                getString(R.string.by_card)
            )) { _, which ->
                when (which) {
                    // The calendar starts at the current time, so the picker opens on today. set
                    // changes only the year, month and day, so picking 3 March at 14:30 passes 3
                    // March 14:30 in milliseconds. The month is zero-based in both the picker and
                    // Calendar, so it passes through unchanged.
                    1 -> Calendar.getInstance().apply {
                        DatePickerDialog(
                            builder.context,
                            R.style.DatePickStyle,
                            { _, year, month, day ->
                                this.set(year, month, day)
                                repository?.filterByDate(this.timeInMillis)
                            },
                            this.get(Calendar.YEAR), this.get(Calendar.MONTH), this.get(Calendar.DAY_OF_MONTH)
                        ).show()
                    }
                    // The value returned by the card dialog's callback is passed straight to
                    // filterByImage.
                    2 -> CardChooseDialog(builder.context) {
                        repository?.filterByImage(it)
                    }.show()
                    else -> repository?.clearFilter()
                }
            }
        builder.create().show()
    }
}
