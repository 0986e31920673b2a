/*
 * Holds the journal notes from the app database and publishes a filtered copy of them through
 * LiveData. The init block observes the database LiveData for the given lifecycle owner. Each
 * update replaces the cached list and runs the last chosen filter again. The three public filter
 * methods store their filter type before they run it, so later database updates keep that filter.
 * Filtering runs in a coroutine and posts its result.
 */
package zennetro.tarotdivinations.dailyjournal.repository

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import zennetro.tarotdivination.core.database.models.daily_journal.DailyDatabaseModel
import zennetro.tarotdivinations.app.AppClass

import java.util.Calendar

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class DailyJournalRepository(
    lifecycleOwner: LifecycleOwner,
) : CoroutineScope {

    private val _dailyNotesLiveData: MutableLiveData<List<DailyDatabaseModel>> = MutableLiveData()
    val dailyNotesLiveData: LiveData<List<DailyDatabaseModel>>
        get() = _dailyNotesLiveData

    /**
     * Starts empty, so a filter run before the first database update posts an empty list.
     */
    private var databaseItems: List<DailyDatabaseModel> = emptyList()
    private var lastFilterType: DailyFilterType = DailyFilterType.ByNone

    init {
        AppClass.db.dailyJournalLiveData.observe(lifecycleOwner) {
            setDatabaseItems(it)
        }
    }

    /**
     * Launched work runs on Dispatchers.Default, so results go out through postValue rather than
     * setValue.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + SupervisorJob()

    private fun setDatabaseItems(value: List<DailyDatabaseModel>) {
        this.databaseItems = value
        filter(lastFilterType)
    }

    fun filterByImage(imgId: Int) {
        val filterType = DailyFilterType.ByCard(imgId)
        lastFilterType = filterType
        filter(filterType)
    }

    fun filterByDate(date: Long) {
        val filterType = DailyFilterType.ByDate(date)
        lastFilterType = filterType
        filter(filterType)
    }

    fun clearFilter() {
        val filterType = DailyFilterType.ByNone
        lastFilterType = filterType
        filter(filterType)
    }

    /**
     * The range is half-open. For a date at 14:30, the day runs from 00:00:00 up to but not
     * including 23:59:59 of that same day, keeping the input's milliseconds.
     */
    private fun filter(filterType: DailyFilterType) = launch {
        when (filterType) {
            is DailyFilterType.ByDate -> {
                val endCalendar = Calendar.getInstance()
                endCalendar.timeInMillis = filterType.date
                endCalendar.set(Calendar.HOUR_OF_DAY, 23)
                endCalendar.set(Calendar.MINUTE, 59)
                endCalendar.set(Calendar.SECOND, 59)
                val endDateInMs = endCalendar.timeInMillis

                val startCalendar = Calendar.getInstance()
                startCalendar.timeInMillis = filterType.date
                startCalendar.set(Calendar.HOUR_OF_DAY, 0)
                startCalendar.set(Calendar.MINUTE, 0)
                startCalendar.set(Calendar.SECOND, 0)
                val startDateInMs = startCalendar.timeInMillis

                // Keep only the notes dated within the selected day
                _dailyNotesLiveData.postValue(
                    databaseItems.filter { it.date in startDateInMs until endDateInMs }
                )
            }
            is DailyFilterType.ByCard -> _dailyNotesLiveData.postValue(
                databaseItems.filter { it.imgId == filterType.cardId }
            )
            // With no filter, the whole cached list is posted unchanged.
            DailyFilterType.ByNone -> _dailyNotesLiveData.postValue(databaseItems)
        }
    }
}
