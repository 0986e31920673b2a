/*
 * Shows a themed dialog saying a reading was saved, with close and share buttons. Tapping share
 * opens a ShareTypePopup. The file option passes the id and spread type to ShareReadingHelper. The
 * image option runs the callback stored by setOnShareAsImage. Both options then dismiss the
 * dialog. The callback is read when the option is tapped, so it must be set before the user
 * chooses.
 */
package zennetro.tarotdivinations.utils.sharereading

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import zennetro.tarotdivination.core.database.models.SpreadTypes
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.styling.StylingHelper
import zennetro.tarotdivinations.utils.ShareTypePopup

class ReadingSavedDialog(
    context: Context,
    id: Long,
    spreadType: SpreadTypes
) {
    private val alertBuilder = AlertDialog.Builder(
        context,
        StylingHelper.getSmallAlertDialogTheme(context)
    )

    /**
     * Stays null until show creates the dialog, so button dismiss calls made earlier do nothing.
     */
    private var alertDialog : AlertDialog? = null
    private var onShareAsImage : (() -> Unit)? = null

    init {
        // Inflating with the builder's context applies the dialog theme to the layout.
        val dialogLayout = LayoutInflater.from(alertBuilder.context)
            .inflate(
                R.layout.spread_saved_dialog_view,
                null,
                false
            )

        dialogLayout.findViewById<TextView>(R.id.sdClose).setOnClickListener {
            alertDialog?.dismiss()
        }
        dialogLayout.findViewById<TextView>(R.id.sdShare).setOnClickListener {
            val menu = ShareTypePopup(it)
            menu.setOnShareAsFile {
                ShareReadingHelper.shareSpread(
                    context, id, spreadType
                )
                alertDialog?.dismiss()
            }
            menu.setOnShareAsImage {
                onShareAsImage?.invoke()
                alertDialog?.dismiss()
            }
            menu.show()
        }

        alertBuilder.setView(dialogLayout)
    }

    /**
     * Returns this, so it can be chained before show.
     */
    fun setOnShareAsImage(callback: () -> (Unit)) : ReadingSavedDialog {
        this.onShareAsImage = callback
        return this
    }

    fun show() {
        alertDialog = alertBuilder.create()
        alertDialog?.show()
    }
}
