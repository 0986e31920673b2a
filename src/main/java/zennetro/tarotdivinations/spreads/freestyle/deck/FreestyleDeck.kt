/*
 * Keeps a tarot deck as a list of card ids 1..78 and draws random cards from it. initDeck refills
 * all 78 ids, clears the removed-card record and then applies the settings. initSettings alone
 * re-filters the deck but keeps removed cards out. getCard picks a card, may mark it reversed, and
 * takes it out of the deck unless repeats are allowed.
 */
package zennetro.tarotdivinations.spreads.freestyle.deck

import zennetro.tarotdivinations.spreads.freestyle.deck.deck_settings.model.DeckSettingsContainer
import zennetro.tarotdivinations.spreads.freestyle.deck.deck_settings.model.Suites
import zennetro.tarotdivinations.utils.extractInt

class FreestyleDeck {

    private var cards = mutableListOf<Int>()
    /**
     * Ids taken out by removeDuplicate; every filter step skips them, so re-filtering never brings
     * a drawn card back.
     */
    private val deletedCards = mutableListOf<Int>()
    private val majorArcanaCards = (1..22).toList()
    private val minorArcanaCards = (23..78).toList()
    private val wandsSuite = (23..36).toList()
    private val cupsSuite = (37..50).toList()
    private val swordsSuite = (51..64).toList()
    private val pentaclesSuite = (65..78).toList()

    private var repeatableCards = false
    private var enableReversed = false
    private var reversedChance = 40 // reversedChance == [0..100]

    fun initDeck(deckSettings: DeckSettingsContainer) {
        cards.clear()
        deletedCards.clear()
        cards.addAll(majorArcanaCards + minorArcanaCards)
        initSettings(deckSettings)
    }

    fun initSettings(deckSettings: DeckSettingsContainer) {
        repeatableCards = deckSettings.repeatCards

        if (deckSettings.onlyMajorArcana) onlyMajorArcana()
        // This runs after the major-only step and clears the list first, so if both flags are set
        // the minor filter wins.
        if (deckSettings.onlyMinorArcana) onlyMinorArcana(deckSettings.suits)

        if (!deckSettings.onlyMajorArcana && !deckSettings.onlyMinorArcana)
            majorAndMinorArcana()

        enableReversed = deckSettings.addReversed
        reversedChance = deckSettings.revChance
    }

    private fun onlyMajorArcana() {
        with(cards) {
            addAll(majorArcanaCards.filterNot { deletedCards.contains(it) })
            removeAll { !majorArcanaCards.contains(it) }
            // addAll can repeat ids already in the list, so distinct removes them; the with
            // receiver is still the old list, and the new list replaces it.
            cards = distinct().toMutableList()
        }
    }

    private fun onlyMinorArcana(suites: Suites) {
        // With no suit selected the deck stays empty and getCard returns null.
        cards.clear()
        if (suites.wands) cards.addAll(wandsSuite.filterNot { deletedCards.contains(it) })
        if (suites.cups) cards.addAll(cupsSuite.filterNot { deletedCards.contains(it) })
        if (suites.swords) cards.addAll(swordsSuite.filterNot { deletedCards.contains(it) })
        if (suites.pentacles) cards.addAll(pentaclesSuite.filterNot { deletedCards.contains(it) })

        with(cards) {
            removeAll { !minorArcanaCards.contains(it) }
            cards = distinct().toMutableList()
        }
    }

    private fun majorAndMinorArcana() {
        with(cards) {
            addAll((majorArcanaCards + minorArcanaCards).filterNot { deletedCards.contains(it) })
            cards = distinct().toMutableList()
        }
    }

    fun getCard(): Int? {
        if (cards.isEmpty()) return null

        val card = cards.random()
        // Reversed cards are encoded as the card id shifted by 78
        var result = card
        if (enableReversed) {
            // A roll of 1..100 is checked against the chance: with 40, rolls 1 to 40 give
            // reversed, so 40 in 100; 0 never reverses and 100 always does.
            if ((1..100).random() <= reversedChance) {
                result += 78
            }
        }
        // The unshifted id is removed, so a reversed draw still takes its card out.
        removeDuplicate(card)
        return result
    }

    fun removeDuplicate(cardRes: String) {
        removeDuplicate(cardRes.extractInt())
    }

    private fun removeDuplicate(cardId: Int) {
        // With repeats allowed, nothing is removed or recorded.
        if (repeatableCards) return

        deletedCards.add(cardId)
        cards.remove(cardId)
    }

    fun size() : Int {
        return cards.size
    }

}
