/*
 * Wraps a LoadSpreadItem as a one-card history entry with its id and title.
 */
package zennetro.tarotdivinations.history.model

import zennetro.tarotdivination.core.database.models.journal.LoadSpreadItem

class OneCardHistoryRecord(
    val item: LoadSpreadItem
) : HistoryModels(item.id, item.title) {
}
