/*
 * Carries the meaning-related part of a card's description, keyed by card id; error() returns a
 * placeholder with id 0, an error text as advice and null keywords.
 */
package zennetro.tarotdivination.core.cardsdata.model

class CardMeaningsModel(
    val id: Int,
    val advice: String?,
    val meaningKeywords: List<String>?,

    val note: String? = null,
    val relDescription: String? = null,
    val workDescription: String? = null,
    val spiritualDescription: String? = null,
    val personalDescription: String? = null,
    val fortuneDescription: String? = null,
    val dates: String? = null,
    val daily: String? = null
) {
    companion object {
        fun error(): CardMeaningsModel = CardMeaningsModel(
            0,
            "Unexpected error",
            null
        )
    }
}
