package zennetro.tarotdivinations.myspreads.show

import zennetro.tarotdivination.core.database.models.journal.MySpreadPlaceItem
import zennetro.tarotdivinations.poscalc.PositionCalculation

/**
 * Computes the horizontal offset for a spread by passing each place item's posX, the activity's
 * item width and its portrait flag to PositionCalculation.
 */
internal fun ShowSpreadActivity.calculateOffsetX(items: List<MySpreadPlaceItem>, posCalc: PositionCalculation): Float {
    return PositionCalculation.calculateOffsetX(
        items.map { it.posX },
        posCalc, itemWidth, spreadItem.isPortrait
    )
}
