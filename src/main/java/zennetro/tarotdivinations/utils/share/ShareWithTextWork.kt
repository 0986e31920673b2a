package zennetro.tarotdivinations.utils.share

import com.makeramen.roundedimageview.RoundedImageView
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.flow.FlowDescModel
import zennetro.tarotdivinations.utils.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Renders the cards into one bitmap, saves it, then shows the text share result. Any failure ends
 * in an error toast and a dismissed dialog.
 */
private class ShareWithTextWork(
    private val cWidth: Int,
    private val cHeight: Int,
    private val cards: List<RoundedImageView>,
    private val helper: ShareSpreadHelper,
    private val title: String,
    private val cardsFlowModels: List<FlowDescModel>,
    private val isJournalRecord: Boolean
) {

    suspend fun run() {
        try {
            // A null from either step becomes an exception, so both failures go through the error
            // path below.
            val shareImage =
                ShareSpreadHelper.createShareBitmap(cWidth, cHeight, cards) ?: throw Exception("Failed to generate bitmap")
            val uri = helper.saveToStorage(shareImage) ?: throw Exception("Failed to save image")

            withContext(Dispatchers.Main) {
                showTextShareResult(
                    helper = helper,
                    uri = uri,
                    cardFlowTitle = title,
                    cardsFlowModels = cardsFlowModels,
                    isJournalRecord = isJournalRecord
                )
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                val context = helper.view.context
                toast(context, context.getString(R.string.error_share))
                helper.alertDialog.dismiss()
            }
        }
    }
}
