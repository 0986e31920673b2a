/*
 * Builds a small alert dialog of actions for one card: an add-or-edit entry, a delete entry, and
 * either a set-card button or an arcana-type spinner, depending on isReading. The view is inflated
 * and wired once, while the object is constructed. The click handlers read the callback fields
 * only when clicked, so callbacks attached afterwards through the chained attach methods are still
 * used. show() creates the dialog from the prepared builder and keeps it, so each handler can
 * dismiss it before calling the caller's callback.
 */
package zennetro.tarotdivinations.myspreads.create.features.card_menu

import android.content.Context
import android.view.LayoutInflater

import androidx.appcompat.app.AlertDialog

import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.databinding.MsCardMenuDialogViewBinding
import zennetro.tarotdivinations.spreads.freestyle.gone
import zennetro.tarotdivinations.spreads.freestyle.visible
import zennetro.tarotdivinations.styling.StylingHelper

class MSCardMenuDialog(
    context: Context,
    title: String? = null,
    subtitle: String? = null,
    isReading: Boolean = false,
    selectedArcanaType: Int = 0
) {

    private val alertDialogBuilder =
        AlertDialog.Builder(context, StylingHelper.getSmallAlertDialogTheme(context)).apply {
            val binding = MsCardMenuDialogViewBinding.inflate(LayoutInflater.from(this.context))
            // A null or blank title picks the add label; any other title picks the edit label and
            // is also shown in the title view.
            val menuTitle =
                context.getString(if (title.isNullOrBlank()) R.string.place_desc_add else R.string.place_desc_edit)
            // Blank or null texts hide their views instead of leaving empty lines.
            title.takeIf { !it.isNullOrBlank() }?.let {
                binding.titleTextView.text = it
            } ?: run {
                binding.titleTextView.gone()
            }
            subtitle.takeIf { !it.isNullOrBlank() }?.let {
                binding.subtitleTextView.text = it
            } ?: run {
                binding.subtitleTextView.gone()
            }
            binding.msCreateCardMenuTitle.apply {
                text = menuTitle
                setOnClickListener {
                    alertDialog?.dismiss()
                    onEditClick?.invoke()
                }
            }
            // The initial selection set from code here is not reported back, because the spinner
            // only forwards selections that follow a touch.
            if (!isReading) {
                binding.msCreateCardMenuSet.gone()
                binding.msCreateCardMenuArcanaType.apply {
                    setSelection(selectedArcanaType)
                    // Unlike the buttons, this calls the callback first and dismisses afterwards.
                    onItemSelected = { position ->
                        onArcanaType?.invoke(position)
                        alertDialog?.dismiss()
                    }
                }
            } else {
                binding.msCreateCardMenuSet.apply {
                    visible()
                    setOnClickListener {
                        alertDialog?.dismiss()
                        onSetCardClick?.invoke()
                    }
                }
                binding.msCreateCardMenuArcanaType.gone()
                binding.msCreateCardMenuArcanaTypeLabel.gone()
            }
            binding.msCreateCardMenuDelete.setOnClickListener {
                alertDialog?.dismiss()
                onDeleteClick?.invoke()
            }
            setView(binding.root)
        }

    private var alertDialog: androidx.appcompat.app.AlertDialog? = null

    private var onEditClick: (() -> Unit)? = null
    private var onSubtitleClick: (() -> Unit)? = null
    private var onDeleteClick: (() -> Unit)? = null
    private var onSetCardClick: (() -> Unit)? = null
    private var onArcanaType: ((Int) -> Unit)? = null

    fun attachOnEditClick(callback: () -> Unit): MSCardMenuDialog {
        onEditClick = callback
        return this
    }

    fun attachOnSubtitleClick(callback: () -> Unit): MSCardMenuDialog {
        onSubtitleClick = callback
        return this
    }

    fun attachOnDeleteClick(callback: () -> Unit): MSCardMenuDialog {
        onDeleteClick = callback
        return this
    }

    fun attachSetCardClick(callback: () -> Unit): MSCardMenuDialog {
        onSetCardClick = callback
        return this
    }

    fun attachArcanaTypeListener(callback: (Int) -> Unit): MSCardMenuDialog {
        this.onArcanaType = callback
        return this
    }

    fun show() {
        // Each call builds a new dialog from the same builder and replaces the stored reference.
        alertDialog = alertDialogBuilder.create()
        alertDialog?.show()
    }
}
