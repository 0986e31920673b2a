/*
 * Draws a miniature layout of a spread in which each place is a small ImageView placed from its
 * stored coordinates, scaled down to fit a 70dp-wide box. Each call to setData first clears the
 * old children, so a repeated call replaces the layout instead of adding to it. Positions are
 * scaled against the screen's shorter side. They are then shifted so the group is centred
 * horizontally and the topmost place touches the top edge. When reading, a place shows its real
 * card; otherwise it shows a plain rounded rectangle in an accent or category colour.
 */
package zennetro.tarotdivinations.history.view.preview

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import zennetro.tarotdivination.core.database.models.journal.MySpreadPlaceItem
import zennetro.tarotdivinations.design.repository.cards_back.CardBackRepository
import zennetro.tarotdivinations.helpers.SharedHelper
import zennetro.tarotdivinations.myspreads.main.CategoryType
import zennetro.tarotdivinations.styling.StylingHelper
import zennetro.tarotdivinations.utils.setCardByID

import kotlin.random.Random

class SmallSpreadPreviewView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, style: Int = 0
) : FrameLayout(context, attributeSet, style) {

    /**
     * All sizes are pixels converted from dp by px(), so a place is a 10x16dp slot.
     */
    private val VIEW_WIDTH = px(70)
    private val PLACE_HEIGHT = px(16)
    private val PLACE_WIDTH = px(10)

    init {
        // Rotated places and the random tilt can reach past the frame's bounds, and with clipping
        // off they are still drawn whole.
        clipChildren = false
        clipToPadding = false
        clipToOutline = false
    }

    fun setData(
        items: List<MySpreadPlaceItem>,
        tableType: Int,
        width: Int = Resources.getSystem().displayMetrics.widthPixels,
        height: Int = Resources.getSystem().displayMetrics.heightPixels,
        isReading: Boolean = false,
        addRotation: Boolean = false
    ) {
        removeAllViews()
        // Scales stored coordinates by the screen's shorter side so they map into VIEW_WIDTH. For
        // example, a VIEW_WIDTH of 140px on a 1400x2400 screen gives a ratio of 0.1, so posX 500
        // lands at 50px.
        val ratio = if (height > width) {
            VIEW_WIDTH / width.toFloat()
        } else if (height == width) {
            1f
        } else {
            VIEW_WIDTH / height.toFloat()
        }

        // minOf and maxOf throw on an empty list, so items must hold at least one place; the max
        // bounds add one place size so the last place fits inside.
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
        // Centres the span MIN_X..MAX_X. With VIEW_WIDTH 140, MIN_X 20 and MAX_X 100, the offset
        // is 10, which leaves 30px on each side.
        val OFFSET_X = (VIEW_WIDTH - (MIN_X + MAX_X)) / 2

        // The height is the vertical span of all places, and subtracting MIN_Y below puts the
        // topmost place at y 0.
        layoutParams = LinearLayout.LayoutParams(
            VIEW_WIDTH.toInt(),
            (MAX_Y - MIN_Y).toInt()
        ).apply {
            gravity = Gravity.CENTER
        }

        items.forEach {
            val image = ImageView(context).apply {
                x = it.posX * ratio + OFFSET_X
                y = it.posY * ratio - MIN_Y
                rotation = it.rotation.toFloat()
            }

            if (addRotation) {
                // Adds a tilt of 2 to 6 degrees either way on top of the stored rotation; the
                // upper bound of nextInt is exclusive.
                var randomRotation = Random.nextInt(2, 7)
                if (Random.nextBoolean()) {
                    randomRotation = -randomRotation
                }
                image.rotation = image.rotation + randomRotation
            }

            if (isReading) {
                image.setCardByID(it.cardId)
            } else {
                val back = GradientDrawable().apply {
                    val color = CardBackRepository.getAccentColor(
                        image.context,
                        SharedHelper.isDarkThemeEnabled(image.context) || StylingHelper.isInDarkMode(image.context)
                    )
                    // Uses the card back accent colour for the current dark-mode state, and when
                    // that is null falls back to the tint of the tableType category.
                    color?.let {
                        setColor(ColorStateList.valueOf(color))
                    } ?: setColor(
                        ColorStateList.valueOf(ContextCompat.getColor(
                            image.context, CategoryType.getTintByCategory(tableType)
                        ))
                    )
                    cornerRadius = px(1)
                }
                image.setImageDrawable(back)
            }

            addView(image, PLACE_WIDTH.toInt(), PLACE_HEIGHT.toInt())
        }
    }

    /**
     * Converts dp with the system display metrics rather than with this view's context.
     */
    private fun px(value: Int) = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), Resources.getSystem().displayMetrics
    )
}
