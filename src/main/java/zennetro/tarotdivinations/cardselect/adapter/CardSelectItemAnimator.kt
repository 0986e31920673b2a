/*
 * Animates card list changes: each change gives haptic feedback, unless it is turned off, and then
 * flips the card. The changed card's ViewHolder is reused, so animateChange gets a holder that
 * already has the new face bound. It shows the back, then puts the face back in place partway
 * through the animation.
 */
package zennetro.tarotdivinations.cardselect.adapter

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import zennetro.tarotdivinations.design.repository.cards_back.CardBackRepository
import zennetro.tarotdivinations.helpers.SharedHelper
import zennetro.tarotdivinations.utils.HapticFeedbackHelper
import td.cardanimations.repository.CardAnimationsRepository

class CardSelectItemAnimator : DefaultItemAnimator() {

    /**
     * Returning true keeps the same ViewHolder for a change, so oldHolder and newHolder are the
     * same view.
     */
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder) = true

    override fun canReuseUpdatedViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) = true

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        preLayoutInfo: ItemHolderInfo,
        postLayoutInfo: ItemHolderInfo
    ): Boolean {

        if (!SharedHelper.isHapticDisabled(newHolder.itemView.context)) {
            HapticFeedbackHelper
                .getInstance(newHolder.itemView.context)
                .vibrate()
        }

        val imageView = (newHolder as? CardSelectAdapter.Holder)
            ?.cardImage

        // A holder that is not CardSelectAdapter.Holder still gets the animation, but with no
        // image swap.
        if (imageView == null) {
            CardAnimationsRepository.animateCard(
                view = newHolder.itemView,
                animationStartCallback = {},
                cardSetCallback = {},
                animationEndCallback = { endAnimation(newHolder) }
            )
            // The change is finished only in animationEndCallback, when the card animation ends.
            return true
        }

        // This is the new face drawable set by onBindViewHolder. It is saved here before
        // initCardBack replaces it, and put back in cardSetCallback.
        val cardImage = imageView.drawable

        // Show the card back first, then reveal the new face
        CardAnimationsRepository.animateCard(
            view = newHolder.itemView,
            animationStartCallback = { CardBackRepository.initCardBack(imageView) },
            cardSetCallback = { imageView.setImageDrawable(cardImage) },
            animationEndCallback = { endAnimation(newHolder) }
        )

        // Returning true means the change is still running, and RecyclerView waits until
        // endAnimation is called when the animation finishes.
        return true
    }
}
