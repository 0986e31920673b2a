/*
 * Hides a given view once an animator it listens to finishes, and ignores the other animation
 * callbacks.
 */
package zennetro.tarotdivinations.myspreads.show

import android.animation.Animator
import android.view.View

import zennetro.tarotdivinations.spreads.freestyle.invisible

class ShowSpreadActivityHideBottomButtonListener(
    private val button: View
): Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        button.invisible()
    }

    /**
     * This stays empty because on Android a cancel is followed by onAnimationEnd, which still
     * hides the button.
     */
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}

}
