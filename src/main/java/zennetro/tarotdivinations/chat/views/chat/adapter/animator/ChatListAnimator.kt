/*
 * Animates chat list items vertically: a removed item slides down by its own height while fading
 * out, and an added item starts one height lower and transparent, then slides up into place while
 * fading in. The base animator runs preAnimateAddImpl before animateAddImpl, and its default
 * listeners report each finished animation to RecyclerView.
 */
package zennetro.tarotdivinations.chat.views.chat.adapter.animator

import android.view.animation.Interpolator
import androidx.recyclerview.widget.RecyclerView
import jp.wasabeef.recyclerview.animators.BaseItemAnimator

class ChatListAnimator() : BaseItemAnimator() {
    constructor(interpolator: Interpolator) : this() {
        this.interpolator = interpolator
    }

    override fun animateRemoveImpl(holder: RecyclerView.ViewHolder) {
        val animation = holder.itemView.animate()
        animation.translationY(holder.itemView.height.toFloat())
        animation.alpha(0f)
        animation.setDuration(removeDuration)
        animation.setInterpolator(animation.interpolator)
        animation.setListener(DefaultRemoveAnimatorListener(holder))
        animation.setStartDelay(getRemoveDelay(holder))
        animation.start()
    }

    override fun preAnimateAddImpl(holder: RecyclerView.ViewHolder) {
        holder.itemView.setTranslationY(holder.itemView.height.toFloat())
        holder.itemView.setAlpha(0f)
    }

    override fun animateAddImpl(holder: RecyclerView.ViewHolder) {
        val animation = holder.itemView.animate()
        animation.translationY(0f)
        animation.alpha(1f)
        animation.setDuration(addDuration)
        animation.setInterpolator(animation.interpolator)
        animation.setListener(DefaultAddAnimatorListener(holder))
        animation.setStartDelay(getAddDelay(holder))
        animation.start()
    }

    /**
     * Returning true lets RecyclerView animate a changed item on this same holder instead of a
     * copy, so notifyItemChanged rebinds the row in place.
     */
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean {
        return true
    }
}
