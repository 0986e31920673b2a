/*
 * Shows a three-card spread in chat where each face-down card is revealed by tapping it. bind
 * builds a deck and passes each card view to initCard. initCard either shows a stored card or
 * waits for a tap that draws, animates and records one. Each reveal is written back into the
 * message item, and once all three are filled, checkAllCardsAndPushCallback sends their extracted
 * numbers to the adapter.
 */
package zennetro.tarotdivinations.chat.views.chat.adapter.holders

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import zennetro.tarotdivinations.CardsArray
import zennetro.tarotdivinations.cardsdata.CardDescriptionScreen
import zennetro.tarotdivinations.chat.model.chat.ChatThreeCardsMessage
import zennetro.tarotdivinations.chat.views.chat.adapter.ChatAdapterCallbacks
import zennetro.tarotdivinations.databinding.ChatItemThreeCardsSpreadBinding
import zennetro.tarotdivinations.design.repository.cards_back.CardBackRepository
import zennetro.tarotdivinations.utils.extractInt
import zennetro.tarotdivinations.utils.setImageIdentifier

import td.cardanimations.repository.CardAnimationsRepository

class ChatThreeCardsHolder(
    view: View,
    private val adapterCallback: ChatAdapterCallbacks,
) : RecyclerView.ViewHolder(view) {
    private val binding = ChatItemThreeCardsSpreadBinding.bind(view)


    fun bind(item: ChatThreeCardsMessage) {
        val cardOne = binding.cCardOne
        val cardTwo = binding.cCardTwo
        val cardThree = binding.cCardThree

        // One deck instance per bind is shared by all three tap listeners.
        val deck = CardsArray(itemView.context)

        initCard(deck, item.cardResOne, cardOne) {
            // Storing the card in the item means a later rebind shows it face up instead of face
            // down again.
            item.cardResOne = it
            checkAllCardsAndPushCallback(item)
        }

        initCard(deck, item.cardResTwo, cardTwo) {
            item.cardResTwo = it
            checkAllCardsAndPushCallback(item)
        }

        initCard(deck, item.cardResThree, cardThree) {
            item.cardResThree = it
            checkAllCardsAndPushCallback(item)
        }
    }

    private fun initCard(
        cardsDeck: CardsArray,
        cardRes: String?,
        cardView: ImageView,
        onCardSet: ((String) -> Unit),
    ) {
        // Tilts the card by a random -1, 0 or 1 degree on every bind.
        cardView.rotation = (-1..1).random().toFloat()
        if (cardRes == null) {
            CardBackRepository.initCardBack(cardView)
            cardView.setOnClickListener {
                val image = cardsDeck.getImage()
                // cardSetCallback applies the drawn image during the animation. Only when the
                // animation ends is the card reported, and the tap listener is then replaced so
                // later taps open the card's description instead of drawing.
                CardAnimationsRepository.animateCard(
                    view = cardView,
                    cardSetCallback = {
                        cardView.setImageIdentifier(image)
                        cardView.tag = image
                    },
                    animationEndCallback = {
                        onCardSet.invoke(image)
                        cardView.setOnClickListener {
                            CardDescriptionScreen.launch(cardView.context, image, null)
                        }
                    }
                )
            }
        } else {
            // An already revealed card is shown directly with no animation and opens its
            // description on tap.
            cardView.setImageIdentifier(cardRes)
            cardView.setOnClickListener {
                CardDescriptionScreen.launch(cardView.context, cardRes, null)
            }
        }
    }

    private fun checkAllCardsAndPushCallback(item: ChatThreeCardsMessage) {
        // The callback fires only when all three cards are set. Reveal order does not matter:
        // whichever card is revealed third triggers it.
        if (item.cardResOne != null
            && item.cardResTwo != null
            && item.cardResThree != null) {
            adapterCallback.onCardsSelected(
                listOf(
                    item.cardResOne!!.extractInt(),
                    item.cardResTwo!!.extractInt(),
                    item.cardResThree!!.extractInt()
                )
            )
        }
    }
}
