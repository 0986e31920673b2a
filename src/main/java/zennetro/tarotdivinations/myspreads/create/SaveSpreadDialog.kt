/*
 * Dialog that lets the user name and describe a spread or reading and reorder its place items by
 * dragging a handle, then hands the result to the callback set with attackOnSaveCallback. items is
 * a private copy of initItems; FlowOrderAdapter reads it by position and ItemDragHelper reorders
 * it in place, so the list passed on matches the order shown. Views are inflated and wired in
 * init, while show() attaches the view and creates the dialog.
 */
package zennetro.tarotdivinations.myspreads.create

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import zennetro.tarotdivination.core.cardsdata.db.CardsDataDatabase
import zennetro.tarotdivination.core.database.models.journal.MySpreadPlaceItem
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.styling.StylingHelper
import zennetro.tarotdivinations.utils.TitleInputDialog
import zennetro.tarotdivinations.utils.currentTextColor

/**
 * Class-dialog that allows to rearrange spreads items.
 * ItemDragHelper is used to do this.
 **/

class SaveSpreadDialog(
    context: Context,
    initItems: List<MySpreadPlaceItem>,
    initTitle: String? = null,
    initDesc: String? = null,
    private val isReading: Boolean = false
) {

    /**
     * A mutable copy, so dragging reorders this list and not the caller's.
     */
    private val items = mutableListOf<MySpreadPlaceItem>().apply {
        addAll(initItems)
    }
    private var onSaveCallback: ((String, String?, List<MySpreadPlaceItem>) -> Unit)? = null

    private val dialogBuilder = AlertDialog.Builder(context, StylingHelper.getSaveSpreadAlertDialogTheme(context))
    private val view = View.inflate(dialogBuilder.context, R.layout.myspread_save_spread, null)
    private var alertDialog: AlertDialog? = null

    /**
     * Swiping and long-press drag are turned off in ItemDragHelper, so drags start only from a
     * touch on an item's handle.
     */
    private val itemDragHelper = ItemTouchHelper(
        ItemDragHelper()
    )

    init {
        if (isReading) view.findViewById<TextView>(R.id.msSaveTitle).text = context.getString(R.string.save_reading)
        view.findViewById<RecyclerView>(R.id.msSaveFlowOrderRV).layoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.msSaveFlowOrderRV).adapter = FlowOrderAdapter()

        itemDragHelper.attachToRecyclerView(view.findViewById(R.id.msSaveFlowOrderRV))

        view.findViewById<ImageView>(R.id.msSaveSpreadButton).setOnClickListener {
            // A blank title falls back to TitleInputDialog.getDefaultTitle(); the description is
            // passed as typed, even when empty.
            val title = if (view.findViewById<EditText>(R.id.msInputSpreadTitle).text.isNullOrBlank())
                TitleInputDialog.getDefaultTitle()
            else view.findViewById<EditText>(R.id.msInputSpreadTitle).text.toString()
            val desc = view.findViewById<EditText>(R.id.msInputSpreadDescription).text?.toString()

            // Passes the reordered items list itself; the dialog closes even when no callback was
            // attached.
            onSaveCallback?.invoke(title, desc, items)
            alertDialog?.dismiss()
        }
        view.findViewById<ImageView>(R.id.msSaveCloseButton).setOnClickListener {
            alertDialog?.dismiss()
        }
        if (initTitle != null) {
            view.findViewById<EditText>(R.id.msInputSpreadTitle).setText(initTitle)
            // Puts the cursor after the prefilled title.
            view.findViewById<EditText>(R.id.msInputSpreadTitle).setSelection(initTitle.length)
        }
        if (initDesc != null) {
            view.findViewById<EditText>(R.id.msInputSpreadDescription).setText(initDesc)
        }
    }

    fun attackOnSaveCallback(callback: (title: String, desc: String?, items: List<MySpreadPlaceItem>) -> Unit): SaveSpreadDialog {
        onSaveCallback = callback

        return this
    }

    fun show() {
        dialogBuilder.setView(view)

        alertDialog = dialogBuilder.create()
        alertDialog?.show()
    }

    inner class FlowOrderAdapter: RecyclerView.Adapter<FlowOrderAdapter.FlowOrderVH>() {

        inner class FlowOrderVH(view: View): RecyclerView.ViewHolder(view) {

            /**
             * Returns the drag handle view, which onBindViewHolder ignores.
             */
            fun bind(position: Int): ImageView {
                itemView.apply {
                    val item = items[position]

                    // A missing title falls back to the card's title looked up by cardId for
                    // readings, or to "No title" for spreads.
                    findViewById<TextView>(R.id.msSaveItemTitle).text = if (isReading)
                        item.title ?: CardsDataDatabase.getInstance(context).getCardTitle(item.cardId)
                    else item.title ?: "No title"

                    findViewById<ImageView>(R.id.msSaveItemDrag).apply {
                        setColorFilter(context.currentTextColor)

                        // Touching down on the handle starts the drag at once; returning true
                        // consumes every touch event on the handle.
                        setOnTouchListener { _, event ->
                            if (event.action == MotionEvent.ACTION_DOWN) {
                                itemDragHelper.startDrag(this@FlowOrderVH)
                            }
                            true
                        }
                    }

                    return findViewById(R.id.msSaveItemDrag)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlowOrderVH {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.myspread_save_spread_flow_item, parent, false)
            return FlowOrderVH(view)
        }

        override fun onBindViewHolder(holder: FlowOrderVH, position: Int) {
            holder.bind(position)
        }

        override fun getItemCount(): Int = items.size
    }

    /**
     * Only up and down drag directions are allowed, and no swipe directions.
     */
    inner class ItemDragHelper : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

        override fun isItemViewSwipeEnabled(): Boolean {
            return false
        }

        override fun isLongPressDragEnabled(): Boolean {
            return false
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // Moving A from 0 to 2 in [A, B, C]: removal gives [B, C], insertion at 2 gives [B, C,
            // A], matching the move the adapter is told about next.
            val item = items[viewHolder.adapterPosition]
            items.remove(item)
            items.add(target.adapterPosition, item)

            // Both positions are read before notifying, so they still hold the pre-move values
            // that notifyItemMoved needs.
            recyclerView.adapter?.notifyItemMoved(viewHolder.adapterPosition, target.adapterPosition)
            return true
        }

        /**
         * Swiping is disabled above, so this is not expected to be called.
         */
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

        }
    }
}
