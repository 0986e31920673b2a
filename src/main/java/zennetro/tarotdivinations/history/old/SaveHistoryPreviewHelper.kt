/*
 * Shrinks a captured bitmap into a small PNG thumbnail in the app's private files directory and
 * reads such thumbnails back. saveBitmap trims empty pixels, scales the crop so its longer side is
 * maxSize, and writes it as folderName/id.png. getSavedPreview reads that same path, so both calls
 * need matching folder names and ids.
 */
package zennetro.tarotdivinations.history.old

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import zennetro.tarotdivinations.spreads.freestyle.cropEmptyPixels
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object SaveHistoryPreviewHelper {

    private const val maxSize = 200

    fun saveBitmap(context: Context, originalViewScreen: Bitmap, folderName: String, id: Int): Job {
        // Runs on Dispatchers.Default in the process-wide lifecycle scope, so the work is not tied
        // to one screen; the returned Job lets callers wait for the write.
        return ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.Default) {
            val screenShot = originalViewScreen.cropEmptyPixels()

            // Scale so that the longer side equals maxSize, keeping the aspect ratio
            val bmp = if (screenShot.width > screenShot.height) {
                // Example: a 400x300 crop takes this branch and becomes 200x150, while a 300x600
                // or square crop falls to the else branch and gives 100x200 or 200x200.
                Bitmap.createBitmap(
                    maxSize,
                    (maxSize * (screenShot.height.toFloat() / screenShot.width)).toInt(),
                    Bitmap.Config.ARGB_8888
                )
            } else {
                Bitmap.createBitmap(
                    (maxSize * (screenShot.width.toFloat() / screenShot.height)).toInt(),
                    maxSize,
                    Bitmap.Config.ARGB_8888
                )
            }

            // A null source rectangle draws the whole crop stretched into the destination
            // rectangle, which is what performs the downscale.
            Canvas(bmp).drawBitmap(
                screenShot,
                null,
                Rect(0, 0, bmp.width, bmp.height),
                null
            )

            val dir = File(context.filesDir, folderName)
            if (!dir.exists()) dir.mkdir()
            val file = File(dir, "$id.png")

            FileOutputStream(file).use { outputStream ->
                bmp.compress(Bitmap.CompressFormat.PNG, 80, outputStream)
            }
        }
    }

    fun getSavedPreview(context: Context, folderName: String, id: Int): Bitmap? {
        val dir = File(context.filesDir, folderName)
        if (!dir.exists()) return null
        val file = File(dir, "$id.png")
        if (!file.exists()) return null
        return BitmapFactory.decodeFile(file.path)
    }
}
