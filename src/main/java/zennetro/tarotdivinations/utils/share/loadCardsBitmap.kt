/*
 * Decodes the image file at the path into a mutable bitmap, or null when decoding fails.
 */
package zennetro.tarotdivinations.utils.share

import android.graphics.Bitmap
import android.graphics.BitmapFactory

internal suspend fun createCardsBitmap(preImagePath: String): Bitmap? {
    val options = BitmapFactory.Options()
    options.inMutable = true

    return BitmapFactory.decodeFile(preImagePath, options)

}
