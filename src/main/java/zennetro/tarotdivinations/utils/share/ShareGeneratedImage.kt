/*
 * Generates the share image and opens a send chooser with it, exposed through the FileProvider
 * authority. If no file is produced, an error toast appears instead, and the dialog closes in both
 * cases.
 */
package zennetro.tarotdivinations.utils.share

import android.content.Intent
import androidx.core.content.FileProvider
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.utils.toast

internal suspend fun ShareSpreadHelper.shareGeneratedImage() {
    val file = generateImage()
    if (file != null) {
        view.context.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).apply {
            type = "image/jpg"
            putExtra(
                Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(view.context, "zennetro.tarotdivinations.provider", file)
            )
        }, null))
    } else view.context.toast(view.context.getString(R.string.error_share))
    alertDialog.dismiss()
}
