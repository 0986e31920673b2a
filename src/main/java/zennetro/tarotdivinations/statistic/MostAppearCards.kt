/*
 * Uses the same eight categories as AppearCardsCount, but each Int is nullable, so any category
 * may be absent.
 */
package zennetro.tarotdivinations.statistic

data class MostAppearCards(
    val majorArcana: Int?,
    val minorArcana: Int?,
    val upright: Int?,
    val reversed: Int?,
    val cupsSuit: Int?,
    val swordsSuit: Int?,
    val pentaclesSuit: Int?,
    val wandsSuit: Int?
)
