/*
 * Draws one spread place as a rounded card, filled and then outlined, with an optional number
 * centred on it. The setters only store the number and rotation; onDraw reads them on the next
 * draw pass. For a rotation, the canvas turns about the view centre and then shifts left by
 * rotationPadding.
 */
package zennetro.tarotdivinations.myspreads.show.dialogs.description.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.spreads.freestyle.px

class SpreadDescriptionCard @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

	private var cardNumber: Int? = null

	private var cardRotation: Int? = null
		set(value) {
			field = value
			// Sideways cards need a shift to stay centered
			if (value == 90 || value == 270) {
				rotationPadding = 6.px()
			}
		}

	private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		color = ContextCompat.getColor(context, R.color.backgroundColor)
	}

	private val strokeSize = 2.px()

	private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		strokeWidth = strokeSize
		style = Paint.Style.STROKE
		color = ContextCompat.getColor(context, R.color.textColor)
	}

	private val textPaint = TextPaint(Paint(Paint.ANTI_ALIAS_FLAG).apply {
		strokeWidth = strokeSize
		color = ContextCompat.getColor(context, R.color.textColor)
		textSize = 16.px()
	})

	private val cornerRadius = 4.px()

	/**
	 * Starts at zero and is changed only by the cardRotation setter, for 90 or 270 degrees.
	 */
	private var rotationPadding = 0f

	init {
		clipToOutline = false
	}

	fun setCardNumber(number: Int) {
		cardNumber = number
	}

	fun setRotation(rotation: Int) {
		cardRotation = rotation
	}

	override fun onDraw(canvas: Canvas) {
		canvas.save()

		// The turn is about the view centre, so the card turns in place; the shift that follows
		// runs along the rotated x axis.
		cardRotation?.let { degrees ->
			canvas.rotate(degrees.toFloat(), canvas.width / 2f, canvas.height / 2f)
		}

		canvas.translate(-rotationPadding, 0f)

		canvas.drawRoundRect(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), cornerRadius, cornerRadius, backgroundPaint)

		// The outline is drawn after the fill so it stays on top of it.
		canvas.drawRoundRect(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), cornerRadius, cornerRadius, strokePaint)

		cardNumber?.let { number ->
			val textToDraw = number.toString()

			// Numbers with two or more characters get smaller text, so 12 is drawn at 13.px() and
			// 7 at 16.px().
			if (textToDraw.length > 1) {
				textPaint.textSize = 13.px()
			} else {
				textPaint.textSize = 16.px()
			}

			// The layout is as wide as the card minus one stroke width on each side, with the text
			// centred inside that width.
			val layout = StaticLayout.Builder.obtain(textToDraw, 0, textToDraw.length, textPaint, canvas.width - strokeSize.toInt() * 2)
				.setAlignment(Layout.Alignment.ALIGN_CENTER)
				.build()

			canvas.save()

			// Because the layout width is the card width minus twice the stroke, textX always
			// equals the stroke width. For example, width 60 and stroke 4 give a layout 52 wide
			// and textX = 4. textY centres the line height vertically.
			val textX = (canvas.width - layout.width) / 2f
			val textY = (canvas.height - layout.height) / 2f
			canvas.translate(textX, textY)

			layout.draw(canvas)

			canvas.restore()
		}

		// This restore undoes the rotation and shift, so the next drawing on the canvas starts
		// from the normal position.
		canvas.restore()
	}

	companion object {
		/**
		 * Place size for callers that lay out these cards; 20 by 30 makes a 2:3 portrait card.
		 */
		val PLACE_WIDTH = 20.px()
		val PLACE_HEIGHT = 30.px()
	}
}
