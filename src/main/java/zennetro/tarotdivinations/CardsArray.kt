/*
 * Holds a pool of card ids and turns random draws from it into image names. fillWithCards reads
 * the reading settings from SharedHelper and loads ids 1..22, 23..78 or 1..78. Each get method
 * picks a random id from the pool, or from its 1..22 or 23..78 part. With a reversedChance percent
 * chance it adds 78 to mark the card reversed, builds "img" plus the number, removes the id unless
 * deletion is off, and records the name through StatsRepository. An empty pool or subset yields
 * "zero".
 */
package zennetro.tarotdivinations

import android.content.Context

import zennetro.tarotdivinations.helpers.SharedHelper
import zennetro.tarotdivinations.statistic.StatsRepository
import zennetro.tarotdivinations.utils.extractInt

class CardsArray(context: Context) {
    private var woReversed = false
    private var reversedChance = 40
    private var onlyMajorArcana = false
    private var isWithoutDeletion = false
    private var onlyMinorArcana = false

    private var cards = mutableListOf<Int>()
    private fun removeDuplicate(cardId: Int){
        // Removes the first occurrence of the value cardId, not the element at that index.
        cards.remove(cardId)
    }
    /**
     * Deck size chosen by the settings (22, 56 or 78); draws do not lower it, so getCardsCount
     * reports the deck size rather than the cards left.
     */
    var originalSize = 0

    init { fillWithCards(context) }

    /**
     * Clearing first rebuilds the pool from the current settings and restores any drawn cards;
     * isDailyReading switches which reversed setting is read.
     */
    fun refreshAllCards(context: Context, isDailyReading: Boolean = false){
        cards.clear()
        fillWithCards(context, isDailyReading)
    }

    fun removeDublicate(name: String?){
        if (name != null) removeDuplicate(name.extractInt())
    }

    fun putBack(name: String?){
        if (name != null) cards.add(name.extractInt())
    }

    fun getImage(): String {
        if (cards.isEmpty()) return "zero"
        val InCaseReversed = cards.random()
        var imageName = "img" +
                if (!woReversed && (1..100).random() <= reversedChance){
                    InCaseReversed + 78
                } else {
                    InCaseReversed
                }

        if (!isWithoutDeletion){
            // The value removed is the pool's id, not the number with 78 added.
            removeDuplicate(InCaseReversed)
        }

        StatsRepository.saveCard(imageName)
        return imageName
    }

    fun getMajorArcana(): String {
        if (cards.isEmpty()) return "zero"
        val majorCards = cards.filter { it in 1..22 }
        var imageName = "zero"
        if (majorCards.isNotEmpty()) {
            val InCaseReversed = majorCards.random()
            imageName = "img" +
                    (if (!woReversed && (1..100).random() <= reversedChance) {
                        InCaseReversed + 78
                    } else {
                        InCaseReversed
                    })

            if (!isWithoutDeletion) {
                removeDuplicate(InCaseReversed)
            }

            StatsRepository.saveCard(imageName)
        }

        return imageName
    }

    fun getMinorArcana(): String {
        if (cards.isEmpty()) return "zero"
        // Ids 23..78 form the minor subset; if none remain the result is "zero" and nothing is
        // recorded.
        val majorCards = cards.filter { it in 23..78 }
        var imageName = "zero"
        if (majorCards.isNotEmpty()) {
            val InCaseReversed = majorCards.random()
            imageName = "img" +
                    (if (!woReversed && (1..100).random() <= reversedChance) {
                        InCaseReversed + 78
                    } else {
                        InCaseReversed
                    })

            if (!isWithoutDeletion) {
                removeDuplicate(InCaseReversed)
            }
                StatsRepository.saveCard(imageName)
        }

        return imageName
    }

    fun getCardsCount(): Int {
        return originalSize
    }

    private fun fillWithCards(context: Context, isDailyReading: Boolean = false){
        woReversed = if (isDailyReading)  SharedHelper.isWithoutReversedDaily(context) else SharedHelper.isWOReversed(context)
        onlyMajorArcana = SharedHelper.isOnlyMajorArcana(context)
        isWithoutDeletion = SharedHelper.isWithoutDelete(context)
        onlyMinorArcana = SharedHelper.isOnlyMinorArcana(context)
        reversedChance = SharedHelper.getRevChanceNumber(context)

        originalSize = if (onlyMajorArcana) 22 else { if (onlyMinorArcana) 56 else 78 }

        if (onlyMajorArcana) cards.addAll(1..22)
        else {
            if (onlyMinorArcana) cards.addAll(23..78)
            else cards.addAll((1..22) + (23..78))
        }

        // distinct drops any id already present, keeping each id once even if the pool was not
        // empty before filling.
        cards = cards.distinct().toMutableList()

    }

    fun removeReversed(){
        // Affects only later draws; the next fillWithCards or refreshAllCards reloads the setting
        // and can turn reversals back on.
        woReversed = true
    }
    fun addReversed(context: Context){
        woReversed = false
    }

    companion object {
        /**
         * Builds a pool from the settings as usual, then turns reversals off for it.
         */
        fun getArrayForYesNo(context: Context): CardsArray {
            val cardsArray = CardsArray(context)
            cardsArray.removeReversed()
            return cardsArray
        }
    }
}
