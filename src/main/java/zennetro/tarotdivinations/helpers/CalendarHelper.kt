package zennetro.tarotdivinations.helpers

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Day ranges as (start, end) in epoch milliseconds, in the default time zone.
 */
object CalendarHelper {

    val dateFormatter: DateFormat = SimpleDateFormat("MMM d", Locale.getDefault())

    fun getToday(): Pair<Long, Long> = getDayRange(0)

    fun getYesterday(): Pair<Long, Long> = getDayRange(-1)

    fun getAllTime(): Pair<Long, Long> = 0L to Long.MAX_VALUE

    /** Local midnight of the day that a date picker's selection (UTC midnight) names. */
    fun getPickedDay(utcMillis: Long): Long {
        val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = utcMillis }
        return Calendar.getInstance().apply {
            clear()
            set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH))
        }.timeInMillis
    }

    private fun getDayRange(daysFromToday: Int): Pair<Long, Long> {
        val start = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, daysFromToday)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val end = (start.clone() as Calendar).apply {
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
            set(Calendar.MILLISECOND, 999)
        }
        return start.timeInMillis to end.timeInMillis
    }
}
