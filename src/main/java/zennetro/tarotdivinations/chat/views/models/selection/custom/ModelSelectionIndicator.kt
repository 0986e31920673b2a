/*
 * Draws one small round indicator dot and shows whether it is selected by animating its padding.
 * The view is held at a fixed square size, and the oval drawable fills the content area left
 * inside the padding, so shrinking the padding to zero grows the dot to the full square. select
 * and unselect share the runningAnimation slot: each ends any animation still running before it
 * starts its own, and every animation clears the slot when it finishes.
 */
package zennetro.tarotdivinations.chat.views.models.selection.custom

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.spreads.freestyle.px

class ModelSelectionIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val paddingUnselected: Int = 3.px().toInt()
    private val defaultSize: Int = 10.px().toInt()

    /**
     * The drawable is set as the image while the properties initialize, before the init block
     * applies the starting padding; inside apply, setImageDrawable resolves to the view's method.
     */
    private val indicatorDrawable = GradientDrawable().apply {
        setColor(ContextCompat.getColor(
            context,
            R.color.backgroundColorDay))
        shape = GradientDrawable.OVAL
        setImageDrawable(this)
    }

    private var isSelected = false
    private var runningAnimation: ValueAnimator? = null

    init {
        setPadding(paddingUnselected, paddingUnselected, paddingUnselected, paddingUnselected)
    }

    /**
     * Ignores the parent's specs and always measures defaultSize by defaultSize, so the padding
     * animation resizes only the dot and never the layout.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(defaultSize, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(defaultSize, MeasureSpec.EXACTLY)
        )
    }

    fun select() {
        if (isSelected) return
        isSelected = true
        // end() jumps the old animation to its final padding and runs its end listener, which
        // nulls the slot before the new animator is stored.
        runningAnimation?.end()
        animateSelect()
    }

    fun unselect() {
        if (!isSelected) return
        runningAnimation?.end()
        animateUnselect()
        // Both guards make a repeated call with the current state do nothing.
        isSelected = false
    }

    private fun animateSelect() {
        // For example, if defaultSize were 30 and paddingUnselected 9, the dot's content area
        // would grow from 12 to 30 over the 200 ms.
        runningAnimation = ValueAnimator.ofInt(paddingUnselected, 0).apply {
            addUpdateListener {
                val value = it.animatedValue as Int
                setPadding(value, value, value, value)
            }
            duration = 200
            interpolator = FastOutSlowInInterpolator()
            addListener(object: Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    runningAnimation = null
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {}
            })
        }.also {
            it.start()
        }
    }

    private fun animateUnselect() {
        runningAnimation = ValueAnimator.ofInt(0, paddingUnselected).apply {
            addUpdateListener {
                val value = it.animatedValue as Int
                setPadding(value, value, value, value)
            }
            duration = 200
            interpolator = FastOutSlowInInterpolator()
            addListener(object: Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    runningAnimation = null
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {}
            })
        }.also {
            it.start()
        }
    }
}
