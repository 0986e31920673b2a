package zennetro.tarotdivinations.myspreads

import android.graphics.Outline
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView

import zennetro.tarotdivinations.spreads.freestyle.px

/**
 * The outline follows the drawable as drawn, not the view bounds, so the shadow matches the
 * visible card.
 */
class CardBounds : ViewOutlineProvider() {
    override fun getOutline(view: View?, outline: Outline?) {
        // Without a drawable the outline is left unchanged.
        if (view is ImageView && view.drawable != null) {
            val bounds = Rect(view.drawable.bounds)
            val rectF = RectF(bounds)

            // Map the rect to the coordinate space used by the image view:
            // This takes any scaling/cropping into account.
            val imageMatrix = view.imageMatrix
            imageMatrix.mapRect(rectF)

            // Round back to integer bounds
            rectF.round(bounds)

            // The left edge moves in by px(1) before rounding with radius px(3).
            bounds.left += 1.px().toInt()

            outline?.setRoundRect(bounds, 3.px())
        }
    }
}
