/*
 * An image view that shows a blank card drawable stretched to fill its bounds, keeps the
 * desiredWidth to desiredHeight proportion unless the parent fixes the width, and clips all
 * drawing to a rounded rectangle. onMeasure picks the height first from the parent's mode and
 * derives the width from it, then hands both to the base measurement; onDraw rebuilds the clip
 * path for the current size before the image is drawn.
 */
package zennetro.tarotdivinations.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.myspreads.defaultPlaceHeight
import zennetro.tarotdivinations.spreads.freestyle.px
import kotlin.math.min

class CardImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, style: Int = 0)
    : AppCompatImageView(context, attrs, style) {
    private val rectPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
    }
    private val cardPadding = 4.px()
    private val scaleMatrix = Matrix()
    private val path = Path()
    private val cornerRadii = 5.px()
    private val desiredWidth = 68.px().toInt()
    /**
     * The natural height when the parent gives no exact height, and the divisor in onMeasure's
     * ratio, so it must not be 0.
     */
    private val desiredHeight = defaultPlaceHeight().toInt()
    private val whiteRoundRect = RectF()
    private val imagePadding = 1.px()

    init {
        setImageResource(R.drawable.blank_freestyle_card)
        scaleType = ScaleType.FIT_XY
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        // EXACTLY keeps the parent's size, AT_MOST takes the smaller of the offer and
        // desiredHeight, and UNSPECIFIED takes desiredHeight.
        val newHeight = when (heightMode) {
            MeasureSpec.EXACTLY -> heightSize
            MeasureSpec.AT_MOST -> min(heightSize, desiredHeight)
            else -> desiredHeight
        }
        // Any non-exact width follows the computed height at the desiredWidth : desiredHeight
        // ratio; e.g. a newHeight of 1.5 × desiredHeight gives 1.5 × desiredWidth.
        val newWidth = if (widthMode == MeasureSpec.EXACTLY) {
            widthSize
        } else {
            (desiredWidth * (newHeight.toFloat() / desiredHeight)).toInt()
        }
        // The computed sizes go to the base class with the parent's original modes kept.
        val widthMeasureSpec2 = MeasureSpec.makeMeasureSpec(newWidth, widthMode)
        val heightMeasureSpec2 = MeasureSpec.makeMeasureSpec(newHeight, heightMode)
        whiteRoundRect.set(
            paddingLeft.toFloat(),
            paddingTop.toFloat(),
            newWidth - paddingRight.toFloat(),
            newHeight - paddingBottom.toFloat()
        )
        super.onMeasure(widthMeasureSpec2, heightMeasureSpec2)
    }

    override fun onDraw(canvas: Canvas) {
        val width = width.toFloat()
        val height = height.toFloat()
        // Rebuild the rounded clip for the current size
        path.reset()
        // Eight values give an x and y radius for each of the four corners, all cornerRadii, so
        // every corner rounds alike; the shape spans the whole view, ignoring padding.
        path.addRoundRect(
            0f,
            0f,
            width,
            height,
            floatArrayOf(cornerRadii, cornerRadii, cornerRadii, cornerRadii, cornerRadii, cornerRadii,
                cornerRadii, cornerRadii),
            Path.Direction.CW
        )

        // Clipping before super.onDraw makes the drawable itself render inside the rounded shape,
        // so its square corners are cut off.
        canvas.clipPath(path)
        super.onDraw(canvas)
    }
}
