/*
 * A capsule-shaped text button that shows one quiz answer and can later be revealed as right or
 * wrong, or faded out. The isRevealed flag makes each reveal or hide take effect once, and a
 * revealed button loses its click listener so it stops answering taps. init must run before the
 * button is added to its parent, because it sets FlexboxLayout layout params, its text and the
 * isRight flag that every reveal reads.
 */
package zennetro.tarotdivinations.learn.view.quiz.texts

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.google.android.flexbox.FlexboxLayout
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.spreads.freestyle.invisible
import zennetro.tarotdivinations.spreads.freestyle.px
import zennetro.tarotdivinations.utils.fadeOut
import zennetro.tarotdivinations.utils.fsAnimateAppear
import zennetro.tarotdivinations.utils.shake
import java.util.Locale

class AnswerButtonView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

	init {
		setBackgroundResource(R.drawable.bg_capsule_reading_button)
		gravity = Gravity.CENTER
		setTextSize(TypedValue.COMPLEX_UNIT_SP,  15f)
		elevation = 8.px()
		setPadding(16.px().toInt(), 8.px().toInt(), 16.px().toInt(), 8.px().toInt())
	}

	private var isRevealed = false
	var isRight: Boolean = false

	/**
	 * Overrides the text size, elevation and padding set in the init block to give a more compact
	 * button, so call it before layout.
	 */
	fun initForSmaller() {
	    setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
	    elevation = 4.px()
	    setPadding(10.px().toInt(), 6.px().toInt(), 10.px().toInt(), 6.px().toInt())
	}

	override fun callOnClick(): Boolean {
		return super.callOnClick()
	}

	/**
	 * Used for the tapped button. A right answer plays the appear animation; a wrong one shakes
	 * and then tints. Unlike the other reveals it does not check isRevealed first.
	 */
	fun revealAsMain() {
		if (isRight) {
			revealAsRight()
		} else {
			shake { tintBackgroundByAnswer() }
		}
		isRevealed = true
	}

	fun revealNoAnimation() {
	    if (isRevealed) return
	    if (isRight) revealAsRight() else tintBackgroundByAnswer()
	    isRevealed = true
	}

	/**
	 * Called for the tapped right button, or for the right button in the group after a wrong tap;
	 * the guard stops it from animating twice.
	 */
	fun revealAsRight() {
		if (isRevealed) return
		fsAnimateAppear { tintBackgroundByAnswer() }
		isRevealed = true
	}

	/**
	 * A background tint keeps the capsule drawable's shape. Clearing the listener makes a revealed
	 * answer inert.
	 */
	private fun tintBackgroundByAnswer() {
		backgroundTintList = ColorStateList.valueOf(resultBackgroundColor)
		setOnClickListener(null)
	}

	private val resultBackgroundColor: Int
		get() = ContextCompat.getColor(context, if (isRight) R.color.rightBackgroundColor else R.color.wrongBackgroundColor)

	/**
	 * Already revealed buttons return early and stay visible with their tint. Setting the flag
	 * before the fade stops later reveal calls on a fading button.
	 */
	fun hide() {
		if (isRevealed) return
		isRevealed = true
		fadeOut { invisible() }
	}

	fun init(keyword: String, isRight: Boolean, margin: Int = 4.px().toInt()) {
		this.isRight = isRight
		// Removes every period, capitalizes the first character for the default locale, then
		// trims, e.g. "new beginnings." becomes "New beginnings".
		text = keyword.replace(".", "").capitalize(Locale.getDefault()).trim()
		// FlexboxLayout params mean the button expects a FlexboxLayout parent.
		layoutParams = FlexboxLayout.LayoutParams(
			FlexboxLayout.LayoutParams.WRAP_CONTENT,
			FlexboxLayout.LayoutParams.WRAP_CONTENT
		).apply {
			setMargins(margin, margin, margin, margin)
		}
	}

}
