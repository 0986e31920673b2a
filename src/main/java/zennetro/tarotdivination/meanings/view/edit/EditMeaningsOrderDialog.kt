/*
 * Shows a dialog, which the user can't cancel by tapping outside it, for reordering meaning items
 * and switching each one's visibility, then passes the edited list to onSaveRequest. The init
 * block builds the content view right away and wires an EditAdapter to an ItemTouchHelper through
 * DragHelper, so that pressing a row's handle starts a drag. show() must be called afterwards to
 * create and display the AlertDialog. The cancel and save buttons dismiss through the stored
 * dialog reference.
 */
package zennetro.tarotdivination.meanings.view.edit

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import zennetro.tarotdivination.meanings.R
import zennetro.tarotdivination.meanings.model.MeaningsOrderModel
import zennetro.tarotdivination.meanings.view.edit.adapter.CustomItemAnimator
import zennetro.tarotdivination.meanings.view.edit.adapter.DragHelper
import zennetro.tarotdivination.meanings.view.edit.adapter.EditAdapter

class EditMeaningsOrderDialog constructor(
    baseContext: Context,
    style: Int = 0,
    private val data: List<MeaningsOrderModel>,
    private val isReversed: Boolean = false,
    private val onSaveRequest: (data: List<MeaningsOrderModel>) -> Unit,
) {
    private val builder = AlertDialog.Builder(baseContext, style)
    /**
     * Assigned only in show(), so the button listeners dismiss nothing until show() has run.
     */
    private var alertDialog: androidx.appcompat.app.AlertDialog? = null

    init {
        builder.setView(getView(builder.context))
        // With cancelling disabled, the back key and outside taps don't close the dialog, and only
        // the cancel or save buttons do.
        builder.setCancelable(false)
    }

    fun show() {
        // Each call creates a fresh dialog from the builder and stores it so that the buttons can
        // dismiss it.
        alertDialog = builder.create()
        alertDialog?.show()
    }

    @SuppressLint("InflateParams")
    private fun getView(context: Context): View {
        val view = View.inflate(context, R.layout.edit_meanings_dialog_view, null)
        val cancelView: ImageView = view.findViewById(R.id.cancel)
        cancelView.setOnClickListener { alertDialog?.dismiss() }

        val adapter = EditAdapter(isReversed)
        val callback = DragHelper(adapter)
        val touchHelper = ItemTouchHelper(callback)
        // The adapter only reports which holder to drag, and this lambda hands that holder to the
        // touch helper built just above.
        adapter.onDragCallback = { touchHelper.startDrag(it) }

        val itemRecycler: RecyclerView = view.findViewById(R.id.meaningsOrderRecycler)
        touchHelper.attachToRecyclerView(itemRecycler)
        itemRecycler.itemAnimator = CustomItemAnimator()
        itemRecycler.adapter = adapter
        adapter.submitData(data)

        val save = view.findViewById<View>(R.id.save)
        save.setOnClickListener {
            // adapter.data is the adapter's own mutable copy that visibility toggles update in
            // place, so the callback gets the edited list and not the constructor's list.
            onSaveRequest.invoke(adapter.data)
            alertDialog?.dismiss()
        }
        return view
    }
}
