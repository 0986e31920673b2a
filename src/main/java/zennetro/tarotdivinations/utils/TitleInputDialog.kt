/*
 * Shows a dialog for entering a name and hands the entered text to a callback. The layout is
 * inflated and set on the builder in the constructor, so setPositiveCallback can bind the save
 * button before show(). show() creates the dialog that both buttons dismiss. When no title is
 * passed in, blank input is replaced by the current time and date.
 */
package zennetro.tarotdivinations.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.databinding.DialogSaveBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TitleInputDialog(
    context: Context,
    private val title: String? = null,
    private val textForEditText: String? = null,
    private val hint: String? = null,
) {
    private val builder: AlertDialog.Builder = AlertDialog.Builder(context, R.style.AlertDialogSmallTheme)
    private var dialog: AlertDialog? = null
    private var text: String = getDefaultTitle()

    private var view: DialogSaveBinding? = null

    init {
        builder.setView(getView(context))
    }

    private fun getView(context: Context): View? {
        view = DialogSaveBinding.inflate(LayoutInflater.from(context)).apply {
            ssTitle.text = title ?: context.getString(R.string.save_name)
            dialogSaveInput.apply {
                this@TitleInputDialog.hint?.let {
                    this.hint = it
                }
                textForEditText?.let {
                    setText(it)
                    setSelection(it.length)
                }
                requestFocus()
            }
            ssCancel.setOnClickListener {
                // dialog stays null until show(), so before that this button does nothing.
                dialog?.dismiss()
            }
        }
        return view?.root
    }

    fun setPositiveCallback(
        buttonTitle: String? = null,
        callback: (String) -> Unit,
    ): TitleInputDialog {
        buttonTitle?.let { view?.ssSave?.text = it }
        // Replaces any earlier listener, so only the last callback set is used. With a dialog
        // title set, blank text is passed on as entered.
        view?.ssSave?.setOnClickListener {
            val title = view?.dialogSaveInput?.text?.toString()
            // Blank input takes the default (date) title unless the dialog has its own title.
            if (title.isNullOrBlank() && this.title == null) {
                callback.invoke(getDefaultTitle())
            } else callback.invoke(title.orEmpty())
            dialog?.dismiss()
        }
        return this
    }

    fun show() {
        dialog = builder.create().apply {
            // Together with requestFocus on the input, this opens the keyboard on the field when
            // the dialog appears.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            show()
        }
    }

    /**
     * Returns the same instance unchanged.
     */
    fun init(): TitleInputDialog {
        return this
    }

    companion object {
        fun getDefaultTitle(): String {
            // Hours:minutes, then day.month.year, in the device locale, taken at the moment of the
            // call.
            val dateFormat = SimpleDateFormat("HH:mm dd.MM.yyyy", Locale.getDefault())
            return dateFormat.format(Date())
        }
    }
}
