/*
 * Shows a card-back image that spins as a loading indicator for as long as the view is attached to
 * a window. The image fills the layout but is drawn at 80% scale with 8px rounded corners. Each
 * attach builds and starts a new endless rotation, and detach cancels it and drops the reference,
 * so there is one running animator per attach.
 */
package zennetro.tarotdivinations.interpretation.view.customviews

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import com.makeramen.roundedimageview.RoundedImageView
import zennetro.tarotdivinations.design.repository.cards_back.CardBackRepository
import zennetro.tarotdivinations.spreads.freestyle.px

/**
 * Кастомный progressBar
 */
open class AiLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val innerImageView: RoundedImageView = RoundedImageView(context).apply {
        // The image content comes from CardBackRepository.initCardBack, so it is set before the
        // view is added.
        CardBackRepository.initCardBack(this)
        scaleX = .8f
        scaleY = .8f
        cornerRadius = 8.px()
    }

    init {
        // -1 is MATCH_PARENT, for both width and height.
        addView(innerImageView, -1, -1)
    }

    private var runningAnimator: AnimatorSet? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimation()
    }

    override fun onDetachedFromWindow() {
        runningAnimator?.cancel()
        runningAnimator = null
        super.onDetachedFromWindow()
    }

    private fun startAnimation() {
        val animatorSet = AnimatorSet()
        // Each 1.3 s cycle makes two full turns. Because 720° looks the same as 0°, RESTART gives
        // no visible jump, while the accelerate-decelerate curve slows the card around each
        // restart.
        val rotateAnim =
            ObjectAnimator.ofFloat(innerImageView, View.ROTATION, 0f, 360f * 2)
        rotateAnim.apply {
            duration = 1300
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
            interpolator = AccelerateDecelerateInterpolator()
        }
        animatorSet.playTogether(rotateAnim)
        runningAnimator = animatorSet
        animatorSet.start()
    }

}
