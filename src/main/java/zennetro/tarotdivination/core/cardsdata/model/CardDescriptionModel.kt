/*
 * Holds one card's name, keywords and optional per-topic texts, and can copy the meaning-related
 * fields into a CardMeaningsModel; the companion error() builds a placeholder with id 0 and empty
 * keyword lists.
 */
package zennetro.tarotdivination.core.cardsdata.model

data class CardDescriptionModel(
    val id: Int,
    val name: String,
    val advice: String?,
    val keywords: List<String>,
    val meaningKeywords: List<String>?,

    var note: String? = null,
    val cardKeywords: List<String>? = null,
    val relDescription: String? = null,
    val workDescription: String? = null,
    val spiritualDescription: String? = null,
    val personalDescription: String? = null,
    val fortuneDescription: String? = null,
    val dates: String? = null,
    val daily: String? = null
) {
    /**
     * Gives an empty list when meaningKeywords is null, so callers need no null check.
     */
    fun getMeaningsNotNullable(): List<String> = meaningKeywords ?: emptyList()

    /**
     * Leaves out name, keywords and cardKeywords; note is a var, so the value copied is the one it
     * holds at call time.
     */
    fun toMeaningsModel(): CardMeaningsModel = CardMeaningsModel(
        id,
        advice,
        meaningKeywords,
        note,
        relDescription,
        workDescription,
        spiritualDescription,
        personalDescription,
        fortuneDescription,
        dates,
        daily
    )

    companion object {
        fun error(): CardDescriptionModel = CardDescriptionModel(
            0,
            "Unexpected error",
            "empty",
            emptyList(),
            emptyList()
        )
    }
}
