package zennetro.tarotdivinations

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import java.io.File

/** Saves what [root] shows, laid out on a 1080 × 1920 screen, as screenshots/[name].png (tests under @GraphicsMode(NATIVE)). */
fun screenshot(root: View, name: String) {
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
    root.layout(0, 0, 1080, root.measuredHeight)
    val bitmap = Bitmap.createBitmap(1080, root.measuredHeight, Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bitmap))
    val file = File(System.getProperty("screenshotDir") ?: "target/screenshots", "$name.png").apply { parentFile!!.mkdirs() }
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}
