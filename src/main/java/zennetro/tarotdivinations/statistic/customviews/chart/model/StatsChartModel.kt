/*
 * Holds one chart entry: a title, an integer amount and a color value.
 */
package zennetro.tarotdivinations.statistic.customviews.chart.model

data class StatsChartModel(
    val title: String,
    val amount: Int,
    val color: Int
)
