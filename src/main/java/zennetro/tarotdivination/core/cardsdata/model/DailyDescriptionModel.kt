/*
 * Holds a daily card's title, keywords and optional advice; error() gives a fixed fallback with
 * four keywords and null advice.
 */
package zennetro.tarotdivination.core.cardsdata.model

data class DailyDescriptionModel(
    val title: String,
    val keywords: List<String>,
    val advice: String?
) {
    companion object {
        fun error(): DailyDescriptionModel = DailyDescriptionModel(
            "Error",
            listOf("Not", "Found", "Card", "Sorry"),
            null
        )
    }
}
