/*
 * Shows the saved spread history for one spread type, which is read from the launching intent, and
 * lets the user filter it by day, clear it, delete records, send a record back to the caller, or
 * turn it into a journal entry. HistoryRepository owns the data. The adapter gets rows only from
 * historyFlow, so filter, delete and clear calls all go through the repository. Tapping a row
 * opens one of two option dialogs, depending on whether the type is ALL. The journal path spans
 * two steps: the tapped record is kept in tmpRecord, and the listener injected in onCreate reads
 * it after NewJournalRecordDialog returns.
 */
package zennetro.tarotdivinations.history.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.MaterialDatePicker
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.helpers.CalendarHelper
import zennetro.tarotdivinations.history.data.HistoryRepository
import zennetro.tarotdivinations.history.data.model.NewHistorySpreadType
import zennetro.tarotdivinations.history.model.FreestyleHistoryRecord
import zennetro.tarotdivinations.history.model.HistoryModels
import zennetro.tarotdivinations.history.model.MySpreadHistoryRecord
import zennetro.tarotdivinations.history.model.OneCardHistoryRecord
import zennetro.tarotdivinations.history.model.ThreeCardsHistoryRecord
import zennetro.tarotdivinations.history.view.adapter.HistoryRecyclerDivider
import zennetro.tarotdivinations.history.view.adapter.SpreadHistoryAdapter
import zennetro.tarotdivinations.journal.view.edit.NewJournalRecordDialog
import zennetro.tarotdivinations.styling.StylingHelper
import zennetro.tarotdivinations.utils.showAlertDialog
import zennetro.tarotdivinations.utils.toast
import zennetro.tarotdivination.core.database.SQLiteMain
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class NewHistoryActivity : AppCompatActivity() {

  /**
   * The safe cast gives null when the extra is missing or has another type. In that case onCreate
   * shows a toast and finishes.
   */
  private val spreadType by lazy { intent.getSerializableExtra(ARG_SPREAD_TYPE) as? NewHistorySpreadType }
  /**
   * Assigned only after the spread type check passes. When the activity finishes early, this stays
   * unset, and none of the listeners that use it are registered.
   */
  private lateinit var repository: HistoryRepository
  private val adapter = SpreadHistoryAdapter()

  /**
   * Holds the record tapped in the ALL list between choosing the journal option and confirming
   * NewJournalRecordDialog. The save listener throws if it is still null, which ends in the error
   * alert.
   */
  private var tmpRecord: HistoryModels? = null

  /**
   * The picker starts on today (UTC midnight, as the picker reads it) until a day has been confirmed.
   */
  private var latestSelectedDate = MaterialDatePicker.todayInUtcMilliseconds()
  /**
   * Month abbreviation and day in the default locale, for example "Mar 5". Used as the filter
   * button label for a picked date.
   */
  private val dateFormatter = SimpleDateFormat("MMM d", Locale.getDefault())

  override fun onCreate(savedInstanceState: Bundle?) {
    // The theme is set before super.onCreate and setContentView so that the inflated layout uses
    // it.
    setTheme(StylingHelper.getCurrentFlowTheme(this))
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_history)
    // The return skips all later setup, so no repository exists and no listeners are attached.
    if (spreadType == null) {
      toast(getString(R.string.error_history_load))
      finish()
      return
    }
    repository = HistoryRepository(this, spreadType!!)
    adapter.isAllRecords = spreadType is NewHistorySpreadType.ALL
    findViewById<RecyclerView>(R.id.hRecycler).let {
      it.layoutManager = LinearLayoutManager(it.context)
      it.adapter = adapter
      it.addItemDecoration(HistoryRecyclerDivider(this))
    }
    findViewById<ImageView>(R.id.hCloseButton).setOnClickListener {
      finish()
    }
    findViewById<TextView>(R.id.hHistoryFilterButton).setOnClickListener {
      showFilterDialog()
    }
    // Asks for confirmation and then clears the whole history through the repository. Cancel only
    // closes the dialog.
    findViewById<ImageView>(R.id.hFilterButton).setOnClickListener {
      val dialog = AlertDialog.Builder(this, StylingHelper.getSmallAlertDialogTheme(this))
      dialog.setTitle(getString(R.string.clear_spread_history_hint))
      dialog.setPositiveButton(R.string.delete) { _, _ ->
        lifecycleScope.launch {
          repository.clearHistory()
        }
      }
      dialog.setNegativeButton(R.string.cancel, null)
      dialog.create().show()
    }

    // Collection runs in its own child coroutine. This lets the outer coroutine go on to populate
    // instead of suspending inside the collection.
    lifecycleScope.launch {
      launch {
        repository.historyFlow.collectLatest {
          adapter.data = it
        }
      }
      repository.populate()
    }
    // The callback receives the tapped record as it. Non-ALL lists offer load or delete, and the
    // ALL list offers journal entry or delete.
    adapter.onTapCallback = {
      if (spreadType !is NewHistorySpreadType.ALL) {
        // Loading casts the record to the class that matches spreadType, puts its item under
        // ARG_RESULT, returns RESULT_OK and finishes. For example, a ThreeCards list sends back
        // ThreeCardsHistoryRecord.item.
        showTapDialog(
          onLoad = {
            when (spreadType) {
              is NewHistorySpreadType.OneCard -> {
                val result = Intent().apply {
                  putExtra(ARG_RESULT, (it as OneCardHistoryRecord).item)
                }
                setResult(Activity.RESULT_OK, result)
              }
              is NewHistorySpreadType.ThreeCards -> {
                val result = Intent().apply {
                  putExtra(ARG_RESULT, (it as ThreeCardsHistoryRecord).item)
                }
                setResult(Activity.RESULT_OK, result)
              }
              is NewHistorySpreadType.FreestyleSpread -> {
                val result = Intent().apply {
                  putExtra(ARG_RESULT, (it as FreestyleHistoryRecord).item)
                }
                setResult(Activity.RESULT_OK, result)
              }
              is NewHistorySpreadType.MySpread -> {
                val result = Intent().apply {
                  putExtra(ARG_RESULT, (it as MySpreadHistoryRecord).item)
                }
                setResult(Activity.RESULT_OK, result)
              }
              else -> {}
            }
            finish()
          },
          onDelete = {
            lifecycleScope.launch {
              repository.deleteRecord(it)
            }
          }
        )
      } else if (spreadType is NewHistorySpreadType.ALL) {
        showJournalTapDialog(
          onCreateRecord = {
            tmpRecord = it
            NewJournalRecordDialog.show(supportFragmentManager, null)
          },
          onDelete = {
            lifecycleScope.launch {
              repository.deleteRecord(it)
            }
          }
        )
      }
    }
    // Runs when the journal dialog returns an entry. On the IO dispatcher, it chooses the save
    // call by the record's runtime class and passes the entry's title and description along with
    // that record's cards. Any exception is printed and reported with an alert.
    NewJournalRecordDialog.injectFragmentListener(this) { journalRecord, _ ->
      lifecycleScope.launch(Dispatchers.IO) {
        try {
          val record = tmpRecord ?: throw Exception("TEMP RECORD IS NULL")
          // For one-card records, only the first element of item.data is saved. If the list is
          // empty, first() throws, and that exception is caught below.
          if (record is OneCardHistoryRecord) {
            SQLiteMain.getINSTANCE(this@NewHistoryActivity).saveOneRune(
              journalRecord.title,
              journalRecord.description,
              (record as OneCardHistoryRecord).item.data.first()
            )
          } else if (record is ThreeCardsHistoryRecord) {
            SQLiteMain.getINSTANCE(this@NewHistoryActivity).saveNornsSpreadJournal(
              journalRecord.title,
              journalRecord.description,
              (record as ThreeCardsHistoryRecord).item.data
            )
          } else if (record is FreestyleHistoryRecord) {
            SQLiteMain.getINSTANCE(this@NewHistoryActivity).saveFreestyleJournal(
              journalRecord.title,
              journalRecord.description,
              (record as FreestyleHistoryRecord).item.freestyleRunes
            )
          } else if (record is MySpreadHistoryRecord) {
            // Spread results also pass the spreadId ahead of the title.
            SQLiteMain.getINSTANCE(this@NewHistoryActivity).saveMySpreadResultJournal(
              (record as MySpreadHistoryRecord).item.spreadId,
              journalRecord.title,
              journalRecord.description,
              (record as MySpreadHistoryRecord).item.items
            )
          }
          // The history record is removed only after the save call returns without throwing. The
          // activity then finishes with RESULT_OK and no data.
          repository.deleteRecord(record)
          setResult(Activity.RESULT_OK)
          finish()
        } catch (error: Exception) {
          error.printStackTrace()
          // Waits until the activity is resumed, so the alert is shown in the foreground.
          withResumed {
            this@NewHistoryActivity.showAlertDialog(getString(R.string.error_reading_save))
          }
        }
      }
    }
  }

  /**
   * The index order must match R.array.history_variants: 0 loads and 1 deletes. Only the delete
   * branch dismisses the dialog explicitly.
   */
  private fun showTapDialog(
    onLoad: () -> Unit,
    onDelete: () -> Unit
  ) {
    val dialog = AlertDialog.Builder(this, StylingHelper.getSmallAlertDialogTheme(this))
    dialog.setItems(R.array.history_variants) { dialogInterface, i ->
      when (i) {
        0 -> {
          onLoad.invoke()
        }
        1 -> {
          onDelete.invoke()
          dialogInterface.dismiss()
        }
      }
    }
    dialog.create().show()
  }

  /**
   * Same layout as showTapDialog, but over R.array.history_journal_variants: 0 starts a journal
   * entry and 1 deletes.
   */
  private fun showJournalTapDialog(
    onCreateRecord: () -> Unit,
    onDelete: () -> Unit
  ) {
    val dialog = AlertDialog.Builder(this, StylingHelper.getSmallAlertDialogTheme(this))
    dialog.setItems(R.array.history_journal_variants) { dialogInterface, i ->
      when (i) {
        0 -> {
          onCreateRecord.invoke()
        }
        1 -> {
          onDelete.invoke()
          dialogInterface.dismiss()
        }
      }
    }
    dialog.create().show()
  }

  /**
   * The same label array supplies both the dialog items and the button text, so indices 0 to 3
   * here must follow its order. For today and yesterday, the CalendarHelper pair is passed as
   * (first, second).
   */
  private fun showFilterDialog() {
    val filterLabels = resources.getStringArray(R.array.history_filter_variants)
    val dialog = AlertDialog.Builder(this, StylingHelper.getSmallAlertDialogTheme(this))
    dialog.setItems(filterLabels) { _, i ->
      when (i) {
        0 -> { // today
          findViewById<TextView>(R.id.hHistoryFilterButton).text = filterLabels[i]
          val today = CalendarHelper.getToday()
          lifecycleScope.launch {
            repository.filterBy(today.first, today.second)
          }
        }
        1 -> { // yesterday
          findViewById<TextView>(R.id.hHistoryFilterButton).text = filterLabels[i]
          val yesterday = CalendarHelper.getYesterday()
          lifecycleScope.launch {
            repository.filterBy(yesterday.first, yesterday.second)
          }
        }
        2 -> { // date select
          val picker = MaterialDatePicker.Builder.datePicker()
              .setSelection(latestSelectedDate)
              .build()
          picker.addOnPositiveButtonClickListener {
            findViewById<TextView>(R.id.hHistoryFilterButton).text = dateFormatter.format(Date(CalendarHelper.getPickedDay(it)))
            // Keeps the raw picker selection, so the next picker opens on the last confirmed day.
            latestSelectedDate = it
            // The range covers the whole picked day (read in UTC, as the picker gives it) in the
            // default time zone. dateUntil is set to
            // 00:00:00 and dateSince to 23:59:59, and they are passed as (start, end).
            // Milliseconds are not reset.
            val dateSince = Calendar.getInstance().apply {
              timeInMillis = CalendarHelper.getPickedDay(it)
              set(Calendar.HOUR_OF_DAY, 23)
              set(Calendar.MINUTE, 59)
              set(Calendar.SECOND, 59)
            }.timeInMillis
            val dateUntil = Calendar.getInstance().apply {
              timeInMillis = CalendarHelper.getPickedDay(it)
              set(Calendar.HOUR_OF_DAY, 0)
              set(Calendar.MINUTE, 0)
              set(Calendar.SECOND, 0)
            }.timeInMillis
            lifecycleScope.launch {
              repository.filterBy(dateUntil, dateSince)
            }
          }
          picker.show(supportFragmentManager, null)
        }
        // Both bounds are passed as 0, and the button shows this entry's label again.
        3 -> { // removing filter
          findViewById<TextView>(R.id.hHistoryFilterButton).text = filterLabels[i]
          lifecycleScope.launch {
            repository.filterBy(0, 0)
          }
        }
      }
    }
    dialog.create().show()
  }

  /**
   * ARG_SPREAD_TYPE must hold a serializable NewHistorySpreadType. ARG_RESULT carries the loaded
   * record's item back in the result intent.
   */
  companion object {
    const val ARG_RESULT = "load_result_model"
    const val ARG_SPREAD_TYPE = "spread_type"
  }

}
