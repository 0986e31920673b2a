package zennetro.tarotdivinations.utils.share

import android.content.Intent
import androidx.core.content.FileProvider
import com.makeramen.roundedimageview.RoundedImageView
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.utils.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Builds a bitmap from the cards at the given size, saves it, and opens a send chooser for the
 * file. A null bitmap or null file is turned into an exception, so every failure takes the catch
 * path. That path logs the error, shows an error toast, and dismisses the dialog. Dialog and
 * activity calls run under Dispatchers.Main.
 */
internal suspend fun ShareSpreadHelper.shareWithSizeIncreaseImage(
    cWidth: Int,
    cHeight: Int,
    cards: List<RoundedImageView>
) {
    try {
        val bitmap = ShareSpreadHelper.createShareBitmap(cWidth, cHeight, cards)
            ?: throw Exception("Failed to generate bitmap")
        val file = saveToStorage(bitmap) ?: throw Exception("Failed to save image")
        // The dialog is dismissed before the chooser starts.
        withContext(Dispatchers.Main) {
            alertDialog.dismiss()
            view.context.startActivity(
                Intent.createChooser(Intent(Intent.ACTION_SEND).apply {
                    type = "image/jpg"
                    putExtra(
                        Intent.EXTRA_STREAM,
                        FileProvider.getUriForFile(view.context, "zennetro.tarotdivinations.provider", file)
                    )
                }, null)
            )
        }
    } catch (thr: Throwable) {
        thr.printStackTrace()
        withContext(Dispatchers.Main) {
            view.context.toast(view.context.getString(R.string.error_share))
            alertDialog.dismiss()
        }
    }
}
