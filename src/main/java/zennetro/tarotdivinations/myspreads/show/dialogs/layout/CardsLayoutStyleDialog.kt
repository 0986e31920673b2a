/*
 * Asks the user to pick a messy or a straight card layout, previewing both styles with the
 * spread's own cards. showIfNeeded reads a stored flag off the main thread and returns false at
 * once if the dialog was already shown. Otherwise it suspends on the dialog, then stores both the
 * flag and the choice before returning true. show always opens the dialog and stores nothing. The
 * two button callbacks and the cancel listener all resume the same suspended call, with true for
 * messy and false for straight.
 */
package zennetro.tarotdivinations.myspreads.show.dialogs.layout

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import zennetro.tarotdivination.core.database.models.journal.MySpreadModel
import zennetro.tarotdivinations.databinding.CardsLayoutDialogViewBinding
import zennetro.tarotdivinations.helpers.SharedHelper
import zennetro.tarotdivinations.history.view.preview.SmallSpreadPreviewView
import zennetro.tarotdivinations.styling.StylingHelper
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CardsLayoutStyleDialog(private val spread: MySpreadModel) {

    suspend fun showIfNeeded(context: Context): Boolean {
        val isAlreadyShowed = withContext(Dispatchers.IO) {
            SharedHelper.isLayoutStyleDialogShowed(context)
        }

        if (isAlreadyShowed) {
            return false
        }

        val result = showDialog(context)

        withContext(Dispatchers.IO) {
            SharedHelper.setLayoutStyleDialogShowed(context)
            // Cancelling the dialog yields true, so a dismissed prompt turns the messy style on.
            SharedHelper.setMessyLayoutStyleEnabled(context, result)
        }

        return true
    }

    suspend fun show(context: Context): Boolean {
        return showDialog(context)
    }

    private suspend fun showDialog(context: Context): Boolean = suspendCoroutine { continuation ->
        val builder = AlertDialog.Builder(context, StylingHelper.getSmallAlertDialogTheme(context))

        // Stays null until create() runs below; clicks can only arrive after show(), so the
        // callbacks see the built dialog.
        var alertDialog: AlertDialog? = null

        builder.setView(
            getView(
                builder.context,
                {
                    // dismiss() does not fire the cancel listener, so the continuation is resumed
                    // only once per choice.
                    alertDialog?.dismiss()
                    continuation.resume(true)
                },
                {
                    alertDialog?.dismiss()
                    continuation.resume(false)
                }
            )
        )

        val dialog = builder.create()
        alertDialog = dialog

        // Back press or an outside tap counts as choosing the messy style.
        dialog.setOnCancelListener {
            continuation.resume(true)
        }

        dialog.show()
    }

    private fun getView(context: Context, onMessySelected: () -> Unit, onStraightSelected: () -> Unit): View {
        val binding = CardsLayoutDialogViewBinding.inflate(LayoutInflater.from(context))

        // Both previews get the same items and table type; only the messy one adds rotation.
        binding.messyStyleCards.setData(spread.items, tableType = 0, addRotation = true)
        binding.straightStyleCards.setData(spread.items, tableType = 0)

        binding.messyStyle.setOnClickListener {
            onMessySelected()
        }

        binding.straightStyle.setOnClickListener {
            onStraightSelected()
        }

        return binding.root
    }
}
