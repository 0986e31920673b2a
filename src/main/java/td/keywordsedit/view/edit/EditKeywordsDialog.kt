/*
 * Builds a non-cancelable alert dialog for editing a keyword list. The constructor inflates the
 * view and wires a drag-enabled EditAdapter seeded with data, and show creates and displays the
 * dialog. The adapter's own list is the working copy: typing adds to its top, and rows delete or
 * reorder themselves. Save passes that list to onSaveRequest, then dismisses. Button listeners
 * read alertDialog only when clicked, so they close the dialog once show has run.
 */
package td.keywordsedit.view.edit

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ItemTouchHelper
import td.keywordsedit.databinding.EditDialogViewBinding
import td.keywordsedit.view.edit.adapter.DragHelper
import td.keywordsedit.view.edit.adapter.EditAdapter

class EditKeywordsDialog(
    baseContext: Context,
    style: Int = 0,

    // provide a list of keywords
    private val data: List<String>,
    // provide a callback to be called when "save" is tapped
    private val onSaveRequest: (newList: List<String>) -> Unit,
) {
    private val builder: AlertDialog.Builder
    private var alertDialog: AlertDialog? = null

    init {
        // The view is built here, before any dialog exists; setCancelable(false) leaves the cancel
        // and save buttons as the only ways to close it.
        builder = AlertDialog.Builder(baseContext, style).apply {
            setView(getView(context))
            setCancelable(false)
        }
    }

    fun show() {
        alertDialog = builder.create()
        alertDialog?.show()
    }

    private fun getView(context: Context): View {
        // Inflate binding
        val binding = EditDialogViewBinding.inflate(LayoutInflater.from(context))

        // set the cancel button
        binding.cancel.setOnClickListener { alertDialog?.dismiss() }

        // Prepare RV
        val adapter = EditAdapter()
        val itemTouchHelper = DragHelper(adapter)
            .let { ItemTouchHelper(it) }

        // The lambda runs with the touched Holder as receiver, so this is the row handed to
        // startDrag.
        adapter.onDragTouched = {
            // on touch down, hand the dragging of this holder over to the helper
            if (it.actionMasked == MotionEvent.ACTION_DOWN)
                itemTouchHelper.startDrag(this)
        }

        binding.keywordsRecycler.apply {
            itemTouchHelper.attachToRecyclerView(this)
            this.adapter = adapter
        }
        adapter.submitList(data)


        // Consumes only the Done action with non-blank text, inserting it untrimmed at index 0;
        // other actions return false and keep default handling.
        binding.addKeyword.setOnEditorActionListener { v, actionId, event ->
            val newKeyword =
                binding.addKeyword
                    .text.toString()

            if (
                actionId == EditorInfo.IME_ACTION_DONE &&
                newKeyword.isNotBlank()
            ) {
                adapter.data.add(0, newKeyword)
                adapter.notifyItemInserted(0)
                binding.addKeyword.setText("")
                true
            } else false
        }

        binding.save.setOnClickListener {
            onSaveRequest(adapter.data)
            alertDialog?.dismiss()
        }

        return binding.root
    }
}
