package zennetro.tarotdivinations.utils.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import androidx.core.graphics.ColorUtils
import zennetro.tarotdivinations.design.repository.share_style.ShareStyleRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.random.Random

/**
 * Draws a blurred hexagon lattice over a vertical gradient, using the current share style colours.
 */
object SilkBitmapGenerator {

    /** Returns an ARGB_8888 bitmap sized width × height. */
    suspend fun generate(
        context: Context,
        width: Int,
        height: Int,
        side: Float = min(width, height) * 0.08f     // bigger ⇒ fewer tiles
    ): Bitmap = withContext(Dispatchers.Default) {

        val style = ShareStyleRepository.getCurrentShareStyle(context)
        val bg = style.colorBackground
        val lineColor = style.colorStars

        val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)

        /* ─── base gradient (silk feel) ─── */
        val paint = Paint().apply {
            // Top is the background blended a quarter toward white, bottom a quarter toward black.
            shader = LinearGradient(
                0f, 0f, 0f, height.toFloat(),
                lighten(bg, .25f), darken(bg, .25f),
                Shader.TileMode.CLAMP
            )
        }
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)

        /* ─── deterministic RNG for stable alphas ─── */
        val rnd = Random(hash(width, height, bg, lineColor))

        /* ─── stroke paint for hexes ─── */
        val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.style = Paint.Style.STROKE
            strokeWidth = side * 0.08f
            color = ColorUtils.setAlphaComponent(lineColor, 80)     // base alpha, per-hex override
            // Blur radius follows stroke width, so the glow scales with side.
            maskFilter = BlurMaskFilter(strokeWidth * 1.2f, BlurMaskFilter.Blur.NORMAL)
        }

        /* ─── hexagon grid ─── */
        val dx = side * 1.5f                              // horizontal gap
        val dy = side * sqrt(3f)                          // vertical gap
        // Example: 1000×1000 gives side 80, dx 120, dy ≈138.6, so cols = 9+1 and rows = 15+1 (rows sit
        // at half dy). The inclusive loops below then draw 11 columns by 17 rows, with partial hexes
        // at the edges.
        val cols = ceil(width / dx).toInt() + 1
        val rows = ceil(height / (dy * 0.5f)).toInt() + 1

        for (row in 0..rows) {
            val yCenter = row * dy * 0.5f
            for (col in 0..cols) {
                // odd rows are shifted by half a column
                val xCenter = col * side * 1.5f + if (row % 2 == 1) side * 0.75f else 0f
                // Alphas come from the seeded generator, so the same inputs always redraw the same
                // pattern.
                strokePaint.alpha = rnd.nextInt(50) + 50     // alpha 50–99
                canvas.drawPath(hexPath(xCenter, yCenter, side), strokePaint)
            }
        }
        bmp
    }

    /* ---------- helpers ---------- */

    private fun hexPath(cx: Float, cy: Float, s: Float): Path {
        val path = Path()
        for (i in 0..5) {
            // Six vertices at 60° steps, starting 30° off the x-axis.
            val angle = Math.PI / 3.0 * i + Math.PI / 6.0   // pointy-top
            val x = cx + s * cos(angle).toFloat()
            val y = cy + s * sin(angle).toFloat()
            if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        path.close()
        return path
    }

    private fun lighten(c: Int, f: Float) =
        ColorUtils.blendARGB(c, Color.WHITE, f)

    private fun darken(c: Int, f: Float) =
        ColorUtils.blendARGB(c, Color.BLACK, f)

    /**
     * The seed depends only on size and both colours. Long arithmetic keeps the products from
     * overflowing Int.
     */
    private fun hash(w: Int, h: Int, c1: Int, c2: Int): Long {
        var x = ((w * 31L + h) * 31L + c1) xor c2.toLong()
        return x
    }
}
