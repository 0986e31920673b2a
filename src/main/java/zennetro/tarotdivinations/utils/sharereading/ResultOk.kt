/*
 * Successful spread import outcome, holding the loaded spread item.
 */
package zennetro.tarotdivinations.utils.sharereading

import zennetro.tarotdivination.core.database.models.journal.LoadSpreadItem

internal class ResultOk(
    val spreadData: LoadSpreadItem
) : ImportSavedSpreadResult()
