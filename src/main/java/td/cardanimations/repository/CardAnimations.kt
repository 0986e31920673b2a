/*
 * Plays a short entrance animation on a card view in one of three styles, chosen by
 * animateByStyle. Each style makes the view unclickable when its animation starts and clickable
 * again when it ends, around the optional start and end callbacks. The styles differ in when
 * cardSetCallback runs: standard and fade call it right after the start callback, while flip calls
 * it between its two halves.
 */
package td.cardanimations.repository

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator

import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import kotlin.random.Random

import td.cardanimations.model.CardAnimationsStyle

object CardAnimations {
    /**
     * Computed once when the object is initialised; 8 dp at density 2.0 gives 16 px, used as the
     * exclusive upper bound of the random slide offset.
     */
    private val fadeInAnimationTranslationMax = 8.px

    fun animateByStyle(
        style: CardAnimationsStyle,
        view: View,
        animationStartCallback: (() -> Unit)? = null,
        cardSetCallback: () -> Unit,
        animationEndCallback: (() -> Unit)? = null
    ) {
        when (style) {
            CardAnimationsStyle.STANDARD -> standard(view, animationStartCallback, cardSetCallback, animationEndCallback)
            CardAnimationsStyle.FLIP -> flip(view, animationStartCallback, cardSetCallback, animationEndCallback)
            CardAnimationsStyle.OPACITY -> fade(view, animationStartCallback, cardSetCallback, animationEndCallback)
        }
    }

    private fun standard(
        view: View,
        animationStartCallback: (() -> Unit)? = null,
        cardSetCallback: (() -> Unit)? = null,
        animationEndCallback: (() -> Unit)? = null
    ) {
        // The slide ends at the view's current translationY, so an existing offset is kept; with a
        // 16 px bound and a draw of 5, the card moves from animStart - 5 down to animStart over
        // 520 ms.
        val animStart = view.translationY
        val translationAnimation = ObjectAnimator.ofFloat(
            view,
            View.TRANSLATION_Y,
            animStart - Random.nextInt(fadeInAnimationTranslationMax),
            animStart
        ).setDuration(520)
        // The fade takes 200 ms and the 1.05 to 1 scale 300 ms, so the set ends, and clicks
        // return, when the 520 ms slide finishes.
        val fadeAnimation =
            ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).setDuration(200)
        val scaleXAnim = ObjectAnimator.ofFloat(view, View.SCALE_X, 1.05f, 1f).setDuration(300)
        val scaleYAnim = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.05f, 1f).setDuration(300)
        val set = AnimatorSet()
        set.playTogether(translationAnimation, fadeAnimation, scaleXAnim, scaleYAnim)
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) = Unit
            // A cancelled Animator still reports onAnimationEnd, which restores clickability and
            // runs the end callback.
            override fun onAnimationCancel(animation: Animator) = Unit

            override fun onAnimationStart(animation: Animator) {
                view.isClickable = false
                animationStartCallback?.invoke()
                cardSetCallback?.invoke()
            }

            override fun onAnimationEnd(animation: Animator) {
                view.isClickable = true
                animationEndCallback?.invoke()
            }

        })
        set.start()

    }

    private fun flip(
        view: View,
        animationStartCallback: (() -> Unit)? = null,
        cardSetCallback: (() -> Unit)? = null,
        animationEndCallback: (() -> Unit)? = null
    ) {

        // flip out
        val out1 = ObjectAnimator.ofFloat(view, View.ROTATION_Y, 0.0f, 90f)
        // Out half: rotates about Y to 90 degrees, edge-on to the viewer, while shrinking to 70
        // percent; no per-child duration is set here, so finalFlip's 300 ms applies.
        val out2 = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, .7f)
        val out3 = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, .7f)
        val outFlip = AnimatorSet()
        outFlip.playTogether(out1, out2, out3)
        outFlip.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) = Unit
            override fun onAnimationCancel(animation: Animator) = Unit

            override fun onAnimationStart(animation: Animator) {
                view.isClickable = false
                animationStartCallback?.invoke()
            }

            override fun onAnimationEnd(animation: Animator) {
                // Runs when the card is edge-on, so the content swap happens out of sight; clicks
                // stay disabled until finalFlip ends.
                cardSetCallback?.invoke()
            }

        })
        // The in half mirrors the out half, returning rotation to 0 and scale to 1.
        val in1 = ObjectAnimator.ofFloat(view, View.ROTATION_Y, 90.0f, 0f)
        val in2 = ObjectAnimator.ofFloat(view, View.SCALE_Y, .7f, 1f)
        val in3 = ObjectAnimator.ofFloat(view, View.SCALE_X, .7f, 1f)
        val inFlip = AnimatorSet()
        inFlip.playTogether(in1, in2, in3)
        val finalFlip = AnimatorSet()
        // Sequential play starts the in half only when outFlip ends, so rotation goes 0 to 90 and
        // back to 0.
        finalFlip.playSequentially(outFlip, inFlip)
        finalFlip.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                view.isClickable = true
                animationEndCallback?.invoke()
            }

        })
        // AnimatorSet applies its duration and interpolator to every child, so each half runs 300
        // ms and the whole flip about 600 ms.
        finalFlip.duration = 300
        finalFlip.interpolator = AccelerateDecelerateInterpolator()
        finalFlip.start()
    }

    private fun fade(
        view: View,
        animationStartCallback: (() -> Unit)? = null,
        cardSetCallback: (() -> Unit)? = null,
        animationEndCallback: (() -> Unit)? = null
    ) {
        // Alpha rises from 0 to 1; content is set in the start listener, at the beginning of the
        // fade.
        val fadeOut = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f)
        fadeOut.interpolator = AccelerateInterpolator()
        fadeOut.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) = Unit
            override fun onAnimationCancel(animation: Animator) = Unit

            override fun onAnimationStart(animation: Animator) {
                view.isClickable = false
                animationStartCallback?.invoke()
                cardSetCallback?.invoke()
            }

            override fun onAnimationEnd(animation: Animator) {
                view.isClickable = true
                animationEndCallback?.invoke()
            }

        })
        fadeOut.duration = 300
        fadeOut.interpolator = FastOutSlowInInterpolator()
        fadeOut.start()
    }

    /**
     * Converts dp to whole pixels with the system display metrics, truncating toward zero; 8 at
     * density 2.75 gives 22.
     */
    private val Int.px: Int
        get() = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics
        ).toInt()
}
