/*
 * Shows an error alert as soon as it is constructed, titled with the passed title or a default
 * error title.
 */
package zennetro.tarotdivinations.utils

import android.content.Context
import androidx.appcompat.app.AlertDialog
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.styling.StylingHelper

class ShowErrorDialog(context: Context, errorMessage: String, title: String? = null) {
    init {
        val builder = AlertDialog.Builder(context, StylingHelper.getSmallAlertDialogTheme(context))
        builder.setTitle(title ?: context.getString(R.string.error_dialog_title))
        builder.setMessage(errorMessage)
        // A null listener means the close button only dismisses.
        builder.setPositiveButton(R.string.close, null)
        builder.create().show()
    }
}
