/*
 * Animator listener that makes the given button visible as soon as its animation starts, so it is
 * already shown while the animation runs; the other callbacks do nothing.
 */
package zennetro.tarotdivinations.myspreads.show

import android.animation.Animator
import android.view.View
import zennetro.tarotdivinations.spreads.freestyle.visible

class ShowBottomButtonStartListener(
	private val button: View,
) : Animator.AnimatorListener {
	override fun onAnimationStart(animation: Animator) {
		button.visible()
	}

	override fun onAnimationEnd(animation: Animator) = Unit
	override fun onAnimationCancel(animation: Animator) = Unit

	override fun onAnimationRepeat(animation: Animator) = Unit
}
