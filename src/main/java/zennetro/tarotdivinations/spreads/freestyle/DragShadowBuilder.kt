/*
 * Sizes a drag shadow to the axis-aligned box that holds the dragged view after its scale and
 * rotation. It draws the view scaled, rotated and centred in that box. The touch point is the box
 * centre, so the shadow sits centred under the finger.
 */
package zennetro.tarotdivinations.spreads.freestyle

import android.graphics.Canvas
import android.graphics.Point
import android.view.View
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

class DragShadowBuilder(view: View) : View.DragShadowBuilder(view) {

    private val width: Int
    private val height: Int

    private val scaledWidth: Int
    private val scaledHeight: Int

    private var rotationRad: Double
    private var sinAbs: Double
    private var cosAbs: Double

    init {
        rotationRad = Math.toRadians(view.rotation.toDouble())
        scaledWidth = (view.width * view.scaleX).toInt()
        scaledHeight = (view.height * view.scaleY).toInt()

        sinAbs = abs(sin(rotationRad))
        cosAbs = abs(cos(rotationRad))

        // Bounding box of a rotated rectangle: for example, a scaled 100x200 view at 90 degrees
        // gives sin 1 and cos about 0, so the box is 200 wide and 100 high.
        width = abs(scaledWidth * cosAbs + scaledHeight * sinAbs).toInt()
        height = abs(scaledWidth * sinAbs + scaledHeight * cosAbs).toInt()
    }

    override fun onDrawShadow(canvas: Canvas) {
        // Canvas calls apply to drawing in reverse order, so the unscaled view is first centred in
        // the box, then rotated and scaled about the box centre.
        canvas.scale(view.scaleX, view.scaleY, width / 2f, height / 2f)
        canvas.rotate(view.rotation, (width / 2).toFloat(), (height / 2).toFloat())
        canvas.translate((width - view.width) / 2f, (height - view.height) / 2f)
        super.onDrawShadow(canvas)
    }

    override fun onProvideShadowMetrics(outShadowSize: Point?, outShadowTouchPoint: Point?) {
        outShadowSize?.x = width
        outShadowSize?.y = height

        outShadowTouchPoint?.x = outShadowSize?.x!! / 2
        outShadowTouchPoint?.y = outShadowSize?.y!! / 2

        log()
    }

    private fun log() {
    }
}
