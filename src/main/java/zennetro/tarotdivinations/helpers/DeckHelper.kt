package zennetro.tarotdivinations.helpers

import android.content.Context
import android.widget.ImageView

import td.cardanimations.repository.CardAnimationsRepository
import zennetro.tarotdivinations.CardsArray
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.design.repository.cards_back.CardBackRepository
import zennetro.tarotdivinations.utils.HapticFeedbackHelper
import zennetro.tarotdivinations.utils.extractInt
import zennetro.tarotdivinations.utils.setCardWithHardReverse

/**
 * Deals cards from a deck onto the card views of a spread. A dealt view holds its card as the tag
 * "imgN"; an empty view has no tag and shows the card back.
 */
object DeckHelper {

    /**
     * Deals a card onto every empty view, then calls [onFilled] once the last one is shown.
     */
    @JvmStatic
    fun setCards(context: Context, cards: Array<out ImageView>, deck: CardsArray?, onFilled: () -> Unit) {
        deck ?: return
        val empty = cards.filter { it.tag == null }
        if (empty.isEmpty()) {
            onFilled()
            return
        }
        invokeHapticFeedback(context)
        var left = empty.size
        empty.forEach { card ->
            CardAnimationsRepository.animateCard(card, null, {
                setCardWithoutAnimation(card, deck)
            }, {
                if (--left == 0) onFilled()
            })
        }
    }

    /**
     * Draws a card for one view; the tag is set at once, the image when the animation shows it.
     */
    @JvmStatic
    fun setCard(view: ImageView, deck: CardsArray) {
        val img = deck.getImage()
        view.tag = img
        CardAnimationsRepository.animateCard(view, {
            invokeHapticFeedback(view.context)
        }, {
            view.setCardWithHardReverse(img.extractInt())
        })
    }

    @JvmStatic
    fun setCardWithoutAnimation(view: ImageView, deck: CardsArray?) {
        deck ?: return
        val img = deck.getImage()
        view.tag = img
        view.setCardWithHardReverse(img.extractInt())
    }

    /** Shows a saved card ("imgN") on a view of a custom spread. */
    @JvmStatic
    fun setCardMySpread(view: ImageView, img: String) {
        view.setTag(R.id.tagRune, img)
        view.setCardWithHardReverse(img.extractInt())
    }

    /** Turns every view back to the card back and forgets its card. */
    @JvmStatic
    fun clearSpreadCards(context: Context, cards: Array<out ImageView>) {
        cards.forEach { card ->
            card.rotation = 0f
            card.tag = null
            CardBackRepository.initCardBack(card)
        }
    }

    @JvmStatic
    fun invokeHapticFeedback(context: Context) {
        if (!SharedHelper.isHapticDisabled(context))
            HapticFeedbackHelper.getInstance(context).vibrate()
    }

    /** "img120" -> 120 */
    @JvmStatic
    fun extractImageInt(img: String): Int = img.extractInt()

    /** 120 -> "img120" */
    @JvmStatic
    fun formatCardIntToResource(card: Int): String = "img$card"
}
