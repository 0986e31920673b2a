/*
 * Row models for the history list: date headings or one day's cards.
 */
package zennetro.tarotdivinations.cardofday.history

sealed class CODHistoryModel {
    class TitleModel(val day: String, val month: String): CODHistoryModel()
    class DayModel(val data: List<CardModel>): CODHistoryModel()
}
