/*
 * Shows a small themed alert dialog that offers ways to add a reading, and reports the user's
 * choice through optional callbacks. Each show() builds a fresh view and dialog and stores the
 * dialog in alertDialog. The click handlers then dismiss that stored dialog before they fire their
 * callback.
 */
package zennetro.tarotdivinations.journal.view.main.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import zennetro.tarotdivinations.databinding.JournalAddReadingDialogBinding
import zennetro.tarotdivinations.spreads.freestyle.gone
import zennetro.tarotdivinations.styling.StylingHelper

class AddReadingTypeDialog(context: Context) {

    private var alertDialog: AlertDialog? = null

    /**
     * The builder is made once, and every show() inflates a new view so each dialog gets its own
     * view and listeners.
     */
    private val dialogBuilder: AlertDialog.Builder =
        AlertDialog.Builder(context, StylingHelper.getSmallAlertDialogTheme(context))

    /**
     * These callbacks are optional; when one is null, tapping its option only closes the dialog.
     */
    var onTakePhotoSelected: (() -> Unit)? = null
    var onPhysicalSelected: (() -> Unit)? = null
    var onImportSelected: (() -> Unit)? = null

    private fun getView(context: Context): View {
        val binding = JournalAddReadingDialogBinding.inflate(LayoutInflater.from(context))

        binding.physicalType.setOnClickListener {
            alertDialog?.dismiss()
            onPhysicalSelected?.invoke()
        }

        // The separator and the digitize option are hidden, so only the physical and import
        // choices can be tapped.
        binding.sepBeforePhoto.gone()
        binding.digitizeType.gone()
        binding.importType.setOnClickListener {
            alertDialog?.dismiss()
            onImportSelected?.invoke()
        }

        return binding.root
    }

    private fun onTakePhotoClicked(view: View) {
        alertDialog?.dismiss()
        onTakePhotoSelected?.invoke()
    }

    fun show() {
        dialogBuilder.setView(getView(dialogBuilder.context))
        alertDialog = dialogBuilder.create()
        alertDialog?.show()
    }
}
