/*
 * Derives a vertical offset for a saved spread from the Y positions of its places.
 */
package zennetro.tarotdivinations.myspreads.show

import zennetro.tarotdivination.core.database.models.journal.MySpreadPlaceItem
import zennetro.tarotdivinations.poscalc.PositionCalculation

fun ShowSpreadActivity.calculateOffsetY(
    list: List<MySpreadPlaceItem>,
    calculation: PositionCalculation,
): Float {
    // Only posY is used, so X positions play no part in this offset.
    val yFields = list.map { it.posY }
    return PositionCalculation.calculateOffsetY(yFields, calculation, itemHeight)
}
