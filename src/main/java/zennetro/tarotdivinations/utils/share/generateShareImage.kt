/*
 * Writes the bitmap into the file as full-quality JPEG and returns whether compression succeeded.
 */
package zennetro.tarotdivinations.utils.share

import android.graphics.Bitmap
import java.io.File

internal suspend fun saveCardsImage(resultFile: File, bitmap: Bitmap): Boolean = resultFile
    .outputStream()
    .use {
        bitmap.compress(
            Bitmap.CompressFormat.JPEG,
            100,
            it
        )
    }
