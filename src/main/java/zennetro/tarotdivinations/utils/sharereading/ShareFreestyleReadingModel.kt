/*
 * Freestyle variant of ShareReadingModel, passing its spread type and item to the parent. toString
 * labels them var1 and var2, not by property name.
 */
package zennetro.tarotdivinations.utils.sharereading

import zennetro.tarotdivination.core.database.models.SpreadTypes
import zennetro.tarotdivination.core.database.models.journal.FreestyleSpreadItem

data class ShareFreestyleReadingModel(
    val freestyleSpreadType: SpreadTypes,
    val freestyleSpreadItem: FreestyleSpreadItem
) : ShareReadingModel(freestyleSpreadType, freestyleSpreadItem) {

    override fun toString(): String =
        "ShareFreestyleReadingModel(var1=" + freestyleSpreadType + ", var2=" + freestyleSpreadItem + ")"
}
