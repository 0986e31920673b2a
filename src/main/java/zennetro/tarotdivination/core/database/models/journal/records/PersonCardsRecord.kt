/*
 * Declares a journal record type that overrides all five constructor properties and forwards the
 * same values to LoadSpreadItem, interpretation defaulting to null.
 */
package zennetro.tarotdivination.core.database.models.journal.records

import zennetro.tarotdivination.core.database.models.journal.LoadSpreadItem

class PersonCardsRecord(
    override val id: Int,
    override var title: String,
    override val data: List<String>,
    override var interpretation: String? = null,
    override var saveDate: Long?
) : LoadSpreadItem(id, title, data, interpretation, saveDate)
