/*
 * Filter choices: none, by one day's timestamp, or by card id.
 */
package zennetro.tarotdivinations.dailyjournal.repository

sealed class DailyFilterType {
    object ByNone : DailyFilterType()
    class ByDate(val date: Long) : DailyFilterType()
    class ByCard(val cardId: Int) : DailyFilterType()
}
