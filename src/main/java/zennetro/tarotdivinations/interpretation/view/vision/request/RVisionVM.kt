/*
 * Shrinks a photo so its longer side is at most 1280 pixels, saves it as a JPEG beside the
 * original, and sends it through the Retrofit service for card recognition. requestDigitize runs
 * the steps in viewModelScope: loadingState turns true, resizing runs on the IO dispatcher, then
 * the network call runs, and loadingState turns false before one result is published. resultState
 * receives a container that holds either the response with card ids filled in, or an error code.
 * The code is 555 when resizing throws and 404 when the request throws or returns null.
 */
package zennetro.tarotdivinations.interpretation.view.vision.request

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.os.Build

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import zennetro.tarotdivinations.interpretation.view.vision.request.model.RVisionResponseContainer
import zennetro.tarotdivinations.interpretation.view.vision.request.repository.CardNameToIdRepo
import zennetro.tarotdivinations.network.data.RetrofitService

import java.io.File
import java.io.FileOutputStream

import kotlin.math.max
import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class RVisionVM(app: Application) : AndroidViewModel(app) {

    private val retrofit = RetrofitService.getInstance()

    private val _loadingState = MutableStateFlow(false)
    val loadingState = _loadingState as StateFlow<Boolean>

    private val _resultState = MutableStateFlow<RVisionResponseContainer?>(null)
    val resultState = _resultState as StateFlow<RVisionResponseContainer?>

    fun requestDigitize(imageFile: File) {
        viewModelScope.launch {
            _loadingState.emit(true)
            val resizedFile = try {
                resize(imageFile)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (resizedFile == null) {
                _loadingState.emit(false)
                _resultState.emit(RVisionResponseContainer(null, 555))
                return@launch
            }
            val response = try {
                retrofit.readingVision(resizedFile)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            _loadingState.emit(false)
            if (response != null) {
                // Each recognized card gets its id looked up by name. A null cards list is
                // skipped.
                response.cards?.forEach { it.cardId = CardNameToIdRepo.findCardId(it.cardName) }
                _resultState.emit(RVisionResponseContainer(response = response, errorCode = null))
            } else {
                _resultState.emit(RVisionResponseContainer(response = null, errorCode = 404))
            }
        }
    }

    private suspend fun resize(imageFile: File) = withContext(Dispatchers.IO) {
        val newBitmap = getTargetBitmap(imageFile)
        // For example, photo.png becomes photo_1280.jpg in the same directory. FileOutputStream
        // overwrites any file that already has that name.
        val newFile = File(imageFile.parentFile, "${imageFile.nameWithoutExtension}_1280.jpg")
        val stream = FileOutputStream(newFile)
        newBitmap.compress(Bitmap.CompressFormat.JPEG, 99, stream)
        newFile
    }

    private suspend fun getTargetBitmap(file: File, maxSide: Int = 1280): Bitmap =
        withContext(Dispatchers.IO) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                /** create source */
                val source = ImageDecoder.createSource(file)
                /** scale down so the longer side fits maxSide */
                ImageDecoder.decodeBitmap(source) { decoder, info, _ ->
                    val (w, h) = info.size.width to info.size.height
                    // The factor is maxSide divided by the longer side. For example, 4000x3000
                    // gives 0.32, so the target is 1280x960. Images already within the limit are
                    // decoded at full size.
                    val scaleFactor: Float =
                        maxSide / (if (w >= h) w.toFloat() else h.toFloat())
                    if (scaleFactor < 1) decoder.setTargetSize(
                        (w * scaleFactor).roundToInt(),
                        (h * scaleFactor).roundToInt()
                    )
                }
            } else {
                /** decode bounds */
                val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixel
                // memory is allocated.
                BitmapFactory.decodeFile(file.path, opts)
                val (w, h) = opts.outWidth to opts.outHeight
                /** decode content */
                opts.inJustDecodeBounds = false
                var scaleFactor = 1
                // The sample size doubles while the scaled longer side still exceeds maxSide. For
                // 4000, a factor of 2 gives 2000, which is too large, so the loop stops at 4 and
                // gives 1000. The result can therefore end up well below maxSide.
                while (max(w, h) / scaleFactor > maxSide) scaleFactor *= 2
                opts.inSampleSize = scaleFactor
                // RGB_565 uses two bytes per pixel and has no alpha, which halves memory compared
                // with ARGB_8888.
                opts.inPreferredConfig = Bitmap.Config.RGB_565
                BitmapFactory.decodeFile(file.path, opts)!!
            }
        }

}
