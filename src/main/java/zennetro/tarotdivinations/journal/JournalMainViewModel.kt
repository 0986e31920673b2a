/*
 * Backs the journal screen by loading journal records from ReadingJournalRepository for a spread
 * type and optional spread id, then publishing them through a StateFlow. Date filtering, text
 * search, edits and deletes all overwrite that list. initData stores the type and id that every
 * later reload reuses, so it should run first; until then the defaults are ALL and no id.
 * Selecting a record publishes it on a one-slot replayed SharedFlow and to the onRecordSelected
 * callback, while saving an edit publishes it on the SharedFlow only. Each reload emits a fresh
 * whole list, so a refresh after an edit or delete replaces any date or search filter with the
 * unfiltered list.
 */
package zennetro.tarotdivinations.journal

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import zennetro.tarotdivination.core.database.models.journal.JournalRecord
import zennetro.tarotdivinations.helpers.CalendarHelper
import zennetro.tarotdivinations.journal.model.JournalSpreadType
import zennetro.tarotdivinations.journal.repository.ReadingJournalRepository
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class JournalMainViewModel(app: Application) : AndroidViewModel(app) {

    private val repository = ReadingJournalRepository(app)
    private val _journalRecordsFlow = MutableStateFlow<List<JournalRecord>>(emptyList())
    val journalRecordsFlow: StateFlow<List<JournalRecord>> = _journalRecordsFlow
    var cachedType: JournalSpreadType = JournalSpreadType.ALL
    private var cachedSpreadId: Int? = null
    /**
     * Replay of one with DROP_OLDEST means tryEmit never fails and a new collector immediately
     * receives the latest selected or saved record.
     */
    private val _singleRecordFlow = MutableSharedFlow<JournalRecord>(
        1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    var singleRecordFlow: SharedFlow<JournalRecord> = _singleRecordFlow
    /**
     * Holds the running search so a new query can cancel it, leaving only the latest query's
     * result to reach the list.
     */
    private var searchJob: Job? = null
    var onRecordSelected: ((JournalRecord) -> Unit)? = null
    var latestSelectedDate: Long? = null

    fun initData(type: JournalSpreadType, spreadId: Int?) {
        cachedType = type
        cachedSpreadId = spreadId
        viewModelScope.launch(Dispatchers.Default) {
            _journalRecordsFlow.tryEmit(repository.getJournalData(type, spreadId))
        }
    }

    fun filterByDate(date: Long?) {
        latestSelectedDate = date
        // A null date clears the day filter by reloading the list for the cached type and spread.
        if (date == null) {
            initData(cachedType, cachedSpreadId)
            return
        }
        viewModelScope.launch {
            val initialList = withContext(Dispatchers.IO) {
                repository.getJournalData(
                    cachedType,
                    cachedSpreadId
                )
            }

            // The picker's date is read in UTC; that day's bounds use the device time zone, from
            // 00:00:00 to 23:59:59.
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = CalendarHelper.getPickedDay(date)
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            val startOfDay = calendar.timeInMillis

            calendar.set(Calendar.HOUR_OF_DAY, 23)
            calendar.set(Calendar.MINUTE, 59)
            calendar.set(Calendar.SECOND, 59)
            val endOfDay = calendar.timeInMillis

            // Records without a saveDate are dropped; the range is half-open, so a record stamped
            // exactly at endOfDay is excluded.
            _journalRecordsFlow.tryEmit(initialList.filter {
                it.saveDate?.let { saveDate -> saveDate in startOfDay until endOfDay } == true
            })
        }
    }

    fun selectRecord(record: JournalRecord) {
        _singleRecordFlow.tryEmit(record)
        onRecordSelected?.invoke(record)
    }

    fun refreshData() {
        viewModelScope.launch {
            val list = repository.getJournalData(
                cachedType,
                cachedSpreadId
            )
            _journalRecordsFlow.emit(list)
        }
    }

    fun saveEdits(record: JournalRecord) {
        viewModelScope.launch(Dispatchers.Default) {
            // The database update finishes before the edited record is re-published and the list
            // reloaded, so the reload already sees the change.
            repository.updateSpreadData(record)
            _singleRecordFlow.emit(record)
            refreshData()
        }
    }

    fun deleteRecord(record: JournalRecord) {
        viewModelScope.launch(Dispatchers.Default) {
            repository.deleteSpreadData(record)
            refreshData()
        }
    }

    fun search(query: String?) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            val baseList = withContext(Dispatchers.IO) {
                repository.getJournalData(
                    cachedType,
                    cachedSpreadId
                )
            }
            // A null or blank query shows the full list; otherwise a record matches on title or
            // interpretation, ignoring case, and a null interpretation never matches.
            val filteredList = if (!query.isNullOrBlank()) {
                baseList.filter { item ->
                    item.title.contains(query, ignoreCase = true) ||
                            item.interpretation?.contains(query, ignoreCase = true) == true
                }
            } else {
                baseList
            }

            _journalRecordsFlow.tryEmit(filteredList)
        }
    }
}
