package zennetro.tarotdivinations.design.repository.background

import android.graphics.Bitmap

/**
 * Stretches to the exact target size. 1200x800 becomes 600x600 (factors 0.5 and 0.75), ignoring
 * aspect ratio.
 */
fun Bitmap.scaleTo(newWidth: Float, newHeight: Float): Bitmap? {
    val scaleWidth: Float = newWidth / width
    val scaleHeight: Float = newHeight / height
    return Bitmap.createScaledBitmap(
        this,
        (width * scaleWidth).toInt(),
        (height * scaleHeight).toInt(),
        true
    ).also {
        // The receiver is unusable after this, unless it was returned as is.
        if (it !== this) recycle()
    }
}
