/*
 * Formats epoch milliseconds as a month and day text, such as "March 05" or "05 March".
 */
package zennetro.tarotdivinations.dailyjournal.repository

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DailyJournalDateFormatter {
    /**
     * The US locale puts the month first and other locales put the day first.
     */
    private val formatter =  SimpleDateFormat(
        if (Locale.getDefault() == Locale.US) "MMMM dd" else "dd MMMM",
        Locale.getDefault()
    )
    fun format(millis: Long): String = formatter.format(Date(millis))
}
