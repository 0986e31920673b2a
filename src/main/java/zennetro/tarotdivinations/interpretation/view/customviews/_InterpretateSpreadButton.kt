/*
 * Draws a rounded, primary-coloured text button whose face is sprinkled with random white dots,
 * and animates it in and out. Styling and the label are fixed in init, and onSizeChanged sets how
 * many dots to draw. Every onDraw picks new random positions, sizes and alphas, so the dot pattern
 * changes on each redraw. The text is painted afterwards, so it sits above the dots. show and hide
 * each build and start a 300 ms AnimatorSet that fades, slides and scales the button together.
 */
package zennetro.tarotdivinations.interpretation.view.customviews

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.spreads.freestyle.invisible
import zennetro.tarotdivinations.spreads.freestyle.px
import zennetro.tarotdivinations.spreads.freestyle.visible
import kotlin.math.roundToInt
import kotlin.random.Random

class _InterpretateSpreadButton @JvmOverloads constructor(
        context: Context, defAttrs: AttributeSet?, style: Int = 0
) : AppCompatTextView(context, defAttrs, style) {

    // stars
    private val starsPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    /**
     * Used only until onSizeChanged first computes a size-based count.
     */
    private var starsCount = 260
    private val minStartSize = px(1).roundToInt()
    private val maxStarSize = px(3).roundToInt()

    init {
        background =
            GradientDrawable().apply {
                setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                cornerRadius = px(8)
            }

        setPadding(px(16).toInt(), px(12).toInt(), px(16).toInt(), px(12).toInt())
        setTextColor(Color.WHITE)
        text = context.getString(R.string.interpretate_button_title)
        gravity = Gravity.CENTER
        textSize = 16f
        isAllCaps = true
        setTypeface(null, Typeface.BOLD)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // For example, a 600×144 button draws 600 × 0.15 = 90 dots, and invalidate repaints with
        // the new count.
        starsCount = (Math.max(w, h) * 0.15f).roundToInt()
        invalidate()
    }

    /**
     * Fades in from transparent while sliding from px(-24) down to its place and growing from 80%
     * to full size. The view is passed to visible as the animation starts, so it is shown for the
     * first frame.
     */
    fun show() =
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(this@_InterpretateSpreadButton, ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(this@_InterpretateSpreadButton, TRANSLATION_Y, px(-24), 0f),
                ObjectAnimator.ofFloat(this@_InterpretateSpreadButton, SCALE_X, 0.8f, 1f),
                ObjectAnimator.ofFloat(this@_InterpretateSpreadButton, SCALE_Y, 0.8f, 1f)
            )
            duration = 300
            interpolator = FastOutSlowInInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator?) { visible(this@_InterpretateSpreadButton) }
                override fun onAnimationRepeat(p0: Animator?) {}
                override fun onAnimationEnd(p0: Animator?) {}
                override fun onAnimationCancel(p0: Animator?) {}
            })
        }.start()

    /**
     * Runs the show motion in reverse. The view is handed to invisible only when the animation
     * ends, so the fade-out can be seen throughout.
     */
    fun hide() =
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(this@_InterpretateSpreadButton, ALPHA, 1f, 0f),
                ObjectAnimator.ofFloat(this@_InterpretateSpreadButton, TRANSLATION_Y, 0f, px(-24)),
                ObjectAnimator.ofFloat(this@_InterpretateSpreadButton, SCALE_X, 1f, 0.8f),
                ObjectAnimator.ofFloat(this@_InterpretateSpreadButton, SCALE_Y, 1f, 0.8f)
            )
            duration = 300
            interpolator = FastOutSlowInInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(p0: Animator?) { invisible(this@_InterpretateSpreadButton) }
                override fun onAnimationCancel(p0: Animator?) {}
                override fun onAnimationRepeat(p0: Animator?) {}
                override fun onAnimationStart(p0: Animator?) {}
            })
        }.start()

    override fun onDraw(c: Canvas) {
        // Dots are not stored; each pass draws a fresh random set, so the pattern is not stable
        // between redraws.
        for (i in 0 until starsCount) {
            starsPaint.alpha = Random.nextInt(20, 110)
            // The upper bound is exclusive, so the diameter is at least minStartSize and below
            // maxStarSize.
            val size = Random.nextInt(minStartSize, maxStarSize)
            val starX = (Math.random() * width).toFloat()
            val starY = (Math.random() * height).toFloat()
            c.drawCircle(starX, starY, size / 2f, starsPaint)
        }
        // The background drawable is drawn before onDraw, so calling super last places the dots
        // between the background and the label.
        super.onDraw(c)
    }
}
