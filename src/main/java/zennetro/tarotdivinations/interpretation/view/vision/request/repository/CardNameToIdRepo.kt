/*
 * Maps an English card name to its card id. The name table is built once from the major arcana,
 * followed by every rank of each suit in turn. findCardId returns the 1-based position of the
 * first entry equal to the trimmed name, ignoring case.
 */
package zennetro.tarotdivinations.interpretation.view.vision.request.repository

/**
 * Card ids (as in CardsArray: 1..22 major arcana, then Wands, Cups, Swords, Pentacles, each Ace..King)
 * by the English card names the reading vision answer gives, the names of res/values/arrays.xml
 * tarot_names. The answer is English whatever the app's language, so the table holds no localised names.
 */
object CardNameToIdRepo {

    private val majorArcana = listOf(
        "The Fool", "The Magician", "The High Priestess", "The Empress", "The Emperor", "The Hierophant",
        "The Lovers", "The Chariot", "Strength", "The Hermit", "Wheel of Fortune", "Justice",
        "The Hanged Man", "Death", "Temperance", "The Devil", "The Tower", "The Star", "The Moon",
        "The Sun", "Judgement", "The World"
    )
    private val ranks = listOf(
        "Ace", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine", "Ten",
        "Page", "Knight", "Queen", "King"
    )
    private val suits = listOf("Wands", "Cups", "Swords", "Pentacles")

    /**
     * 22 majors plus 4 × 14 suit cards give 78 entries. For example, "three of cups" sits at index
     * 22 + 14 + 2 = 38, so its id is 39.
     */
    private val names: List<String> = majorArcana + suits.flatMap { suit -> ranks.map { "$it of $suit" } }

    /**
     * Null when the name is no card of the deck.
     */
    fun findCardId(cardName: String): Int? =
        names.indexOfFirst { it.equals(cardName.trim(), ignoreCase = true) }.takeIf { it >= 0 }?.plus(1)
}
