/*
 * Holds eight non-null integer counts, split by arcana, orientation and the four suits.
 */
package zennetro.tarotdivinations.statistic

data class AppearCardsCount(
    val majorArcana: Int,
    val minorArcana: Int,
    val upright: Int,
    val reversed: Int,
    val cupsSuit: Int,
    val swordsSuit: Int,
    val pentaclesSuit: Int,
    val wandsSuit: Int
)
