/*
 * Enumerates five description topics a card's text can be grouped under.
 */
package zennetro.tarotdivinations.cardsdata

enum class AdditionalDescriptionType {
    FORTUNE,
    RELATIONSHIPS,
    WORK,
    SPIRITUAL,
    PERSONAL
}
