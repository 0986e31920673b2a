/*
 * Decodes a bitmap from a stream and draws it clipped to a rounded rectangle. onBoundsChange
 * rebuilds the clip path from each new bounds, and draw clips the canvas to that path before the
 * bitmap is painted.
 */
package zennetro.tarotdivinations.utils

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable

import zennetro.tarotdivinations.spreads.freestyle.px

import java.io.InputStream

class RoundedDrawable(res: Resources, inputStream: InputStream) : BitmapDrawable(res, inputStream) {

    private var roundedPath = Path()
    /**
     * Used as both the horizontal and vertical corner radius.
     */
    private var cornerRadius = 8.px()

    override fun onBoundsChange(bounds: Rect) {
        roundedPath = Path().apply {
            addRoundRect(
                RectF(
                    bounds.left.toFloat(),
                    bounds.top.toFloat(),
                    bounds.right.toFloat(),
                    bounds.bottom.toFloat()
                ),
                cornerRadius,
                cornerRadius,
                Path.Direction.CW
            )
        }
        // Called after the path is built so the base drawable still updates its own state for the
        // new bounds.
        super.onBoundsChange(bounds)
    }

    override fun draw(canvas: Canvas) {
        // Clipping before the base draw keeps bitmap pixels outside the rounded corners off the
        // canvas.
        canvas.clipPath(roundedPath)
        super.draw(canvas)
    }
}
