/*
 * Shows a loading dialog on the main thread, renders the container into a bitmap on the default
 * dispatcher, and writes it to a file in the app cache named from the spread title. The dialog is
 * hidden on both the success and failure paths. Any exception is printed and yields null instead
 * of a path.
 */
package zennetro.tarotdivinations.utils.share

import android.graphics.Bitmap
import android.view.ViewGroup
import zennetro.tarotdivinations.spreads.freestyle.getAllChildrens
import zennetro.tarotdivinations.spreads.freestyle.getImageViews
import zennetro.tarotdivinations.utils.LoadingDialog
import zennetro.tarotdivinations.utils.toFileName
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Renders the spread into an image file in the cache directory
 * and returns its path, or null on failure.
 */
internal suspend fun createSpreadPreviewImage(
    container: ViewGroup,
    spreadTitle: String
): String? {
    val loadingDialog = LoadingDialog(container.context)
    withContext(Dispatchers.Main) {
        loadingDialog.show()
    }
    try {
        // A null bitmap becomes an exception, so it takes the same catch path as any other
        // failure.
        val bitmap = withContext(Dispatchers.Default) {
            // If getAllChildrens yields any ViewGroup, the container is captured as drawn;
            // otherwise only its image views are drawn onto a transparent bitmap of the
            // container's width and height.
            val isHasShirt =
                container.getAllChildrens().filterIsInstance<ViewGroup>().isNotEmpty()
            return@withContext if (!isHasShirt)
                ShareSpreadHelper.createTransparentShareBitmap(
                    container.width,
                    container.height,
                    container.getImageViews()
                )
            else
                ShareSpreadHelper.createShareBitmapAsIs(container)
        } ?: throw Exception("Failed to generate bitmap")
        val file = File(container.context.cacheDir, "${spreadTitle.toFileName()}.jpg")
        // Removing an earlier file first means sharing the same title again replaces the old
        // image.
        if (file.exists()) {
            file.delete()
        }
        file.outputStream().use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 99, it)
            it.flush()
        }
        withContext(Dispatchers.Main) {
            loadingDialog.hide()
        }
        return file.path
    } catch (e: Exception) {
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            loadingDialog.hide()
        }
        return null
    }
}
