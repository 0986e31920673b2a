/*
 * Pairs the most frequent cards with their appearance counts; either may be null.
 */
package zennetro.tarotdivinations.statistic

data class StatsModel(
    val mostAppear: MostAppearCards?,
    val appearCount: AppearCardsCount?
)
