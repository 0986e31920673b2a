/*
 * Extension animations that slide and fade a side button in or out over 300 ms. Show and hide
 * coordinate through the view tag R.id.tagHideAnimation. A hide stores its AnimatorSet there and
 * only makes the view invisible if that set is still the stored one when it ends. A show clears
 * the tag first. Neither function cancels an animation already running on the view.
 */
package zennetro.tarotdivinations.spreads

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.spreads.freestyle.invisible
import zennetro.tarotdivinations.spreads.freestyle.px
import zennetro.tarotdivinations.spreads.freestyle.visible

/**
 * Slides the button in from a 16.px() offset while fading alpha 0 to 1 over 300 ms; isLeft picks
 * the side it starts from.
 */
fun ImageView.showAdditionalButton(isLeft: Boolean = true) {
    val translate = if (isLeft) {
        ObjectAnimator.ofFloat(this, View.TRANSLATION_X, 16.px(), 0f)
    } else {
        ObjectAnimator.ofFloat(this, View.TRANSLATION_X, -16.px(), 0f)
    }
    val scale = ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f)

    val unblockerAnimSet = AnimatorSet().apply {
        playTogether(translate, scale)
        interpolator = AccelerateDecelerateInterpolator()
        duration = 300
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
                // Made visible at the start, so the fade from alpha 0 shows even if an earlier
                // hide left the view invisible.
                this@showAdditionalButton.visible()
            }

            override fun onAnimationEnd(p0: Animator) {

            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }
        })
    }
    // A hide still running no longer makes the button invisible when it ends.
    setTag(R.id.tagHideAnimation, null)
    unblockerAnimSet.start()
}

/**
 * Reverse of showAdditionalButton: alpha goes from 1 to 0 while the view moves from 0 out to a
 * 16.px() offset, on the positive side when isLeft is true and the negative side otherwise.
 */
fun ImageView.hideAdditionalButton(isLeft: Boolean = true) {
    val translate = if (isLeft) {
        ObjectAnimator.ofFloat(this, View.TRANSLATION_X, 0f, 16.px())
    } else {
        ObjectAnimator.ofFloat(this, View.TRANSLATION_X, 0f, -16.px())
    }
    val scale = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0f)

    val unblockerAnimSet = AnimatorSet().apply {
        playTogether(translate, scale)
        interpolator = AccelerateDecelerateInterpolator()
        duration = 300
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {

            }

            override fun onAnimationEnd(p0: Animator) {
                // Hidden only after the fade ends, and only if no show or later hide has started
                // since.
                if (getTag(R.id.tagHideAnimation) === p0) this@hideAdditionalButton.invisible()
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }
        })
    }
    // Records this set as the latest hide so its end listener can tell whether it was superseded.
    setTag(R.id.tagHideAnimation, unblockerAnimSet)
    unblockerAnimSet.start()
}
