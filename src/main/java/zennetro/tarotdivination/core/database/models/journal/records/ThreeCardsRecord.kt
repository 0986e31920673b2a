/*
 * Declares a journal record type overriding each constructor property and passing those same
 * values to LoadSpreadItem, with interpretation null by default.
 */
package zennetro.tarotdivination.core.database.models.journal.records

import zennetro.tarotdivination.core.database.models.journal.LoadSpreadItem

class ThreeCardsRecord(
    override val id: Int,
    override var title: String,
    override val data: List<String>,
    override var interpretation: String? = null,
    override var saveDate: Long?
) : LoadSpreadItem(id, title, data, interpretation, saveDate)
