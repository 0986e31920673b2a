/*
 * Keeps a start and end time and the history records sorted newest first by date. The start
 * defaults to today with hour and minute set to zero, and the end defaults to the time of
 * construction.
 */
package zennetro.tarotdivinations.history.data.model

import zennetro.tarotdivinations.history.model.HistoryModels
import java.util.Calendar

class HistoryListFilter {

    private var data = emptyList<HistoryModels>()

    var startDate = 0L
    var endDate: Long = 0
        get() = if (field == 0L) System.currentTimeMillis() else field
    init {
        with(Calendar.getInstance()) {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)

            startDate = timeInMillis
            endDate = Calendar.getInstance().timeInMillis
        }
    }

    fun setDates(start: Long, end: Long) {
        this.startDate = start
        this.endDate = end
    }

    fun setData(list: List<HistoryModels>) {
        data = list.sortedByDescending {it.date }
    }
}
