/*
 * Renders the card views into one share bitmap, saves it through the helper and, on the main
 * thread, closes the helper's dialog and launches sharing of the saved image; any failure instead
 * shows an error toast and closes the dialog.
 */
package zennetro.tarotdivinations.utils.share

import com.makeramen.roundedimageview.RoundedImageView
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.utils.log
import zennetro.tarotdivinations.utils.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun shareSizeIncreasedBitmap(
    cWidth: Int,
    cHeight: Int,
    cards: List<RoundedImageView>,
    helper: ShareSpreadHelper
) {
    try {
        // A null result from bitmap creation or saving becomes an exception, so both failures
        // reach the same catch.
        val shareImage =
            ShareSpreadHelper.createShareBitmap(cWidth, cHeight, cards) ?: throw Exception("Failed to generate bitmap")
        log("shareWidth: ${shareImage.width}, shareHeight: ${shareImage.height}")
        val uri = helper.saveToStorage(shareImage) ?: throw Exception("Failed to save image")
        withContext(Dispatchers.Main) {
            val context = helper.view.context
            helper.alertDialog.dismiss()
            ShareSpreadHelper.launchShareIntent(context, uri)
        }
    } catch (e: Throwable) {
        // Catching Throwable means the dialog is dismissed on every failure path.
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            val context = helper.view.context
            context.toast(context.getString(R.string.error_share))
            helper.alertDialog.dismiss()
        }
    }
}
