/*
 * Pairs a day's records with the timestamp used to sort them.
 */
package zennetro.tarotdivinations.cardofday.history

import zennetro.tarotdivination.core.database.models.cod.SavedDayCardModel

class RODHistorySortModel(val millis: Long, val runes: List<SavedDayCardModel>)
