/*
 * Lists the saved history of one custom spread, given by an id in the launching intent. A
 * coroutine on the main dispatcher loads the records into items, which stays the full list. The
 * adapter may show all of it or one day's subset. Tapping a record offers to load it or delete it.
 * Loading returns its results as JSON and finishes, and MSHistoryContract reads that JSON. The
 * clear button wipes the spread's whole history after confirmation. The title area switches
 * between the full history and a picked date.
 */
package zennetro.tarotdivinations.myspreads.history

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.myspreadhistory.models.MSHistoryRecycleModel
import zennetro.tarotdivinations.myspreadhistory.repository.MSHistoryRepository
import zennetro.tarotdivinations.myspreadhistory.view.adapter.MSHistoryAdapter
import zennetro.tarotdivinations.styling.StylingHelper

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext

class MSHistoryActivity : AppCompatActivity(), CoroutineScope {
    companion object {
        const val RESULT_SPREAD_DATA = "result_ms_data"
        const val ARG_SPREAD_ID = "arg_spread_id"
    }

    /**
     * Falls back to -1 when the extra is absent; that value is still passed to the repository as
     * is.
     */
    private val spreadId by lazy { intent.getIntExtra(ARG_SPREAD_ID, -1) }

    private val repository by lazy { MSHistoryRepository(this) }

    /**
     * Coroutines launched from this activity run on the main thread, so their results can go
     * straight to the adapter.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main

    /**
     * Full loaded list, kept apart from what the adapter shows so date filtering and deletion
     * always start from every record.
     */
    private var items: List<MSHistoryRecycleModel> = listOf()

    private val historyAdapter = MSHistoryAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate and setContentView so the inflated views
        // pick it up.
        setTheme(StylingHelper.getCurrentFlowTheme(this))
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mshistory)

        findViewById<ImageView>(R.id.msHistoryClose).setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.msHistoryClear).setOnClickListener {
            val dialogBuilder =
                AlertDialog.Builder(
                    this,
                    R.style.AlertDialogSmallTheme
                )
            dialogBuilder.setTitle(getString(R.string.clear_spread_history_hint))
            dialogBuilder.setPositiveButton(
                R.string.clear,
            ) { _, _ ->
                repository.clearHistoryForSpread(spreadId)
                items = listOf()
                historyAdapter.submitList(listOf())
            }
            dialogBuilder.setNegativeButton(
                R.string.cancel,
                null,
            )

            val customAlertDialog = dialogBuilder.create()
            customAlertDialog.show()
        }

        historyAdapter.onItemClick = { result ->
            val dialogBuilder =
                AlertDialog.Builder(
                    this,
                    R.style.AlertDialogSmallTheme
                )
            val buttonList =
                arrayOf(
                    getString(R.string.load),
                    getString(R.string.delete),
                )
            dialogBuilder.setItems(buttonList) { dialog, which ->
                when (which) {
                    // Option 0 is "load": the record's items are serialized with Gson and returned
                    // with RESULT_OK before the screen closes.
                    0 -> {
                        val intent = Intent()
                        val json = Gson().toJson(result.items)
                        intent.putExtra(RESULT_SPREAD_DATA, json)
                        setResult(RESULT_OK, intent)
                        finish()
                    }

                    else -> {
                        // The !! throws if the record has no id, before anything is removed
                        // locally.
                        repository.deleteRecord(spreadId, result.id!!)

                        try {
                            // Yields -1 when no wrapper holds this record. removeAt(-1) then
                            // throws, the catch logs it, and the list stays unchanged.
                            val resultIndex = items.indexOfFirst { it.item == result }
                            items = items.toMutableList().apply { removeAt(resultIndex) }
                            // Submits the full remaining list, which also replaces any
                            // date-filtered view.
                            historyAdapter.submitList(items)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            val customAlertDialog = dialogBuilder.create()
            customAlertDialog.show()
        }
        val list = findViewById<RecyclerView>(R.id.msHistoryRecycler)
        list.layoutManager = LinearLayoutManager(list.context)
        list.addItemDecoration(
            DividerItemDecoration(
                list.context,
                DividerItemDecoration.HORIZONTAL
            )
        )
        list.adapter = historyAdapter

        // items stays empty until this finishes, so clearing or filtering before then acts on an
        // empty list.
        launch {
            items = repository.getMySpreadHistoryItems(spreadId)
            historyAdapter.submitList(items)
        }

        // Offers "full history" (index 0) or "select date" (any other index) as a list dialog.
        findViewById<FrameLayout>(R.id.msHistoryTitleContainer).setOnClickListener {
            val buttonList =
                arrayOf(
                    getString(R.string.full_history),
                    getString(R.string.select_date),
                )
            val dialogBuilder =
                AlertDialog.Builder(
                    this,
                    R.style.AlertDialogSmallTheme
                )
            dialogBuilder.setItems(buttonList) { _, which ->
                when (which) {
                    0 -> {
                        // Restores the title text and shows every loaded record again.
                        findViewById<TextView>(R.id.msHistoryTopTitle).text = buttonList[0]
                        historyAdapter.submitList(items)
                    }

                    else -> {
                        // Used only to open the picker on today's date.
                        val instance: Calendar = Calendar.getInstance()
                        val dialog =
                            DatePickerDialog(
                                dialogBuilder.context,
                                { _, year, monthOfYear, dayOfMonth ->
                                    val calendarEnd = Calendar.getInstance()
                                    calendarEnd.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                                    // The picker's month is zero-based, the same as
                                    // Calendar.MONTH, so it is set without adjustment.
                                    calendarEnd.set(Calendar.MONTH, monthOfYear)
                                    calendarEnd.set(Calendar.YEAR, year)
                                    calendarEnd.set(Calendar.HOUR_OF_DAY, 23)
                                    calendarEnd.set(Calendar.MINUTE, 59)
                                    calendarEnd.set(Calendar.SECOND, 59)
                                    val endDate = calendarEnd.timeInMillis

                                    // Start of the picked day at 00:00:00, again carrying the
                                    // current millisecond.
                                    val calendarStart = Calendar.getInstance()
                                    calendarStart.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                                    calendarStart.set(Calendar.MONTH, monthOfYear)
                                    calendarStart.set(Calendar.YEAR, year)
                                    calendarStart.set(Calendar.HOUR_OF_DAY, 0)
                                    calendarStart.set(Calendar.MINUTE, 0)
                                    calendarStart.set(Calendar.SECOND, 0)
                                    val startDate = calendarStart.timeInMillis

                                    // Shows the full month name and a two-digit day in the default
                                    // locale.
                                    findViewById<TextView>(R.id.msHistoryTopTitle).text =
                                        SimpleDateFormat(
                                            "MMMM dd",
                                            Locale.getDefault()
                                        ).format(Date(endDate))

                                    // Keep only records made on the picked day
                                    val filteredList = items.filter { it.item.date in startDate until endDate }

                                    // Only the adapter gets the subset; items keeps every record
                                    // so another date or "full history" can still be chosen.
                                    historyAdapter.submitList(filteredList)
                                },
                                instance.get(Calendar.YEAR),
                                instance.get(Calendar.MONTH),
                                instance.get(Calendar.DAY_OF_MONTH)
                            )
                        dialog.show()
                    }
                }
            }

            val customAlertDialog = dialogBuilder.create()
            customAlertDialog.show()
        }
    }
}
