/*
 * Stacks a rounded, ripple-backed label and a hidden spinning AiLoadingView in one frame and
 * cross-fades between them. showProgressBar() fades the label out, then the spinner in;
 * showInput() does the reverse. Label text is set either directly or from a coin-count template.
 * Both write to the same TextView, so the later call wins.
 */
package zennetro.tarotdivinations.interpretation.view.customviews

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.spreads.freestyle.invisible
import zennetro.tarotdivinations.spreads.freestyle.px
import zennetro.tarotdivinations.spreads.freestyle.visible
import zennetro.tarotdivinations.utils.fadeIn
import zennetro.tarotdivinations.utils.fadeOut
import zennetro.tarotdivinations.utils.currentTextColor

class InterpretationButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var textView: TextView? = null
    private var progressView: AiLoadingView? = null
    private var originalWidth: Int = 0

    init {
        textView = TextView(context).apply {
            text = context.getString(R.string.request_interpretation)
            setTextColor(context.currentTextColor)
            textSize = 16F
            gravity = Gravity.CENTER
            setTypeface(null, Typeface.BOLD)
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }
            // The ripple uses colorPrimary. The third drawable is a mask with the same 8px
            // corners, which keeps the ripple inside the rounded shape.
            background = RippleDrawable(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        R.color.colorPrimary
                    )
                ),
                GradientDrawable().apply {
                    setColor(Color.parseColor("#378E8E8E"))
                    cornerRadius = 8.px()
                },
                GradientDrawable().apply {
                    setColor(Color.parseColor("#8E8E8E"))
                    cornerRadius = 8.px()
                }
            )
            setPadding(16.px().toInt(), 8.px().toInt(), 16.px().toInt(), 8.px().toInt())
        }.also {
            addView(it)
        }

        // The spinner spans the frame's width at 50px tall and is centred over the label. Its 4px
        // elevation draws it above the label.
        progressView = AiLoadingView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                50.px().toInt()
            ).apply {
                gravity = Gravity.CENTER
            }
            elevation = 4.px()
            // The spinner is only made invisible, not detached, so its attach-time rotation runs
            // even while it is hidden.
            invisible()
        }.also {
            addView(it)
        }

        // The frame's own elevation lifts the whole control above its siblings.
        elevation = 8.px()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only the first non-zero width is kept. A width of 0 leaves the field at 0, so a later
        // size change records the width instead.
        if (originalWidth == 0) {
            originalWidth = w
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

    }

    fun showProgressBar() {
        // The spinner's fade-in is requested only from inside the block given to the label's
        // fadeOut, so the two steps are chained rather than started together.
        textView?.fadeOut {
            textView?.invisible()
            progressView?.fadeIn {
                progressView?.visible()
            }
        }
    }

    fun showInput() {
        // The same chain runs in reverse: the spinner fades out first, and the label fades in from
        // its block.
        progressView?.fadeOut {
            progressView?.invisible()

            textView?.fadeIn {
                textView?.visible()
            }
        }
    }

    fun setText(text: String) {
        textView?.text = text
    }

    fun setCoinsAmount(coins: Int) {
        // The coin count fills the template's placeholder and overwrites any text set through
        // setText.
        textView?.text = context.getString(R.string.request_interpretation_coins_template, coins)
    }

}
