/*
 * Builds a rounded horizontal button with a coin icon and a bold uppercase title, drawn over a
 * field of faint white dots, and slides it in or out with paired show and hide animations. The dot
 * count follows the view's longer side and is recomputed on every size change. The dots'
 * positions, sizes and alpha are drawn again at random on each draw. show() and hide() share state
 * through the view tag under R.id.tagHideAnimation: hide() stores its AnimatorSet there, and
 * show() clears it.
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
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.spreads.freestyle.invisible
import zennetro.tarotdivinations.spreads.freestyle.px
import zennetro.tarotdivinations.spreads.freestyle.visible
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.random.Random

class InterpretateSpreadButton @JvmOverloads constructor(
    context: Context,
    defAttrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayoutCompat(context, defAttrs, defStyle) {

    private val starsPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
    }

    /**
     * This is only a starting value; onSizeChanged replaces it.
     */
    private var starsCount = 260
    private val minStartSize = 1.px().roundToInt()
    private val maxStarSize = 3.px().roundToInt()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The count scales with the longer side. For example, a 400×120 view gets 400 × 0.15 = 60
        // dots.
        starsCount = (max(w, h) * .15f).roundToInt()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {

        // Nothing is cached, so each onDraw produces a different dot field.
        for (i in 0 until starsCount) {

            // Alpha ranges from 20 to 109 out of 255, which keeps every dot faint.
            starsPaint.alpha = Random.nextInt(20, 110)

            // nextInt excludes its upper bound, so diameters go from minStartSize to maxStarSize −
            // 1 and are halved for the radius. For example, bounds of 2 and 6 give radii of 1,
            // 1.5, 2 and 2.5.
            canvas.drawCircle(
                (Math.random() * width).toFloat(),
                (Math.random() * height).toFloat(),
                Random.nextInt(minStartSize, maxStarSize) / 2f,
                starsPaint
            )

        }

        // By now the background is already drawn, and the children are drawn later in
        // dispatchDraw, so the dots sit above the background and below the icon and title.
        super.onDraw(canvas)
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER

        val icon = ImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(24.px().roundToInt(), 24.px().roundToInt())
            setImageResource(R.drawable.ic_ai_coin)
        }
        // The margin is set after addView. This works because the view keeps the same
        // LinearLayout.LayoutParams object, which is a MarginLayoutParams.
        addView(icon)

        (icon.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd = 8.px().toInt()

        val titleView = TextView(context).apply {
            setTextColor(Color.WHITE)
            text = context.getString(R.string.interpretate_button_title)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15F)
            isAllCaps = true
            setTypeface(null, Typeface.BOLD)
        }
        addView(titleView)

        background = GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, R.color.mainButtonBackground))
            cornerRadius = 8.px()
        }
        setPadding(16.px().toInt(), 12.px().toInt(), 16.px().toInt(), 12.px().toInt())

        // ViewGroups skip onDraw by default, so without this no dots would be painted.
        setWillNotDraw(false)

    }

    /**
     * Each property starts from a fixed value, so the button jumps to transparent, 24px up and 80%
     * scale before easing into place, whatever its current state.
     */
    fun show() {
        val showAnim = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(this@InterpretateSpreadButton, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(
                    this@InterpretateSpreadButton,
                    View.TRANSLATION_Y,
                    -24.px(),
                    0f
                ),
                ObjectAnimator.ofFloat(this@InterpretateSpreadButton, View.SCALE_X, 0.8f, 1f),
                ObjectAnimator.ofFloat(this@InterpretateSpreadButton, View.SCALE_Y, 0.8f, 1f)
            )
            duration = 300L
            interpolator = FastOutSlowInInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // The view becomes visible as the animation starts, while alpha is still 0, so
                    // it fades in rather than popping.
                    visible()
                }

                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        // A hide still running no longer makes the button invisible when it ends.
        setTag(R.id.tagHideAnimation, null)
        showAnim.start()
    }

    /**
     * Mirror of show(). The view becomes INVISIBLE only at the end, keeping its layout space, and
     * only if neither show() nor another hide() has started since.
     */
    fun hide() {
        val showAnim = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(this@InterpretateSpreadButton, View.ALPHA, 1f, 0f),
                ObjectAnimator.ofFloat(this@InterpretateSpreadButton, View.TRANSLATION_Y, 0f, -24.px()),
                ObjectAnimator.ofFloat(this@InterpretateSpreadButton, View.SCALE_X, 1f, 0.8f),
                ObjectAnimator.ofFloat(this@InterpretateSpreadButton, View.SCALE_Y, 1f, 0.8f)
            )
            duration = 300L
            interpolator = FastOutSlowInInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Here animation is the AnimatorSet the listener was added to. Comparing it by
                    // reference with the tag tells whether this hide is still the latest request.
                    if (getTag(R.id.tagHideAnimation) === animation) invisible()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        // Storing the set in the tag makes it the current hide and replaces any earlier one.
        setTag(R.id.tagHideAnimation, showAnim)
        showAnim.start()
    }

}
