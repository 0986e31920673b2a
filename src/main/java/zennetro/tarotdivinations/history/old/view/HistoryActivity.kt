/*
 * Shows the user's saved tarot spreads of one spread type in a list and lets them filter, delete
 * or load one back to the calling screen. The spread type comes from the launching intent.
 * Freestyle spreads go through FreestyleRepository and FreestyleHistoryAdapter; other types go
 * through PreRepository and HistoryAdapter. Each path loads the full list into data off the main
 * thread and then swaps it into the adapter. The date filters and "clear all" work on that shared
 * list. Loading an item returns it through setResult and closes the screen.
 */
package zennetro.tarotdivinations.history.old.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.MaterialDatePicker
import zennetro.tarotdivination.core.database.models.SpreadTypes
import zennetro.tarotdivination.core.database.models.journal.LoadSpreadItem
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.helpers.CalendarHelper
import zennetro.tarotdivinations.history.old.adapter.BaseHistoryAdapter
import zennetro.tarotdivinations.history.old.adapter.FreestyleHistoryAdapter
import zennetro.tarotdivinations.history.old.adapter.HistoryAdapter
import zennetro.tarotdivinations.history.old.repository.FreestyleRepository
import zennetro.tarotdivinations.history.old.repository.PreRepository
import zennetro.tarotdivinations.styling.StylingHelper
import zennetro.tarotdivinations.utils.log
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HistoryActivity :
  AppCompatActivity() {

  /**
   * The spread type is sent as an enum ordinal. When the extra is absent or -1, this is null, and
   * onCreate then sets up no adapter, so the list stays empty.
   */
  private val spreadType: SpreadTypes? by lazy {
    val fromIntent = intent.getIntExtra(ARG_SPREAD_TYPE, -1)
    if (fromIntent == -1) null
    else SpreadTypes.values()[fromIntent]
  }

  companion object {

    /**
     * Sent by launch as the request code, so the caller can tell this result apart in
     * onActivityResult.
     */
    private val historyCallbackRequestCode = 979

    fun getHistoryCallbackRequestCode() = historyCallbackRequestCode

    /**
     * Sends the ordinal and the title, then starts the screen for a result so a loaded spread can
     * come back to the activity.
     */
    fun launch(activity: Activity, spreadTitle: String, forSpread: SpreadTypes) {
      val intent = Intent(activity, HistoryActivity::class.java)
      intent.putExtra(ARG_SPREAD_TYPE, forSpread.ordinal)
      intent.putExtra(ARG_SPREAD_TITLE, spreadTitle)
      activity.startActivityForResult(intent, historyCallbackRequestCode)
    }

    /**
     * Only builds the intent: it adds no title and does not start the activity, so the caller
     * chooses how to launch it.
     */
    fun getIntent(context: Context, spreadTypes: SpreadTypes?): Intent {
      return Intent(context, HistoryActivity::class.java)
        .apply {
          putExtra(ARG_SPREAD_TYPE, spreadTypes?.ordinal)
        }
    }

    const val ARG_SPREAD_TYPE = "HISTORY_SPREAD_TYPE"
    const val ARG_SPREAD_TITLE = "HISTORY_SPREAD_TITLE"

    /**
     * USE THIS TO GET THE REQUESTED SPREAD IN onActivityResult()
     */
    const val RESULT_HISTORY_DATA = "RESULT_HISTORY"

    /**
     * The key for the freestyle result, used in place of RESULT_HISTORY_DATA when the spread type
     * is FREESTYLE.
     */
    const val RESULT_FREESTYLE_DATA = "RESULT_FREESTYLE_HISTORY"
  }

  internal val preRepository = PreRepository()
  val freestyleRepository by lazy { FreestyleRepository(this) }
  /**
   * Holds the complete list for the current spread type. Every filter reads from it rather than
   * from the adapter's contents, so filters never stack on each other.
   */
  var data = listOf<LoadSpreadItem>()

  /**
   * Stored in UTC milliseconds because the date picker selects and returns UTC values. It starts
   * at today and then keeps the last picked day.
   */
  var latestSelectedDate = MaterialDatePicker.todayInUtcMilliseconds()

  /**
   * Formats a picked day as the filter button label, for example "Mar 5" in an English locale.
   */
  internal val dateFormatter = SimpleDateFormat(
    "MMM d", Locale.getDefault()
  )


  override fun onCreate(savedInstanceState: Bundle?) {
    // Called before super.onCreate so the flow theme is in place when the layout is inflated.
    setTheme(StylingHelper.getCurrentFlowTheme(this))
    super.onCreate(savedInstanceState)

    setContentView(R.layout.activity_history)

    findViewById<RecyclerView>(R.id.hRecycler).apply {
      layoutManager = LinearLayoutManager(context)
    }

    val activity = this
    findViewById<ImageView>(R.id.hCloseButton).setOnClickListener {
      activity.finish()
    }



    findViewById<TextView>(R.id.hHistoryFilterButton).setOnClickListener {
      activity.showFilterDialog()
    }

    // This button clears the whole history for the current type after a confirmation dialog. It
    // does not filter anything.
    findViewById<ImageView>(R.id.hFilterButton).setOnClickListener {
      val context = activity
      AlertDialog.Builder(context, StylingHelper.getSmallAlertDialogTheme(context)).apply {
        setTitle(activity.getString(R.string.clear_spread_history_hint))
        setPositiveButton(R.string.delete) { di, i ->
          if (activity.spreadType != null && activity.spreadType != SpreadTypes.FREESTYLE) {
            activity.preRepository.clearHistory(activity.spreadType!!) {}
          } else if (activity.spreadType == SpreadTypes.FREESTYLE) {
            activity.freestyleRepository.deleteAll()
          }
          // The list is emptied straight away, without waiting for the repository to finish.
          val adapter = activity
            .findViewById<RecyclerView>(R.id.hRecycler).adapter as? BaseHistoryAdapter
          activity.data = listOf()
          adapter?.swapData(listOf())
        }
        setNegativeButton(R.string.cancel, null)
      }.create().show()
    }

    // The same FREESTYLE check as the clear action, so the loading path and the clearing path
    // always use the same repository.
    if (spreadType != null && spreadType != SpreadTypes.FREESTYLE) {
      initForPre(spreadType!!)
    } else if (spreadType == SpreadTypes.FREESTYLE) {
      initForFreestyle()
    }

  }

  private fun initForFreestyle() {
    val adapter = FreestyleHistoryAdapter(
      fHistoryRep = freestyleRepository
    )

    findViewById<RecyclerView>(R.id.hRecycler).adapter = adapter

    // Choosing "load" returns the tapped model under RESULT_FREESTYLE_DATA and finishes. Choosing
    // "remove" deletes it in the repository and drops the row only in the success callback.
    adapter.onTapCallback = { model ->
      showTapDialog(
        { // LOAD CALLBACK
          val intent = Intent().also { intent ->
            intent.putExtra(RESULT_FREESTYLE_DATA, model)
          }

          setResult(Activity.RESULT_OK, intent)
          finish()
        },
        { // REMOVE CALLBACK
          freestyleRepository.delete(model.id) {
            adapter.deleteItem(model.id)
          }
        }
      )
    }

    // The repository is read on a background dispatcher. The adapter is updated back on Main,
    // because RecyclerView must only be touched on the UI thread.
    lifecycleScope.launch(Dispatchers.Default) {
      data = freestyleRepository.freestyleSavedSpreads

      withContext(Dispatchers.Main) {
        adapter.swapData(data)
      }
    }
  }

  private fun initForPre(types: SpreadTypes) {
    val adapter = HistoryAdapter(types)

    // Works like the freestyle callback, except the result key is RESULT_HISTORY_DATA and
    // deleteRow needs the spread type to find the row.
    adapter.onItemClickCallback = { model ->
      showTapDialog(
        { // LOAD CALLBACK
          val intent = Intent().also { intent ->
            intent.putExtra(RESULT_HISTORY_DATA, model)
          }

          setResult(Activity.RESULT_OK, intent)
          finish()
        },
        { // REMOVE CALLBACK
          preRepository.deleteRow(
            spreadType = types, id = model.id,
            onSuccess = {
              adapter.deleteItem(model.id)
            }
          )
        }
      )
    }

    findViewById<RecyclerView>(R.id.hRecycler).adapter = adapter

    // Loads the cached spreads for this type into data, then shows them unfiltered.
    lifecycleScope.launch(Dispatchers.Default) {
      data = preRepository
        .getCachedSpreadByType(types)

      withContext(Dispatchers.Main) {
        adapter.swapData(data)
      }
    }
  }

  /**
   * The item index follows the order of R.array.history_variants: 0 loads and 1 deletes. Only
   * delete dismisses the dialog, because load finishes the activity anyway.
   */
  private fun showTapDialog(onLoad: () -> Unit, onDelete: () -> Unit) {
    val context = this
    AlertDialog.Builder(context, StylingHelper.getSmallAlertDialogTheme(context)).apply {
      setItems(R.array.history_variants) { di, i ->
        when (i) {
          0 -> {
            onLoad()
          }
          1 -> {
            onDelete()
            di.dismiss()
          }
        }
      }
    }.create().show()
  }

  fun showFilterDialog() {
    val stringArray = resources.getStringArray(R.array.history_filter_variants)
    val context = this
    AlertDialog.Builder(context, StylingHelper.getSmallAlertDialogTheme(context)).apply {
      setItems(stringArray) { di, i ->
        when (i) {
          // Indices follow the order of R.array.history_filter_variants: 0 shows today, 1 shows
          // the previous day, 2 opens a date picker, any other entry shows the full list.
          2 -> {
            // Opens the picker on the last chosen day, or on today the first time.
            val picker = MaterialDatePicker.Builder.datePicker()
              .also { builder ->
                builder.setSelection(latestSelectedDate)
              }.build()

            picker.addOnPositiveButtonClickListener { date ->
              findViewById<TextView>(R.id.hHistoryFilterButton)
                .text = dateFormatter.format(Date(CalendarHelper.getPickedDay(date)))

              // Remembered so the next picker opens on this day.
              latestSelectedDate = date

              // Bounds are computed in the device's default time zone from the picked day (read
              // in UTC, as the picker gives it), giving [00:00:00, 23:59:59) of that day.
              val timeToOneSec = Calendar.getInstance().let {
                // Example: if the picked day is the 5th, this gives the 5th at 23:59:59 local
                // time, which is the exclusive upper bound.
                it.timeInMillis = CalendarHelper.getPickedDay(date)
                it[Calendar.HOUR_OF_DAY] = 23
                it[Calendar.MINUTE] = 59
                it[Calendar.SECOND] = 59
                it.timeInMillis
              }

              val timeFromZero = Calendar.getInstance().let {
                it.timeInMillis = CalendarHelper.getPickedDay(date)
                it[Calendar.HOUR_OF_DAY] = 0
                it[Calendar.MINUTE] = 0
                it[Calendar.SECOND] = 0
                it.timeInMillis
              }

              // The date filter runs only if the adapter is a BaseHistoryAdapter. When no spread
              // type was given and no adapter was set, nothing changes.
              val adapter = findViewById<RecyclerView>(R.id.hRecycler).adapter
              (adapter as? BaseHistoryAdapter)?.also { baseAdapter ->
                val newItems = data.filter {
                  it.date >= timeFromZero && it.date < timeToOneSec
                }

                baseAdapter.swapData(newItems)
              }
            }

            picker.show(supportFragmentManager, null)
          }
          1 -> {
            findViewById<TextView>(R.id.hHistoryFilterButton)
              .text = stringArray[i]

            val tomorrow = Calendar.getInstance().let {
              // Sets the end of the window to 23:59:59 on the day before today. On January 1 the
              // lenient Calendar turns day-of-year 0 into the last day of the previous year.
              it[Calendar.DAY_OF_YEAR] = it[Calendar.DAY_OF_YEAR] - 1
              it[Calendar.HOUR_OF_DAY] = 23
              it[Calendar.MINUTE] = 59
              it[Calendar.SECOND] = 59
              it
            }

            val yesterday = Calendar.getInstance().let {
              // Sets the start to 00:00 on the day before today. The seconds and milliseconds are
              // left as they are now, and both bounds are compared strictly.
              it[Calendar.DAY_OF_YEAR] = it[Calendar.DAY_OF_YEAR] - 1
              it[Calendar.HOUR_OF_DAY] = 0
              it[Calendar.MINUTE] = 0
              it
            }

            val filteredList = data.filter { model ->
              model.date > yesterday.timeInMillis && model.date < tomorrow.timeInMillis
            }

            // Logs how many items are left, which helps when checking the window bounds.
            log("filtered list size: ${filteredList.size}")

            val adapter = findViewById<RecyclerView>(R.id.hRecycler).adapter
            (adapter as? BaseHistoryAdapter)?.swapData(filteredList)
          }
          // Shows only items from the start of today up to the start of tomorrow.
          0 -> {
            findViewById<TextView>(R.id.hHistoryFilterButton)
              .text = stringArray[i]

            val startOfToday = Calendar.getInstance().let {
              it[Calendar.HOUR_OF_DAY] = 0
              it[Calendar.MINUTE] = 0
              it[Calendar.SECOND] = 0
              it[Calendar.MILLISECOND] = 0
              it.timeInMillis
            }

            val startOfTomorrow = Calendar.getInstance().let {
              // The calendar adds one day instead of 24 hours, so the bound stays at local
              // midnight even on daylight-saving days of 23 or 25 hours.
              it.timeInMillis = startOfToday
              it.add(Calendar.DAY_OF_YEAR, 1)
              it.timeInMillis
            }

            val todayList = data.filter { model ->
              model.date >= startOfToday && model.date < startOfTomorrow
            }

            val adapter = findViewById<RecyclerView>(R.id.hRecycler).adapter
            (adapter as? BaseHistoryAdapter)?.swapData(todayList)
          }
          else -> {
            // Any other entry puts the button label back and shows the whole list again.
            findViewById<TextView>(R.id.hHistoryFilterButton)
              .text = stringArray[i]

            val adapter = findViewById<RecyclerView>(R.id.hRecycler).adapter
            (adapter as? BaseHistoryAdapter)?.swapData(data)
          }
        }
      }
    }.create().show()
  }
}
