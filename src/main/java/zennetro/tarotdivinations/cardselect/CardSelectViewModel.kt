/*
 * Keeps a row of face-down card slots in a StateFlow, reshuffles them around the visible window
 * and fills them by drawing images from a CardsArray deck. setCardsNeeded sets how many picks end
 * the round, and each selectCardForId stores a drawn card id and pick order in a slot. Once enough
 * slots are filled, the list is cut down to the filled slots and, after short delays,
 * onAllCardsPicked gets their ids in pick order. Every update runs in viewModelScope coroutines
 * and replaces cardsFlow with a new list.
 */
package zennetro.tarotdivinations.cardselect

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import zennetro.tarotdivinations.CardsArray
import zennetro.tarotdivinations.cardselect.model.CardSelectModel
import zennetro.tarotdivinations.helpers.SharedHelper
import zennetro.tarotdivinations.utils.extractInt
import zennetro.tarotdivinations.utils.log
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class CardSelectViewModel(app: Application) : AndroidViewModel(app) {
    private val cardDeck = CardsArray(app)
    /**
     * Once true, every later pick is ignored, and nothing here sets it back.
     */
    private var isAllCardFilled: Boolean = false
    private var cardsNeeded: Int = 1

    internal val cardsFlow = MutableStateFlow<List<CardSelectModel>>(emptyList())
    private val cardsPickAmountFlow = MutableStateFlow<Int>(1)

    var onAllCardsPicked: ((ids: List<Int>) -> Unit) ?= null

    init {
        viewModelScope.launch {
            // Slot count follows the deck setting: 22, 56 or 78 slots, with ids from 1.
            val cardsList = if (SharedHelper.isOnlyMajorArcana(app)) {
                (1..22).map {
                    CardSelectModel(id = it)
                }
            }
            else if (SharedHelper.isOnlyMinorArcana(app)) {
                (1..56).map {
                    CardSelectModel(id = it)
                }
            }
            else {
                (1..78).map {
                    CardSelectModel(id = it)
                }
            }
            cardsFlow.emit(cardsList)
        }
    }

    /**
     * Removes "img<n>" for each given number from the deck, so those cards are not drawn again.
     */
    fun removePickedCards(cards: IntArray) {
        cards.forEach {
            cardDeck.removeDublicate("img$it")
        }
    }

    /**
     * Each segment around the visible range is shuffled on its own, so cards never cross its
     * edges; with 78 cards, first 10 and last 20, the segments are 0..9, 10..20 and 21..77.
     */
    fun shuffle(lastVisibleItem: Int, firstVisibleItem: Int) {
        viewModelScope.launch {
            val cards = cardsFlow.value
            log("firstItem = $firstVisibleItem, lastVisible = $lastVisibleItem, lastIndex = ${cards.lastIndex}")

            // A lastVisibleItem past the end makes subList throw, and the catch then shuffles the
            // whole list.
            if (firstVisibleItem == 0) {
                try {
                    val firstSubList = cards.subList(0, lastVisibleItem + 1)
                    val lastSubList = cards.subList(lastVisibleItem + 1, cardsFlow.value.lastIndex + 1)

                    val shuffledCards = firstSubList.shuffled() + lastSubList.shuffled()
                    cardsFlow.emit(shuffledCards)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    cardsFlow.emit(cards.shuffled())
                }
            }
            else if (firstVisibleItem > 0 && lastVisibleItem < cards.lastIndex + 1) {
                val firstSubList = cards.subList(0, firstVisibleItem)
                val middleSubList = cards.subList(firstVisibleItem, lastVisibleItem + 1)
                val lastSublist = cards.subList(lastVisibleItem + 1, cards.lastIndex + 1)

                val shuffledCards = firstSubList.shuffled() + middleSubList.shuffled() + lastSublist.shuffled()
                cardsFlow.emit(shuffledCards)
            }
            else {
                val firstSubList = cards.subList(0, firstVisibleItem)
                val lastSubList = cards.subList(firstVisibleItem, cardsFlow.value.lastIndex + 1)

                val shuffledCards = firstSubList.shuffled() + lastSubList.shuffled()
                cardsFlow.emit(shuffledCards)
            }
        }
    }

    fun selectCardForId(position: Int) {
        if (isAllCardFilled) return

        viewModelScope.launch {
            // here we got the card id from the deck image and use it to re compose a pick card vertical list
            val cardImage = cardDeck.getImage()
            val cardId = cardImage.extractInt()

            val cardsList = cardsFlow.value

            val listOfLatestCards = cardsList.filter {
                it.order != null
            }

            // here we will get the largest order from the latest card and will set that to the current card
            // plus 1, so we always have the last card with the most order
            val largestOrder = if (listOfLatestCards.isNotEmpty()) {
                try {
                    listOfLatestCards.maxOf { it.order ?: 0 } + 1
                }
                catch (exception: Exception) {
                    exception.printStackTrace()
                    0
                }
            }
            else {
                0
            }

            val pickedCard = cardsList[position].copy(cardId = cardId, order = largestOrder)

            val newList = cardsList.toMutableList().apply {
                this[position] = pickedCard
            }

            cardsFlow.emit(newList)

            val fillAmount = newList.filter { it.cardId != null }.size

            // Publishes the picks still needed, so 3 needed with 2 filled shows 1.
            cardsPickAmountFlow.emit(cardsNeeded - fillAmount)

            isAllCardFilled = fillAmount >= cardsNeeded

            if (isAllCardFilled) {
                val cardsNotNull = newList.filter { it.cardId != null }

                // The pauses let the screen show the last pick and then the trimmed row before the
                // callback runs.
                delay(700L)

                cardsFlow.emit(cardsNotNull)

                delay(2000L)
                // Ids are sorted by pick order, not by slot position.
                onAllCardsPicked?.invoke(cardsNotNull.sortedBy {
                    it.order
                }.map {
                    it.cardId!!
                })
            }
        }
    }

    val cardFlow: StateFlow<List<CardSelectModel>> = cardsFlow
    val cardPickAmountFlow: StateFlow<Int> = cardsPickAmountFlow

    /**
     * Call this before picking, since the fill check compares against cardsNeeded.
     */
    fun setCardsNeeded(cardsNeeded: Int) {
        this.cardsNeeded = cardsNeeded

        viewModelScope.launch {
            cardsPickAmountFlow.emit(cardsNeeded)
        }
    }

    fun enableYesNoReadings() {
        cardDeck.removeReversed()
    }
}
