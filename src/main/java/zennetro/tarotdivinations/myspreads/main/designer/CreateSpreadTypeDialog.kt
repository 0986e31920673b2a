/*
 * Shows a themed alert dialog with three ways to create a spread: AI, manual or import. Each
 * choice closes the dialog and then runs the callback registered for it. The view is inflated once
 * in init and attached to the builder. Callbacks are read only at click time, so the fluent
 * setters work before or after show. show builds a new AlertDialog from the builder and keeps it
 * in alertDialog, which the click handlers dismiss.
 */
package zennetro.tarotdivinations.myspreads.main.designer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import zennetro.tarotdivinations.databinding.CreateSpreadTypeDialogBinding
import zennetro.tarotdivinations.styling.StylingHelper

class CreateSpreadTypeDialog(context: Context) {
    private var onAISelected: (() -> Unit)? = null
    private var onManualSelected: (() -> Unit)? = null
    private var onImportSelected: (() -> Unit)? = null
    private val builder = AlertDialog.Builder(context, StylingHelper.getSmallAlertDialogTheme(context))
    private var alertDialog: AlertDialog? = null

    init {
        // builder.context carries the dialog theme, so the inflated layout is styled to match the
        // dialog.
        builder.setView(getView(builder.context))
    }

    private fun getView(context: Context): View {
        val binding = CreateSpreadTypeDialogBinding.inflate(LayoutInflater.from(context))
        binding.aiGenerationType.setOnClickListener {
            // Dismissing first closes the dialog before the callback starts the next step. If no
            // callback is set, the click only closes the dialog.
            alertDialog?.dismiss()
            onAISelected?.invoke()
        }
        binding.manualGenerationType.setOnClickListener {
            alertDialog?.dismiss()
            onManualSelected?.invoke()
        }
        binding.importGenerationType.setOnClickListener {
            alertDialog?.dismiss()
            onImportSelected?.invoke()
        }
        return binding.root
    }

    fun setOnAISelectedCallback(c: (() -> Unit)): CreateSpreadTypeDialog {
        onAISelected = c
        return this
    }

    fun setOnManualSelectedCallback(c: (() -> Unit)): CreateSpreadTypeDialog {
        onManualSelected = c
        return this
    }

    fun setOnImportSelectedCallback(c: (() -> Unit)): CreateSpreadTypeDialog {
        onImportSelected = c
        return this
    }

    fun show() {
        // create() is called here rather than in init, so alertDialog stays null until the dialog
        // is shown.
        alertDialog = builder.create()
        alertDialog?.show()
    }
}
