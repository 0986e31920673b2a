package zennetro.tarotdivinations.utils.share

import android.content.Intent
import androidx.core.content.FileProvider
import zennetro.tarotdivinations.flow.FlowDescModel
import zennetro.tarotdivinations.helpers.TextShareHelper
import java.io.File

/**
 * Shares an already saved image together with a composed text message in one send chooser, after
 * dismissing the dialog. There is no error handling, so the file must be one the FileProvider
 * authority can map.
 */
internal suspend fun ShareSpreadHelper.showTextShareResult(
    file: File,
    title: String,
    cardsFlowModels: List<FlowDescModel>,
    isJournalRecord: Boolean
) {
    alertDialog.dismiss()
    view.context.startActivity(
        Intent.createChooser(Intent(Intent.ACTION_SEND).apply {
            type = "image/jpg"
            // Lists text/plain as an extra MIME type beside the image type, since the intent also
            // carries text.
            putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("text/plain"))
            putExtra(
                Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(view.context, "zennetro.tarotdivinations.provider", file)
            )
            putExtra(
                Intent.EXTRA_TEXT, TextShareHelper.composeShareMessage(
                    view.context, title, cardsFlowModels, isJournalRecord
                )
            )
        }, null)
    )
}
