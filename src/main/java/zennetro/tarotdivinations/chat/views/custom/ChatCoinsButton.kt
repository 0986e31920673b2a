/*
 * Builds a rounded button in code: a bold white label centred in a FrameLayout with a ripple
 * background and elevation. Callers set the label either directly with setText or from a coin
 * amount with setCoinsAmount, which picks between a plain label and one that includes the count.
 * The view also stores the first nonzero width it is laid out with.
 */
package zennetro.tarotdivinations.chat.views.custom

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.spreads.freestyle.px

class ChatCoinsButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    
    /**
     * Nullable, but it is assigned in init, so the null-safe calls in the setters always find the
     * label once construction is done.
     */
    private var textView: TextView? = null
    /**
     * Stays 0 until a layout reports a nonzero width. After that, later resizes do not change it.
     */
    private var originalWidth = 0
    
    init {
        textView = TextView(context).apply {
            text = context.getString(R.string.request_interpretation)
            setTextColor(Color.WHITE)
            textSize = 16f
            gravity = Gravity.CENTER
            setTypeface(null, Typeface.BOLD)
            // FrameLayout params are required because the label's parent is this FrameLayout.
            // Centre gravity places the wrapped label in the middle of the button.
            layoutParams = FrameLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }
            
            // The ripple is drawn in the accent colour over the content drawable. The mask uses
            // the same rounded shape, so the ripple is clipped to the rounded corners.
            background = RippleDrawable(
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorAccent)),
                GradientDrawable().apply {
                    setColor(ContextCompat.getColor(context, R.color.mainButtonBackground))
                    cornerRadius = 8.px()
                },
                GradientDrawable().apply {
                    setColor(ContextCompat.getColor(context, R.color.mainButtonBackground))
                    cornerRadius = 8.px()
                }
            )
            
            // Padding and corner sizes pass through px(), and the result is truncated to Int
            // because setPadding takes whole pixels.
            setPadding(16.px().toInt(), 8.px().toInt(), 16.px().toInt(), 8.px().toInt())
        }
        
        addView(textView)
        elevation = 8.px()
    }
    
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The zero check means a first layout with width 0 does not lock the value.
        if (originalWidth == 0) {
            originalWidth = w
        }
    }
    
    fun setText(text: String) {
        textView?.text = text
    }
    
    fun setCoinsAmount(coins: Int) {
        // A count of exactly 0 gives the plain label. Any other value, including a negative one,
        // fills the template, so 5 is written into the template as 5.
        if (coins == 0) {
            textView?.text = context.getString(R.string.request_interpretation_simple)
        } else {
            textView?.text = context.getString(R.string.request_interpretation_coins_template, coins)
        }
    }
}
