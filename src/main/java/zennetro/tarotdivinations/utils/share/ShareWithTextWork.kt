/*
 * Renders the card views into one share bitmap and saves it, then on the main thread passes the
 * saved image, title, card descriptions and journal flag to the helper's text share result; any
 * failure shows an error toast and closes the dialog.
 */
package zennetro.tarotdivinations.utils.share

import com.makeramen.roundedimageview.RoundedImageView
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.flow.FlowDescModel
import zennetro.tarotdivinations.utils.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun shareWithSizeIncreaseAndTextImage(
    cWidth: Int,
    cHeight: Int,
    cards: List<RoundedImageView>,
    helper: ShareSpreadHelper,
    title: String,
    cardsFlowModels: List<FlowDescModel>,
    isJournalRecord: Boolean
) {
    try {
        val shareImage =
            ShareSpreadHelper.createShareBitmap(cWidth, cHeight, cards) ?: throw Exception("Failed to generate bitmap")
        // Null from generation or saving is thrown, so both failures share one error path.
        val uri = helper.saveToStorage(shareImage) ?: throw Exception("Failed to save image")

        // On success this function does not dismiss the dialog itself, unlike the catch branch.
        withContext(Dispatchers.Main) {
            helper.showTextShareResult(
                file = uri,
                title = title,
                cardsFlowModels = cardsFlowModels,
                isJournalRecord = isJournalRecord
            )
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            val context = helper.view.context
            context.toast(context.getString(R.string.error_share))
            helper.alertDialog.dismiss()
        }
    }
}
