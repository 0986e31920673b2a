package zennetro.tarotdivinations.cardsdata

/**
 * The model for passing the necessary description data of a particular card
 */
data class CardDescriptionModel(
    val name: String,
    val keywords: List<String>,
    val meaningKeywords: List<String>,
    val note: String? = null,
    val cardKeywords: List<String>? = null,

    val relDescription: String? = null,
    val workDescription: String? = null,
    val spiritualDescription: String? = null,
    val personalDescription: String? = null,
    val fortuneDescription: String? = null
)
