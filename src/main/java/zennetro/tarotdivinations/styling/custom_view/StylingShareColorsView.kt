/*
 * Draws the view's rectangle split along its top-right to bottom-left diagonal into two triangles,
 * each filled with its own color, inside a rounded-corner outline. onSizeChanged rebuilds all
 * three paths from the new width and height and requests a redraw. onDraw clips to the rounded
 * outline and then fills the upper-left triangle before the lower-right one. setColors replaces
 * both fill colors and redraws.
 */
package zennetro.tarotdivinations.styling.custom_view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

import zennetro.tarotdivinations.spreads.freestyle.px

class StylingShareColorsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    style: Int = 0
) : View(context, attrs, style) {

    /**
     * These paths stay null until the first size change, so onDraw draws nothing before the view
     * is measured.
     */
    private var clipShape: Path? = null
    private var triangleBottom: Path? = null
    private var triangleTop: Path? = null

    private val clipCornerRadius = 8.px()

    private val paintTop = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
    }
    /**
     * The copy constructor copies the settings of a fresh anti-aliased paint, so this paint is
     * anti-aliased too.
     */
    private val paintBottom = Paint(Paint(Paint.ANTI_ALIAS_FLAG)).apply {
        color = Color.WHITE
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        triangleTop = Path().run {
            moveTo(0f, 0f)
            lineTo(w.toFloat(), 0f)
            lineTo(0f, h.toFloat())
            lineTo(0f, 0f)
            close()
            this
        }
        triangleBottom = Path().run {
            moveTo(w.toFloat(), 0f)
            lineTo(w.toFloat(), h.toFloat())
            lineTo(0f, h.toFloat())
            lineTo(w.toFloat(), 0f)
            close()
            this
        }
        clipShape = Path().run {
            moveTo(0f, 0f)
            // The eight values are an x and y radius for each of the four corners.
            addRoundRect(
                0f,
                0f,
                w.toFloat(),
                h.toFloat(),
                floatArrayOf(
                    clipCornerRadius,
                    clipCornerRadius,
                    clipCornerRadius,
                    clipCornerRadius,
                    clipCornerRadius,
                    clipCornerRadius,
                    clipCornerRadius,
                    clipCornerRadius
                ),
                Path.Direction.CW
            )
            this
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Clipping before both fills gives the triangles' outer corners the rounded shape.
        clipShape?.also(canvas::clipPath)
        triangleTop?.also {
            canvas.drawPath(it, paintTop)
        }
        triangleBottom?.also {
            canvas.drawPath(it, paintBottom)
        }
    }

    fun setColors(top: Int, bottom: Int) {
        paintTop.color = top
        paintBottom.color = bottom
        invalidate()
    }
}
