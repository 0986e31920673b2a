/*
 * Wraps a FreestyleSpreadItem as a history entry, reusing its id and title.
 */
package zennetro.tarotdivinations.history.model

import zennetro.tarotdivination.core.database.models.journal.FreestyleSpreadItem

class FreestyleHistoryRecord(
    val item: FreestyleSpreadItem
) : HistoryModels(item.id, item.title) {
}
