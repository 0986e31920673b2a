/*
 * Shows a small themed dialog that asks whether a reading should be interpreted by AI or by the
 * user. Each listener setter wires one button so that a click runs the given callback and then
 * closes the dialog. Setters return the same instance, so callers can chain both setters and then
 * call show().
 */
package zennetro.tarotdivinations.myspreads.show.features

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import zennetro.tarotdivinations.databinding.ReadingResultDialogViewBinding
import zennetro.tarotdivinations.styling.StylingHelper

class ReadingResultDialog(context: Context) {

    private val binding: ReadingResultDialogViewBinding
    private val dialog: AlertDialog

    init {
        val builder = AlertDialog
            .Builder(context, StylingHelper.getSmallAlertDialogTheme(context))
        // The layout is inflated from the builder's context rather than the given one, so the
        // views pick up the small dialog theme.
        binding = ReadingResultDialogViewBinding.inflate(LayoutInflater.from(builder.context))
        builder.setView(binding.root)
        dialog = builder.create()
    }

    fun setOnAiSelectedListener(callback: () -> Unit): ReadingResultDialog {
        binding.aiInterpretationButton.setOnClickListener {
            callback.invoke()
            // The callback runs before the dismiss, so it still executes if dismissing fails.
            tryDismiss()
        }
        return this
    }

    fun setOnSelfReadingSelectedListener(callback: () -> Unit): ReadingResultDialog {
        binding.selfReadingButton.setOnClickListener {
            callback.invoke()
            tryDismiss()
        }
        return this
    }

    /**
     * An exception from dismiss is caught and printed instead of escaping the click handler.
     */
    private fun tryDismiss() {
        try {
            dialog.dismiss()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun show() {
        dialog.show()
    }
}
