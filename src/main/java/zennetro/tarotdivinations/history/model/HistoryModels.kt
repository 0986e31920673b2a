/*
 * Base class for history entries with an id and a title. Each entry's date is worked out again on
 * every read.
 */
package zennetro.tarotdivinations.history.model

import java.util.Calendar

abstract class HistoryModels(
    val id: Int?,
    val title: String
) {

    val date: Long
        get() = try {
            // MySpreadHistoryRecord takes its stored date directly and skips title parsing.
            if (this is MySpreadHistoryRecord) {
                item.date
            } else {
                // The title must read "day.month.year hours:minutes", with a 1-based month.
                // Non-numeric parts are dropped, so any malformed or short title fails
                // destructuring and yields 0. Seconds keep their current values.
                val (dateString, timeString) = title.split(" ")
                val (day, month, year) = dateString.split(".").mapNotNull { it.toIntOrNull() }
                val (hours, minutes) = timeString.split(":").mapNotNull { it.toIntOrNull() }

                with(Calendar.getInstance()) {
                    set(Calendar.DAY_OF_MONTH, day)
                    set(Calendar.MONTH, month - 1)
                    set(Calendar.YEAR, year)
                    set(Calendar.HOUR_OF_DAY, hours)
                    set(Calendar.MINUTE, minutes)
                    timeInMillis
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
}
