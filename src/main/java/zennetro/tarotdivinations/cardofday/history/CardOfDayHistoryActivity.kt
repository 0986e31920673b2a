/*
 * Loads the saved card-of-day history off the main thread, groups it by day, and shows it newest
 * day first in `CODHistoryAdapter`. `getData` reads the cache, buckets the records by calendar day
 * of year, and sorts the buckets by the timestamp of each bucket's first record. It then emits one
 * heading and one card row per bucket. The result is handed back on the main thread to `swapData`.
 * The loading job is stored so that `onStop` can cancel it.
 */
package zennetro.tarotdivinations.cardofday.history

import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import zennetro.tarotdivination.core.database.models.cod.SavedDayCardModel
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.app.AppClass
import zennetro.tarotdivinations.databinding.ActivityCardOfDayHistoryBinding
import zennetro.tarotdivinations.styling.StylingHelper

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CardOfDayHistoryActivity : AppCompatActivity() {
    private var generateJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before `super.onCreate` and before inflation, so the views pick up the
        // current styling.
        setTheme(StylingHelper.getCurrentFlowTheme(this))
        super.onCreate(savedInstanceState)
        val binding = ActivityCardOfDayHistoryBinding.inflate(layoutInflater).also { setContentView(it.root) }

        binding.rhClose.setOnClickListener { finish() }

        val adapter = CODHistoryAdapter()
        binding.rhRecycler.apply {
            layoutManager = LinearLayoutManager(this.context)
            this.adapter = adapter
        }

        // The callback runs on the main thread, because `getData` switches back before calling it,
        // so it can update the adapter directly.
        getData {
            adapter.swapData(it)
        }
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun getData(callback: (List<CODHistoryModel>) -> Unit) {
        // The grouping and date formatting run on `Dispatchers.Default` inside `lifecycleScope`,
        // so the work is tied to this activity's lifecycle.
        generateJob = lifecycleScope.launch(Dispatchers.Default) {
            val history = AppClass.db.getDayRunesFromCache()
            // Cached cards grouped by their day of year
            val mappedByDay = linkedMapOf<Int, MutableList<SavedDayCardModel>>()
            history.forEach { item ->
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = item.cardLastUpdate
                // The key is the day of year alone, without the year. For example, two records
                // saved at 09:00 and 18:00 on the same day both give the same key and land in one
                // list, in cache order.
                val date = calendar.get(Calendar.DAY_OF_YEAR)
                mappedByDay.getOrPut(date) { mutableListOf() }.add(item)
            }

            val sortedData = mappedByDay.map {
                // The first record's time stands for the whole day. It is used both for sorting
                // and for the heading's text.
                RODHistorySortModel(it.value.first().cardLastUpdate, it.value)
            }.sortedByDescending { it.millis }

            val results = arrayListOf<CODHistoryModel>()

            val dayFormatter = SimpleDateFormat("EEEE", Locale.getDefault())
            val dateFormatter = SimpleDateFormat("dd, MMMM", Locale.getDefault())

            sortedData.forEach {
                val date = Date(it.millis)
                results.add(
                    CODHistoryModel.TitleModel(
                        dayFormatter.format(date),
                        dateFormatter.format(date)
                    )
                )

                results.add(
                    CODHistoryModel.DayModel(
                        it.runes.map { CardModel(it.cardTitle, it.cardImgName, it.cardLastUpdate) }.reversed()
                    )
                )
            }

            // Swaps to the main thread before calling back, because the adapter can only be
            // touched there.
            withContext(Dispatchers.Main) {
                callback(results)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Cancels an unfinished load, so that the callback does not run after the activity has
        // stopped.
        if (generateJob?.isActive == true) generateJob?.cancel()
    }
}
