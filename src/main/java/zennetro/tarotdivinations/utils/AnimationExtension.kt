/*
 * Extension functions on View that run short alpha, scale and translation animations, several of
 * them chaining a second phase once the first ends. Callers pass lambdas that fire at a set point:
 * at the start of an animation, or between a hide phase and a show phase so content can be swapped
 * while the view is invisible or edge-on. The only shared state is the private
 * fadeInAnimationTranslationMax offset, used by the random rise in fadeInWithCallback and the lift
 * in cardAppear.
 */
package zennetro.tarotdivinations.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import zennetro.tarotdivinations.spreads.freestyle.px
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.random.Random

/**
 * Collapses scaleX to 0 over 150 ms and grows it back over another 150 ms; onEnded runs at the
 * midpoint, while the view is edge-on, and before the second half starts, so a face swapped there
 * is never seen mid-change.
 */
fun View.flipHorizontally(onEnded: () -> Unit) {
    val oA1 = ObjectAnimator.ofFloat(this, "scaleX", 1f, 0f).setDuration(150)
    val oA2 = ObjectAnimator.ofFloat(this, "scaleX", 0f, 1f).setDuration(150)

    oA1.interpolator = DecelerateInterpolator()
    oA2.interpolator = AccelerateDecelerateInterpolator()

    oA1.addListener(object: AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            onEnded()
            oA2.start()
        }
    })
    oA1.start()
}

/**
 * Fades out in 100 ms, runs onOutEnded while the view is invisible, then fades back in through the
 * single-lambda fadeIn overload, which takes 300 ms, so the whole cycle spans about 400 ms.
 */
fun View.fadeOutInAnimated(onOutEnded: () -> Unit) {
    val oa = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0f)
    oa.duration = 100
    oa.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            onOutEnded()
            this@fadeOutInAnimated.fadeIn {  }
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    })
    oa.start()
}

fun View.fsAnimateAppear(onStart: (() -> Unit)? = null) {
    val animatorSet = AnimatorSet()
    val animList = mutableListOf<Animator>()
    animList.add(ObjectAnimator.ofFloat(this, View.ALPHA, 0.5f, 1f))
    animList.add(ObjectAnimator.ofFloat(this, View.SCALE_X, 1.1f, 1f))
    animList.add(ObjectAnimator.ofFloat(this, View.SCALE_Y, 1.1f, 1f))
    // The set's 300 ms duration replaces each child's own duration, so alpha and both scales move
    // in step.
    animatorSet.playTogether(animList)
    animatorSet.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            onStart?.invoke()
        }

        override fun onAnimationEnd(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    })
    animatorSet.duration = 300
    animatorSet.start()
}

fun View.fadeOutIn(onOutEnded: (View) -> Unit) {
    val oa = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0f)
    oa.duration = 200

    oa.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            onOutEnded(this@fadeOutIn)
            // The return to alpha 1 starts from whatever alpha the callback left, not necessarily
            // 0.
            this@fadeOutIn.animate().apply {
                alpha(1f)
                duration = 300
            }.start()
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    })
    oa.start()
}

fun View.fadeInWithCallback(onStart: (() -> Unit)? = null) {
    // The view starts above its translationY by a random whole number from 0 to
    // fadeInAnimationTranslationMax minus 1 and settles back; e.g. with a maximum of 20 and a draw
    // of 7, it slides from translationY - 7 to translationY.
    val translateYAnimation = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, translationY - Random.nextInt(fadeInAnimationTranslationMax), translationY).setDuration(520)
    val alphaAnimation = ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f).setDuration(200)
    val growXAnimation = ObjectAnimator.ofFloat(this, View.SCALE_X, 1.05f, 1f).setDuration(300)
    val growYAnimation = ObjectAnimator.ofFloat(this, View.SCALE_Y, 1.05f, 1f).setDuration(300)
    // The set has no duration of its own, so each child keeps its length: alpha finishes at 200
    // ms, scale at 300 ms and the slide at 520 ms, when the set ends.
    val animatorSet = AnimatorSet()

    animatorSet.playTogether(translateYAnimation, alphaAnimation, growXAnimation, growYAnimation)
    animatorSet.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            // Dispatchers.Main posts onStart to the main thread's queue, so it runs after this
            // listener returns rather than inside the start notification.
            MainScope().launch(Dispatchers.Main) {
                onStart?.invoke()
            }
        }

        override fun onAnimationEnd(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    })
    animatorSet.start()
}

fun View.fadeIn() {
    // The random rise here is 0 to 24, not bounded by fadeInAnimationTranslationMax.
    val translateYAnimation = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, translationY - Random.nextInt(25), translationY).setDuration(520)
    val alphaAnimation = ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f).setDuration(200)
    val animatorSet = AnimatorSet()

    animatorSet.playTogether(translateYAnimation, alphaAnimation)
    animatorSet.start()
}

fun View.fadeIn(onStart: (View) -> Unit) {
    val animator = ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f)
    animator.duration = 300
    animator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            onStart(this@fadeIn)
        }

        override fun onAnimationEnd(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    })
    animator.start()
}

fun View.fadeOut(onEnd: (() -> Unit)? = null) {
    val animator = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0f)
    animator.duration = 300
    animator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        // A cancel also reaches onAnimationEnd, so onEnd can fire with the view only partly faded.
        override fun onAnimationEnd(animation: Animator) {
            onEnd?.invoke()
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    })
    animator.start()
}

fun View.shake(onStart: (() -> Unit)? = null) {
    // Ten keyframes over 300 ms, about 33 ms per step, swing by shrinking amounts (25, 15, 6); the
    // first and last are 0, so any earlier translationX is replaced by 0.
    ObjectAnimator.ofFloat(
        this, "translationX", 0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f
    ).apply {
        duration = 300
    }.run {
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                onStart?.invoke()
            }

            override fun onAnimationEnd(animation: Animator) {}

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        start()
    }
}

fun View.cardAppear(onHalfEnded: (() -> Unit)? = null) {
    // Both targets are absolute, so any prior translationY is overwritten rather than offset.
    animate()
        .translationY(-fadeInAnimationTranslationMax.toFloat())
        .alpha(0.5f)
        .setDuration(300)
        .withEndAction {
            // This end action runs only if the first phase ends normally; if it is cancelled,
            // onHalfEnded and the drop back never run.
            onHalfEnded?.invoke()
            this@cardAppear.animate()
                .translationY(0f)
                .alpha(1f)
                .setInterpolator(AccelerateInterpolator())
                .setDuration(150)
                .start()
        }
        .start()
}

/**
 * Must be positive, since fadeInWithCallback passes it as the bound to Random.nextInt.
 */
private val fadeInAnimationTranslationMax = 8.px().toInt()
