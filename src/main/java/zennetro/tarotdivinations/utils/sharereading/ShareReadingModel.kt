/*
 * Pairs a saved spread with its type, forming the JSON payload that shareSpread writes.
 */
package zennetro.tarotdivinations.utils.sharereading

import zennetro.tarotdivination.core.database.models.SpreadTypes
import zennetro.tarotdivination.core.database.models.journal.LoadSpreadItem

open class ShareReadingModel(
    val spreadType: SpreadTypes,
    val spreadLoadData: LoadSpreadItem
)
