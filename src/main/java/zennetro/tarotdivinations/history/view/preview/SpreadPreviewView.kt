/*
 * Renders a 300dp-wide spread, either with the drawn result cards (setData) or with card backs
 * numbered by position (setDataForPreview). Both methods clear the view and scale stored
 * coordinates by the box width over the screen's shorter side. They then shift the places to
 * centre them horizontally and start them at the top, and size the view to the places' vertical
 * span. In the preview, each place is a wrapper FrameLayout that holds a rotated card back and an
 * upright round number badge. Neither list may be empty, because minOf and maxOf throw on empty
 * input.
 */
package zennetro.tarotdivinations.history.view.preview

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.makeramen.roundedimageview.RoundedImageView

import zennetro.tarotdivination.core.database.models.journal.MySpreadPlaceItem
import zennetro.tarotdivinations.design.repository.cards_back.CardBackRepository
import zennetro.tarotdivinations.myspreadhistory.models.MySpreadItemResult
import zennetro.tarotdivinations.utils.colorPrimary
import zennetro.tarotdivinations.utils.setCardByID

import kotlin.random.Random

class SpreadPreviewView @JvmOverloads constructor(
	context: Context, attributeSet: AttributeSet? = null, style: Int = 0
) : FrameLayout(context, attributeSet, style) {

	private val VIEW_WIDTH = px(300)
	private val PLACE_HEIGHT = px(100)
	private val PLACE_WIDTH = px(86)

	init {
		clipChildren = false
		clipToPadding = false
		clipToOutline = false
	}

	/**
	 * Each result is shown as its drawn card, rounded by 2dp, at the scaled position with its
	 * stored rotation and no random tilt.
	 */
	fun setData(
		items: List<MySpreadItemResult>,
		width: Int = Resources.getSystem().displayMetrics.widthPixels,
		height: Int = Resources.getSystem().displayMetrics.heightPixels
	) {
		removeAllViews()
		// On a square screen the ratio stays 1, leaving the coordinates unscaled.
		val ratio = if (height > width) {
			VIEW_WIDTH / width.toFloat()
		} else if (height == width) {
			1f
		} else {
			VIEW_WIDTH / height.toFloat()
		}

		val MIN_Y = items.minOf {
			it.posY * ratio
		}
		val MAX_Y = items.maxOf {
			it.posY * ratio
		} + PLACE_HEIGHT

		val MIN_X = items.minOf {
			it.posX * ratio
		}
		val MAX_X = items.maxOf {
			it.posX * ratio
		} + PLACE_WIDTH
		val OFFSET_X = (VIEW_WIDTH - (MIN_X + MAX_X)) / 2

		// Unlike setDataForPreview, no gravity is set on these params.
		layoutParams = LinearLayout.LayoutParams(VIEW_WIDTH.toInt(), (MAX_Y - MIN_Y).toInt())

		items.forEach {
			val image = RoundedImageView(context).apply {
				cornerRadius = px(2)
				setCardByID(it.resultImageId)
				x = it.posX * ratio + OFFSET_X
				y = it.posY * ratio - MIN_Y
				rotation = it.rotation.toFloat()
			}

			addView(image, PLACE_WIDTH.toInt(), PLACE_HEIGHT.toInt())
		}
	}

	fun setDataForPreview(
		items: List<MySpreadPlaceItem>,
		width: Int = Resources.getSystem().displayMetrics.widthPixels,
		height: Int = Resources.getSystem().displayMetrics.heightPixels,
		addRotation: Boolean = false
	) {
		removeAllViews()
		// Here a square screen takes the else branch and still scales by the height.
		val ratio = if (height > width) {
			VIEW_WIDTH / width.toFloat()
		} else {
			VIEW_WIDTH / height.toFloat()
		}

		val MIN_Y = items.minOf {
			it.posY * ratio
		}
		val MAX_Y = items.maxOf {
			// MAX_Y already has MIN_Y taken off, so it is the view height directly. For example,
			// posY from 100 to 400 with ratio 0.5 and a 100px place gives 200 + 100 - 50 = 250.
			it.posY * ratio
		} + PLACE_HEIGHT - MIN_Y

		val MIN_X = items.minOf {
			it.posX * ratio
		}
		val MAX_X = items.maxOf {
			it.posX * ratio
		} + PLACE_WIDTH
		val OFFSET_X = (VIEW_WIDTH - (MIN_X + MAX_X)) / 2

		layoutParams = LinearLayout.LayoutParams(VIEW_WIDTH.toInt(), MAX_Y.toInt()).apply {
			gravity = Gravity.CENTER
		}

		items.forEachIndexed { index, item ->
			FrameLayout(context).apply {
				RoundedImageView(context).apply {
					cornerRadius = px(12)
					rotation = item.rotation.toFloat()

					// The tilt of 1 or 2 degrees either way is applied to the card image only, so
					// the badge stays level.
					if (addRotation) {
						var randomRotation = Random.nextInt(1, 3)
						if (Random.nextBoolean()) {
							randomRotation = -randomRotation
						}
						rotation += randomRotation
					}
					CardBackRepository.initCardBack(this)

					// RoundedImageView is not a ViewGroup, so this addView resolves to the wrapper
					// FrameLayout from the outer apply.
					addView(this)
				}

				TextView(context).apply {
					setTextColor(Color.WHITE)
					setTypeface(Typeface.DEFAULT, Typeface.BOLD)
					setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
					background = GradientDrawable().apply {
						setColor(ColorStateList.valueOf(context.colorPrimary))
						shape = GradientDrawable.OVAL
					}
					text = (index + 1).toString()
					gravity = Gravity.CENTER

					// Likewise adds the badge to the wrapper as a 32dp square. The cast then sees
					// the FrameLayout params that addView assigned, and centres the badge over the
					// card.
					addView(this, px(32).toInt(), px(32).toInt())
					(layoutParams as? FrameLayout.LayoutParams)?.apply {
						gravity = Gravity.CENTER
					}
				}

				// These x and y belong to the wrapper, so the card and its badge move together.
				x = item.posX * ratio + OFFSET_X
				// Sideways cards are shifted down so they stay inside the preview
				y = if (item.rotation == 90 || item.rotation == 270) {
					item.posY * ratio - MIN_Y + px(16)
				} else {
					item.posY * ratio - MIN_Y
				}
				// Qualified so the wrapper is added to this view, not to itself, at the full place
				// size.
				this@SpreadPreviewView.addView(this, PLACE_WIDTH.toInt(), PLACE_HEIGHT.toInt())
			}
		}
	}

	private fun px(value: Int) = TypedValue.applyDimension(
		TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), Resources.getSystem().displayMetrics
	)
}
