package zennetro.tarotdivinations.freestyle

import android.graphics.Canvas
import android.graphics.Point
import android.view.View
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

class DragShadowBuilder(view: View) : View.DragShadowBuilder(view) {

    // Угол поворота элемента в радианах
    private val rotationRad = Math.toRadians(view.rotation.toDouble())

    // Ширина перетягиваемой вьюшки с учётом масштабирования
    private val w = (view.width * view.scaleX).toInt()

    // Высота перетягиваемой вьюшки с учётом масштабирования
    private val h = (view.height * view.scaleY).toInt()

    /**
     * Absolute sin and cos give the bounding box of the rotated rectangle for any angle. With
     * w=100, h=200 at 90°, s=1 and c=0, so the box is 200×100. At 45° both are about 0.707, so the
     * box is about 212×212.
     */
    private val s = abs(sin(rotationRad))
    private val c = abs(cos(rotationRad))

    // Ширина перетягиваемой вьюшки с учётом поворота
    private val width = (w * c + h * s).toInt()

    // Высота перетягиваемой вьюшки с учётом поворота
    private val height = (w * s + h * c).toInt()

    override fun onProvideShadowMetrics(outShadowSize: Point?, outShadowTouchPoint: Point?) {
        // Задаем значения для размера тени
        outShadowSize?.x = width
        outShadowSize?.y = height

        // Назначаем точку касания
        outShadowTouchPoint?.x = outShadowSize?.x!! / 2
        outShadowTouchPoint?.y = outShadowSize?.y!! / 2

        log()
    }

    override fun onDrawShadow(canvas: Canvas?) {
        // Scale and rotate pivot on the box centre, and the translate centres the unscaled view
        // inside the box. This keeps the rotated card inside the shadow bounds.
        canvas?.scale(view.scaleX, view.scaleY, width / 2f, height / 2f)
        canvas?.rotate(view.rotation, (width / 2).toFloat(), (height / 2).toFloat())
        canvas?.translate((width - view.width) / 2f, (height - view.height) / 2f)
        super.onDrawShadow(canvas)
    }

    private fun log() {
    }

}
