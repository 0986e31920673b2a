/*
 * Extension helpers for spread screens: theme ripple backgrounds and foregrounds, rounded outline
 * shadows for card images, card sizes scaled by a stored preference, and a card id and description
 * kept as view tags on RoundedImageView.
 */
package zennetro.tarotdivinations.myspreads

import android.content.Context
import android.graphics.Outline
import android.graphics.Rect
import android.graphics.RectF
import android.util.TypedValue
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView

import androidx.core.content.res.ResourcesCompat

import com.makeramen.roundedimageview.RoundedImageView

import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.helpers.SharedHelper
import zennetro.tarotdivinations.spreads.freestyle.px
import zennetro.tarotdivinations.utils.setCardByID

fun View.setSelectableBackground() {
    val out = TypedValue()
    // Resolves the theme's borderless selectable attribute to a drawable resource id; passing true
    // follows references so that resourceId is filled in.
    context.theme.resolveAttribute(R.attr.selectableItemBackgroundBorderless, out, true)
    setBackgroundResource(out.resourceId)
}

fun View.setSelectableForeground() {
    val out = TypedValue()
    context.theme.resolveAttribute(R.attr.selectableItemBackgroundBorderless, out, true)
    // Same ripple as above, but set as the foreground, so it draws over the content instead of
    // behind it.
    foreground = ResourcesCompat.getDrawable(context.resources, out.resourceId, context.theme)
}

fun ImageView.setElevation() {
    // CardBounds outlines the drawn image rather than the whole view, with a 1.px() left inset and
    // 3.px() corners, so the shadow follows the card.
    outlineProvider = CardBounds()
    elevation = 3.px()
}

fun ImageView.setBlankElevation() {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            if (view is ImageView && view.drawable != null) {
                val bounds = Rect(view.drawable.bounds)
                val rectF = RectF(bounds)

                // Map the rect to the coordinate space used by the image view:
                // This takes any scaling/cropping into account.
                val imageMatrix = view.imageMatrix
                // Same mapping as CardBounds, but with no left inset and a larger 8.px() corner
                // radius.
                imageMatrix.mapRect(rectF)

                // Round back to integer bounds
                rectF.round(bounds)
                outline?.setRoundRect(bounds, 8.px())
            }
        }
    }
    elevation = 3.px()
}

/**
 * Any value that is not an Int, including null, becomes 0.
 */
fun Any?.toArcanaTypeId(): Int = this as? Int ?: 0

fun defaultPlaceWidth() = 73.px()

fun defaultPlaceHeight() = 120.px()

val increasedCardSizeMultiplier = 1.3f

val Context.currentCardWidth: Float
    get() {
        return if (SharedHelper.isCardsSizeIncreased(this)) {
            // With the larger size setting on, the width is 73.px() times 1.3, and the height
            // follows the same rule with 120.px().
            defaultPlaceWidth() * increasedCardSizeMultiplier
        } else {
            defaultPlaceWidth()
        }
    }

val Context.currentCardHeight: Float
    get() {
        return if (SharedHelper.isCardsSizeIncreased(this)) {
            defaultPlaceHeight() * increasedCardSizeMultiplier
        } else {
            defaultPlaceHeight()
        }
    }

/**
 * Kept as a view tag under its own key; the getter returns null when the tag was never set or is
 * not a String.
 */
var RoundedImageView.cardDescription: String?
    get() = getTag(R.id.tagDescription) as? String
    set(desc) {
        setTag(R.id.tagDescription, desc)
    }

val RoundedImageView.cardId: Int?
    get() = getTag(R.id.tagRune) as? Int

fun RoundedImageView.setCardWithTag(id: Int?) {
    // The tag is written even when id is null, which clears cardId, but the image changes only for
    // a non-null id.
    setTag(R.id.tagRune, id)
    id?.let {
        setCardByID(it)
    }
}
