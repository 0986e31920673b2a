/*
 * Holds the options FreestyleDeck reads when it builds and draws from its deck.
 */
package zennetro.tarotdivinations.spreads.freestyle.deck.deck_settings.model

data class DeckSettingsContainer(
    var addReversed: Boolean,
    var onlyMajorArcana: Boolean,
    var onlyMinorArcana: Boolean,
    var repeatCards: Boolean,
    var revChance: Int,
    var suits: Suites = Suites()
) {
    /**
     * Copies every field from other into this instance; suits takes the same Suites object rather
     * than a copy.
     */
    fun combine(other: DeckSettingsContainer) {
        addReversed = other.addReversed
        onlyMajorArcana = other.onlyMajorArcana
        onlyMinorArcana = other.onlyMinorArcana
        repeatCards = other.repeatCards
        revChance = other.revChance
        suits = other.suits
    }
}
