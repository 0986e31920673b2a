/*
 * A rounded card image that serves as one answer in an image quiz. init sets the card and its
 * Flexbox size, then reveal or hide calls show the result. isRevealed makes each card react only
 * once, and tinting also removes the click listener so a revealed card ignores further taps.
 */
package zennetro.tarotdivinations.learn.view.quiz.images

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.google.android.flexbox.FlexboxLayout
import com.makeramen.roundedimageview.RoundedImageView
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.spreads.freestyle.invisible
import zennetro.tarotdivinations.spreads.freestyle.px
import zennetro.tarotdivinations.utils.fadeOut
import zennetro.tarotdivinations.utils.fsAnimateAppear
import zennetro.tarotdivinations.utils.setCardByID
import zennetro.tarotdivinations.utils.shake

class QuizCardImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    style: Int = 0
) : RoundedImageView(context, attrs, style) {

    private var isRevealed: Boolean = false
    var isRight = false

    init {
        cornerRadius = 5.px()
    }

    /**
     * Called on the tapped card: a right pick animates in and a wrong one shakes, and both are
     * then tinted.
     */
    fun revealAsMain() {
        if (isRight) {
            revealAsRight()
        } else {
            shake { tintByAnswer() }
        }
        isRevealed = true
    }

    fun revealAsRight() {
        if (isRevealed) return
        fsAnimateAppear { tintByAnswer() }
        isRevealed = true
    }

    private fun tintByAnswer() {
        setColorFilter(getResultBackgroundColor(), PorterDuff.Mode.DARKEN)
        setOnClickListener(null)
    }

    private fun getResultBackgroundColor(): Int {
        return ContextCompat.getColor(context, if (isRight) R.color.rightBackgroundColorImage else R.color.wrongBackgroundColorImage)
    }

    /**
     * Fades out a card that no reveal has touched yet, then calls invisible() on it.
     */
    fun hide() {
        if (isRevealed) return
        isRevealed = true
        val context = this
        fadeOut {
            context.invisible()
        }
    }

    fun init(cardId: Int, isRight: Boolean) {
        this.isRight = isRight
        setCardByID(cardId)
        // Fixed 90 by 150 size with an 8 margin on every side, each value passed through px().
        val params = FlexboxLayout.LayoutParams(90.px().toInt(), 150.px().toInt())
        val margin = 8.px().toInt()
        params.setMargins(margin, margin, margin, margin)
        layoutParams = params
    }

    override fun callOnClick(): Boolean = super.callOnClick()

}
