/*
 * Shows a small themed dialog for editing a spread place's title and subtitle, prefilled from the
 * initial values. The dialog is built once at construction. show stores the callback and then
 * displays the dialog. Save hands the entered values to that callback and closes; Cancel closes
 * without calling it.
 */
package zennetro.tarotdivinations.myspreads.create.features.placedesc

import android.content.Context
import android.view.LayoutInflater

import androidx.appcompat.app.AlertDialog

import zennetro.tarotdivinations.databinding.PlaceDescDialogViewBinding
import zennetro.tarotdivinations.myspreads.create.features.placedesc.model.PlaceDescriptionResult
import zennetro.tarotdivinations.styling.StylingHelper

class PlaceDescriptionDialog(
    context: Context,
    private val initData: PlaceDescriptionResult,
) {
    /**
     * Built during construction, after initData is already set, so the fields are prefilled from
     * it; the click listeners read this field only later, when it is assigned.
     */
    private var dialog: AlertDialog = createDialog(context)
    private var onDescriptionResult: ((PlaceDescriptionResult) -> Unit)? = null

    fun show(callback: ((PlaceDescriptionResult) -> Unit)) {
        onDescriptionResult = callback
        dialog.show()
    }

    private fun createDialog(context: Context): AlertDialog {
        val builder = AlertDialog.Builder(context, StylingHelper.getSmallAlertDialogTheme(context))
        val binding =
            PlaceDescDialogViewBinding.inflate(LayoutInflater.from(builder.context))

        binding.apply {

            titleInput.setText(initData.title ?: "")
            subtitleInput.setText(initData.subtitle ?: "")

            buttonCancel.setOnClickListener {
                dialog.dismiss()
            }

            buttonSave.setOnClickListener {
                // Blank or whitespace-only input becomes null; other text is kept untrimmed, so "
                // a " stays as entered.
                val titleText = binding.titleInput.text.toString().takeIf { it.isNotBlank() }
                val subtitleText = binding.subtitleInput.text.toString().takeIf { it.isNotBlank() }
                onDescriptionResult?.invoke(PlaceDescriptionResult(titleText, subtitleText))
                dialog.dismiss()
            }
        }

        builder.setView(binding.root)

        return builder.create()
    }
}
