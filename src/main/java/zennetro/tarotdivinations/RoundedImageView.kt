/*
 * Draws an image view whose output is clipped to a rounded rectangle covering the whole view, with
 * corner radius cornerInset. onDraw sets the clip before the normal image drawing, so anything the
 * base class paints is cut at the corners. calculateSize works out where the drawable would sit
 * when scaled to the view's height and centred horizontally.
 */
package zennetro.tarotdivinations

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import zennetro.tarotdivinations.spreads.freestyle.px

class RoundedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var drawableBitmap: Bitmap? = null
    private var sourceBitmap: Bitmap? = null
    private var rectF: RectF = RectF()
    private var scaleFactor = 0f
    private var imageWidth = 0f
    private var imageHeight = 0f

    val cornerInset = 18.px()

    init {
        paint.strokeWidth = 100.px()
        paint.color = Color.BLACK
    }

    override fun onDraw(canvas: Canvas) {
        // With zero width or height nothing is drawn at all, including the base image.
        if (width > 0 && height > 0) {
            val clipPath = Path()
            clipPath.addRoundRect(
                RectF(0f, 0f, width.toFloat(), height.toFloat()),
                cornerInset,
                cornerInset,
                Path.Direction.CW
            )
            canvas.clipPath(clipPath)
            super.onDraw(canvas)
        }
    }

    private fun calculateSize(){
        // Scales to the view height: a 300x500 drawable in a 400x600 view gives scale 1.2, an
        // image of 360x600, and a rect spanning 20..380 across and 0..600 down.
        scaleFactor = height.toFloat() / this.drawable.intrinsicHeight

        imageWidth = scaleFactor * this.drawable.intrinsicWidth
        imageHeight = scaleFactor * this.drawable.intrinsicHeight

        rectF = RectF((width - imageWidth)/2, 0f, width - ((width - imageWidth)/2), imageHeight)

        sourceBitmap = Bitmap.createBitmap(rectF.right.toInt(), rectF.bottom.toInt(), Bitmap.Config.ARGB_8888)
        drawableBitmap = (this.drawable as? BitmapDrawable)?.bitmap

        invalidate()
    }
}
