/*
 * Provides a FrameLayout that can draw a faint grid of lines behind its children, switched on and
 * off by toggleCells(). onSizeChanged stores the size that drawCells uses to centre lines spaced
 * cellSpacing apart.
 */
package zennetro.tarotdivinations.myspreads.create.features.lib

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout

import zennetro.tarotdivinations.spreads.freestyle.px

import kotlin.math.roundToInt

class CellsFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    style: Int = 0
) : FrameLayout(context, attrs, style) {

    init {
        // FrameLayout skips onDraw by default; without this the grid is never drawn.
        setWillNotDraw(false)
    }

    private var sWidth = 0
    private var sHeight = 0

    private val cellSpacing = 70.px().toFloat()
    private val cellWidth = 3.px().toFloat()

    private var drawCells = false

    private val cellsPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = cellWidth
        val primColor = TypedValue()
        context.theme.resolveAttribute(android.R.attr.textColor, primColor, true)
        color = primColor.data
        alpha = 40
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        sWidth = w
        sHeight = h
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Drawn before super.onDraw, and children are drawn after onDraw, so the lines sit beneath
        // them.
        drawCells(canvas)
        super.onDraw(canvas)
    }

    private fun drawCells(c: Canvas) {
        if (!drawCells) {
            return
        }

        // vertical
        val verticalCells = (sWidth / cellSpacing).roundToInt()
        var startCellVX = (sWidth - cellSpacing * verticalCells) / 2
        repeat(verticalCells) {
            c.drawLine(startCellVX, 0f, startCellVX, sHeight.toFloat(), cellsPaint)
            startCellVX += cellSpacing
        }

        val horizontalCells = (sHeight / cellSpacing).roundToInt()
        var startCellHY = (sHeight - cellSpacing * horizontalCells) / 2
        // One more line than the rounded count: height 500 gives 2, start 40, lines at 40, 250 and
        // 460.
        repeat(horizontalCells + 1) {
            c.drawLine(0f, startCellHY, sWidth.toFloat(), startCellHY, cellsPaint)
            startCellHY += cellSpacing
        }
    }

    fun toggleCells() {
        drawCells = !drawCells
        invalidate()
    }
}
