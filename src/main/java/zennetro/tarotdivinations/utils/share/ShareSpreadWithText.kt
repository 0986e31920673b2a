/*
 * Renders the spread to an image through the helper, exposes the file through FileProvider, and
 * opens a system chooser sharing that image with the composed message text. If no image file is
 * produced, a toast shows the share error instead. The helper's alert dialog is dismissed in both
 * cases.
 */
package zennetro.tarotdivinations.utils.share

import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.flow.FlowDescModel
import zennetro.tarotdivinations.helpers.TextShareHelper
import zennetro.tarotdivinations.utils.toast

internal suspend fun shareTextImage(
    helper: ShareSpreadHelper,
    spreadTitle: String,
    cards: List<FlowDescModel>,
    isJournalRecord: Boolean
) {
    var uri: Uri?
    val imageFile = helper.generateImage()

    if (imageFile != null) {
        // The authority must match a FileProvider registered for the app, or getUriForFile throws.
        uri = FileProvider.getUriForFile(
            helper.view.context,
            "zennetro.tarotdivinations.provider",
            imageFile
        )

        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "image/jpg"
        shareIntent.putExtra(
            Intent.EXTRA_MIME_TYPES,
            arrayOf("image/jpg", "text/plain")
        )
        shareIntent.putExtra(
            Intent.EXTRA_STREAM,
            uri
        )
        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            TextShareHelper.composeShareMessage(
                helper.view.context,
                spreadTitle,
                cards,
                isJournalRecord
            )
        )

        // A null title leaves the chooser with the system's default heading.
        val chooser = Intent.createChooser(shareIntent, null)
        helper.view.context.startActivity(chooser)
    } else {
        helper.view.context.toast(helper.view.context.getString(R.string.error_share))
    }

    // Exceptions from dismissing are printed, not rethrown, so the share already started proceeds.
    try {
        helper.alertDialog.dismiss()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
