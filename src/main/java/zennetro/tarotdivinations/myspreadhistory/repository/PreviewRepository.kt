/*
 * Stores per-record preview thumbnails as PNG files under
 * filesDir/myspreadhistorypreview/<spreadId>/<historyRecordId>.png. savePreview crops empty
 * pixels, scales the result so its longer side is maxSize, and writes it in the background.
 * getPreviewRequest reads the file back as a Deferred bitmap, and the two delete methods remove
 * one file or a spread's whole folder. Failures are logged rather than thrown.
 */
package zennetro.tarotdivinations.myspreadhistory.repository

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import androidx.core.graphics.applyCanvas
import zennetro.tarotdivinations.myspreadhistory.cropEmptyPixels
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class PreviewRepository(context: Context) {

    internal val spreadPreviewFolder = File(context.filesDir, "myspreadhistorypreview").also {
        if (!it.exists()) it.mkdir()
    }

    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Length in pixels of the longer side of each saved thumbnail.
     */
    internal val maxSize = 200

    fun savePreview(spreadId: Int, historyRecordId: Int, originalPreview: Bitmap) : Job {
        return scope.launch(Dispatchers.IO) {
            val crop = originalPreview.cropEmptyPixels()
            val w : Int
            val h : Int
            // Example: a 400x100 crop gives w=200 and h=200*0.25=50. A 1000x2 crop rounds h down
            // to 0, which falls back to 200 and gives a square.
            if (crop.width > crop.height) {
                w = maxSize
                h = (maxSize * (crop.height.toFloat() / crop.width)).toInt().let {
                    if (it <= 0) {
                        maxSize
                    } else it
                }
            } else {
                w = (maxSize * (crop.width.toFloat() / crop.height)).toInt().let {
                    if (it <= 0) {
                        maxSize
                    } else it
                }
                h = maxSize
            }
            // If allocation throws, the error is logged and no file is written.
            val bitmap = try {
                Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            } catch (e : Exception) {
                e.printStackTrace()
                return@launch
            }.applyCanvas {
                drawBitmap(crop,
                    null,
                    Rect(0, 0, w, h),
                    null
                )
            }
            // The spread subfolder is made on demand because mkdir creates only one level.
            File(spreadPreviewFolder, "${spreadId}").let {
                if (!it.exists()) it.mkdir()
                File(it, "${historyRecordId}.png").outputStream().use {
                    // PNG is lossless, so the quality value 80 has no effect here.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 80, it)
                }
            }
        }
    }

    fun getPreviewRequest(spreadId: Int, historyRecordId: Int) : Deferred<Bitmap?> {
        // Resolves to null when the file is missing or decoding fails; decodeFile also returns
        // null for unreadable data.
        return MainScope().async {
            val file = File(spreadPreviewFolder, "$spreadId").let {
                File(it, "$historyRecordId.png")
            }
            if (file.exists()) {
                try {
                    BitmapFactory.decodeFile(file.path)
                } catch (e : Exception) {
                    e.printStackTrace()
                    null
                }
            } else null
        }
    }

    fun deletePreview(spreadId: Int, historyRecordId: Int) {
        try {
            val file = File(spreadPreviewFolder, "$spreadId")
                .let {
                    File(it, "$historyRecordId.png")
                }
            // A missing file is a no-op, so deleting twice is harmless.
            if (file.exists()) {
                file.delete()
            }
        } catch (e : Exception) {
            e.printStackTrace()
        }
    }

    fun deleteAllPreviewsForSpread(spreadId: Int) {
        try {
            val file = File(spreadPreviewFolder, "$spreadId")
            // Removes the folder together with every record image inside it.
            if (file.exists()) file.deleteRecursively()
        } catch (e : Exception) {
            e.printStackTrace()
        }
    }

}
