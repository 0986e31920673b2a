/*
 * Formats an epoch-millisecond timestamp for display: month-first with 12-hour time for the US
 * default locale, otherwise day-first with 24-hour time.
 */
package zennetro.tarotdivinations.myspreadhistory.repository

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateFormatters {

    fun format(date: Long): String {
        return SimpleDateFormat(
            if (Locale.getDefault() == Locale.US)
                "MMMM dd, hh:mm a"
            else "dd MMMM HH:mm"
            , Locale.getDefault()
        ).format(
            Date(date)
        )
    }

}
