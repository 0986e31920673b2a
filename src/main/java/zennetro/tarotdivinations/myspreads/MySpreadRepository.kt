/*
 * Stores and loads small preview images for user-made spreads and readings in app-private folders,
 * and keeps their paths in the database through SQLiteMain. The save and update calls crop the
 * preview, scale it down to at most 200 pixels on its longer side, write it as a PNG with a random
 * numeric name, then set the model's previewPath and write the model, all in a coroutine on one
 * shared background scope. Loading decodes a stored path and passes the bitmap, or null, to a
 * callback on the main thread. Deleting removes the image file before the database row, and two
 * helpers write a JSON copy with a base64 preview or a raw PNG into filesDir.
 */
package zennetro.tarotdivinations.myspreads

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.util.Base64

import com.google.gson.Gson

import zennetro.tarotdivination.core.database.SQLiteMain
import zennetro.tarotdivination.core.database.models.journal.MySpreadModel
import zennetro.tarotdivination.core.database.models.myreadings.MyReadingModel
import zennetro.tarotdivinations.spreads.freestyle.cropEmptyPixels
import zennetro.tarotdivinations.utils.log

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object MySpreadRepository {

    /**
     * Uses the Default dispatcher with a SupervisorJob, so one failed launch does not cancel the
     * others; this scope is never cancelled, so its jobs outlive the calling screen.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * Subfolder of filesDir for spread previews; readings use the folder below.
     */
    private const val previewsFolder = "myspreadpreviews"
    private const val readingsFolder = "myreadingpreviews"

    /**
     * Runs on the caller's thread and returns the written file's path, or null if any step throws.
     * If scaling yields a new bitmap, the passed bitmap is recycled, so callers must not draw it
     * afterwards.
     */
    fun saveSpreadImage(
        context: Context,
        bitmap: Bitmap,
        isReading: Boolean = false
    ): String? {
        var path: String? = null
        try {
            // mkdir creates only this one level, which is enough because filesDir already exists.
            val folder = File(context.filesDir, if (isReading) readingsFolder else previewsFolder)
            if (!folder.exists()) {
                folder.mkdir()
            }
            // The file name is the absolute value of the random UUID's low 64 bits, with no
            // extension.
            val imagePath = File(
                folder,
                abs(UUID.randomUUID().leastSignificantBits).toString()
            )

            val fos = FileOutputStream(imagePath)
            val originalHeight = bitmap.height
            val originalWidth = bitmap.width
            val smallerWidth = min(originalWidth, originalHeight)
            val biggerWidth = max(originalWidth, originalHeight)
            // Example: an 800x400 bitmap gives ratio 0.5, so the preview is 200x100; 300x600 gives
            // 100x200.
            val ratio = smallerWidth.toFloat() / biggerWidth.toFloat()
            val width = 200
            val height = 200
            // A square bitmap matches neither greater-than branch, so both sides become 200 * 1.0
            // = 200.
            val ratioWidth = when {
                originalWidth > originalHeight -> width
                else -> (width * ratio).toInt()
            }
            val ratioHeight = when {
                originalHeight > originalWidth -> height
                else -> (height * ratio).toInt()
            }

            log("bitmap: originalWidth: ${bitmap.width}, originalHeight: ${bitmap.height}, ratioWidth: $ratioWidth, rationHeight: $ratioHeight")

            // PNG is lossless, so the quality value 90 is ignored by compress.
            Bitmap.createScaledBitmap(
                bitmap,
                ratioWidth,
                ratioHeight,
                true
            ).also { previewImage ->
                if (previewImage !== bitmap) bitmap.recycle()
                previewImage.compress(Bitmap.CompressFormat.PNG, 90, fos)
            }

            fos.flush()
            fos.close()
            // The path is set only after the write finishes, so a null return means the image was
            // not stored.
            path = imagePath.path
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return path
    }

    /**
     * Starts saveSpread and returns at once; the image and the row are written later on the
     * background scope.
     */
    fun save(
        context: Context,
        spreadModel: MySpreadModel,
        preview: Bitmap,
        isReading: Boolean
    ) {
        saveSpread(context, spreadModel, preview)
    }

    /**
     * Crops empty pixels from the preview first; if nothing remains, no file is written and
     * previewPath becomes null.
     */
    private fun saveSpread(
        context: Context,
        saveSpreadModel: MySpreadModel,
        preview: Bitmap
    ) = coroutineScope.launch {
        SQLiteMain.getINSTANCE(context.applicationContext).also { database ->
            val cropBitmap = preview.cropEmptyPixels()
            withContext(Dispatchers.IO) {
                // createScaledBitmap cannot take a zero width or height, so an empty crop skips
                // the image step.
                if (cropBitmap.width > 0 && cropBitmap.height > 0) {
                    saveSpreadImage(
                        context.applicationContext,
                        preview.cropEmptyPixels()
                    )
                } else {
                    null
                }
            }.also { previewPath ->
                saveSpreadModel.previewPath = previewPath
                // The model's previewPath is overwritten before saving, so any path it held before
                // is replaced.
                database.saveMySpread(saveSpreadModel)
            }
        }
    }

    /**
     * Same crop and image step as saveSpread, with the image going to the spread previews folder,
     * and the reading model is then written through database.saveReading.
     */
    private fun saveReading(
        context: Context,
        saveSpreadModel: MyReadingModel,
        preview: Bitmap
    ) = coroutineScope.launch {
        SQLiteMain.getINSTANCE(context.applicationContext).also { database ->
            val cropBitmap = preview.cropEmptyPixels()
            withContext(Dispatchers.IO) {
                if (cropBitmap.width > 0 && cropBitmap.height > 0) {
                    saveSpreadImage(
                        context.applicationContext,
                        preview.cropEmptyPixels()
                    )
                } else {
                    null
                }
            }
            database.saveReading(
                saveSpreadModel
            )
        }
    }

    /**
     * The old preview file is deleted before the new one is written; if the new crop is empty, the
     * spread is updated with a null previewPath and no image.
     */
    fun updateSpread(
        context: Context,
        spreadModel: MySpreadModel,
        preview: Bitmap
    ) = coroutineScope.launch {
        SQLiteMain.getINSTANCE(context.applicationContext).also { database ->
            val cropBitmap = preview.cropEmptyPixels()
            // remove previous preview image
            if (spreadModel.previewPath != null) {
                File(spreadModel.previewPath!!).also { file ->
                    if (file.exists()) {
                        file.delete()
                    }
                }
            }

            withContext(Dispatchers.IO) {
                if (cropBitmap.width > 0 && cropBitmap.height > 0) {
                    saveSpreadImage(
                        context.applicationContext,
                        preview.cropEmptyPixels()
                    )
                } else {
                    null
                }
            }.also { previewPath ->
                spreadModel.previewPath = previewPath
                database.updateMySpread(spreadModel)
            }
        }
    }

    /**
     * Each path through this coroutine ends with exactly one callback call on the main thread:
     * null for a missing path, a missing file or a failed decode.
     */
    fun getPreviewForSpread(
        previewPath: String?,
        callback: (Bitmap?) -> Unit
    ) = coroutineScope.launch {
        if (previewPath == null) {
            withContext(Dispatchers.Main) {
                callback.invoke(null)
            }
            return@launch
        }
        // check if file exists
        File(previewPath).also { previewFile ->
            if (!previewFile.exists()) {
                withContext(Dispatchers.Main) {
                    callback.invoke(null)
                }
                return@launch
            }
        }
        try {
            // decodeFile returns null for a file it cannot decode; reading height on it then
            // throws, and the catch below passes null to the callback.
            BitmapFactory.decodeFile(previewPath).also { loadedIcon ->
                log(
                    "bitmap, height: ${loadedIcon.height}, width: ${loadedIcon.width}"
                )
                withContext(Dispatchers.Main) {
                    callback.invoke(loadedIcon)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                callback.invoke(null)
            }
        }
    }

    /**
     * Runs on the caller's thread: the preview file is removed first, and the row is deleted only
     * when the model has an _id.
     */
    fun deleteSpread(
        context: Context,
        mySpreadModel: MySpreadModel
    ) {
        val database = SQLiteMain.getINSTANCE(context.applicationContext)
        if (mySpreadModel.previewPath != null) {
            mySpreadModel.previewPath!!.also {
                File(it).also { previewFile ->
                    if (previewFile.exists()) {
                        previewFile.delete()
                    }
                }
            }
        }
        mySpreadModel._id?.let { spreadId ->
            database.deleteMySpread(spreadId)
        }
    }

    /**
     * isReading picks the image folder and is passed on to updateMySpreadPreview; the database is
     * touched only if the image was saved.
     */
    fun launchPreviewUpdate(
        context: Context,
        bitmap: Bitmap,
        spreadId: Int,
        isReading: Boolean = false
    ) = coroutineScope.launch {
        context.applicationContext.also { appliicationContext ->
            SQLiteMain.getINSTANCE(appliicationContext).also { db ->
                saveSpreadImage(context, bitmap, isReading)?.also { previewPath ->
                    db.updateMySpreadPreview(spreadId, previewPath, isReading)
                }
            }
        }
    }


    /**
     * Runs on the main thread in a new MainScope for each call; builds a JSON copy of the model
     * with the preview embedded and writes it into filesDir.
     */
    fun logForDatabase(
        context: Context,
        saveSpreadModel: MySpreadModel,
        preview: Bitmap
    ) {
        MainScope().launch {
            val width = preview.width
            val height = preview.height
            val biggerSize = max(width, height)
            var expectedWidth =
                120
            var expectedHeight =
                120

            // The width branch also matches when width equals height, so a square preview becomes
            // 120x120; 600x300 gives 120x60 and 300x600 gives 60x120.
            when (biggerSize) {
                width -> {
                    expectedHeight = (expectedWidth * (preview.height.toFloat() / preview.width.toFloat())).toInt()
                }
                else -> {
                    expectedWidth = (expectedHeight * (preview.width.toFloat() / preview.height.toFloat())).toInt()
                }
            }

            val previewImage = Bitmap.createBitmap(expectedWidth, expectedHeight, Bitmap.Config.ARGB_8888)

            val canvas = Canvas(previewImage)
            // Drawing into a destination rectangle of the new size scales the whole source bitmap
            // to fit it.
            canvas.drawBitmap(preview, null, Rect(0, 0, expectedWidth, expectedHeight), null)

            val bos = ByteArrayOutputStream()
            previewImage.compress(Bitmap.CompressFormat.PNG, 90, bos)
            val byteArray = bos.toByteArray()
            // NO_WRAP keeps the base64 text on one line, so it sits in a single JSON string.
            val previewBase64 = Base64.encodeToString(
                byteArray,
                Base64.NO_WRAP
            )

            // The copy gets an _id from the current time in milliseconds truncated to Int, and its
            // previewPath holds the base64 PNG text instead of a file path.
            val forLog = saveSpreadModel.copy().apply {
                this._id = abs(System.currentTimeMillis().toInt())
                this.previewPath = previewBase64

            }
            // write json to file in filesDir
            File(context.filesDir, "${System.currentTimeMillis()}.json").also { jsonFile ->
                FileOutputStream(jsonFile).use { fos ->
                    val json = Gson().toJson(forLog)
                    // The file is named by the current time in milliseconds, so two calls in the
                    // same millisecond write to the same file.
                    fos.write(json.toByteArray())
                    fos.flush()
                }
            }
        }
    }

    /**
     * Writes the bitmap at full size with no cropping or scaling, named by the current time in
     * milliseconds.
     */
    fun saveToFiles(context: Context, bitmap: Bitmap) {
        File(context.filesDir, "${System.currentTimeMillis()}.png").also { file ->
            FileOutputStream(file).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos)
            }
        }
    }


}
