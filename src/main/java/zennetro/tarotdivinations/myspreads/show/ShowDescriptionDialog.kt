/*
 * Shows a modal alert with a fixed title and the given text as its message, styled with the app's
 * current dialog theme; each show call builds a new dialog from the same builder.
 */
package zennetro.tarotdivinations.myspreads.show

import android.content.Context
import androidx.appcompat.app.AlertDialog
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.helpers.StylingHelper

class ShowDescriptionDialog(context: Context, text: String) {
    private val builder = AlertDialog.Builder(context, StylingHelper.getCurrentAlertDialogTheme(context))

    init {
        builder.setTitle(context.getString(R.string.my_spread_desc_title))
        builder.setMessage(text)
    }

    fun show() {
        builder.create().show()
    }
}
