/*
 * Builds an AlertDialog where the user enters a title, question and note for a reading and
 * reorders its placed cards by dragging their handles. The constructor copies the initial items
 * into a mutable list. The adapter displays that list and the drag callback rearranges it in
 * place. Callers chain attackOnSaveCallback and then show. The save button hands the edited texts
 * and the reordered list to the callback and then dismisses the dialog.
 */
package zennetro.tarotdivinations.savereading.save.dialogs

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import zennetro.tarotdivination.core.cardsdata.db.CardsDataDatabase
import zennetro.tarotdivination.core.database.models.journal.MySpreadPlaceItem
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.databinding.MyreadingSaveSpreadBinding
import zennetro.tarotdivinations.databinding.MyspreadSaveSpreadFlowItemBinding
import zennetro.tarotdivinations.styling.StylingHelper
import zennetro.tarotdivinations.utils.TitleInputDialog
import zennetro.tarotdivinations.utils.currentTextColor

class SaveReadingDialog(
    context: Context,
    initItems: List<MySpreadPlaceItem>,
    initSpreadTitle: String? = null,
    initQuestion: String? = null,
    initNote: String? = null,
) {

    /**
     * This is a separate copy, so reordering leaves the caller's list untouched; this same
     * instance is what the save callback receives.
     */
    private val items = initItems.toMutableList()
    /**
     * Shared by the drag callback and every view holder, which start drags on it by hand from the
     * handle icon.
     */
    private val itemDragHelper = ItemTouchHelper(ItemDragHelper())
    private var onSaveCallback: ((
        spreadTitle: String?,
        question: String?,
        note: String?,
        items: List<MySpreadPlaceItem>,
    ) -> Unit)? = null

    private val dialogBuilder = AlertDialog.Builder(context, StylingHelper.getSaveSpreadAlertDialogTheme(context))
    /**
     * Created in show(); both button handlers dismiss through it.
     */
    private var alertDialog: AlertDialog? = null

    private val view = MyreadingSaveSpreadBinding.inflate(LayoutInflater.from(context)).apply {
        msSaveTitle.text = context.getString(R.string.save_reading)
        msSaveFlowOrderRV.layoutManager = LinearLayoutManager(context)
        msSaveFlowOrderRV.adapter = FlowOrderAdapter()
        itemDragHelper.attachToRecyclerView(msSaveFlowOrderRV)

        msSaveSpreadButton.setOnClickListener {
            // A blank title becomes null rather than an empty string.
            val spreadTitle = if (!msInputSpreadTitle.text.isNullOrBlank()) {
                msInputSpreadTitle.text.toString()
            } else {
                null
            }
            // A filled question wins. With both title and question blank, the question falls back
            // to TitleInputDialog.getDefaultTitle(). With only a title filled, the question ends
            // up null.
            val spreadQuestion = if (!msInputQuestion.text.isNullOrBlank()) {
                msInputQuestion.text.toString()
            } else if (msInputSpreadTitle.text.isNullOrBlank()){
                TitleInputDialog.getDefaultTitle()
            } else if (!msInputQuestion.text.isNullOrBlank()) {
                msInputQuestion.text.toString()
            } else {
                null
            }
            // Unlike the title and question, the note is passed as it is, so a blank field gives
            // an empty or whitespace string, not null.
            val spreadNote = msInputSpreadDescription.text?.toString()

            // The callback runs before dismissal; if none was attached, the dialog just closes.
            onSaveCallback?.invoke(spreadTitle, spreadQuestion, spreadNote, items)
            alertDialog?.dismiss()
        }

        msSaveCloseButton.setOnClickListener {
            alertDialog?.dismiss()
        }

        if (initQuestion != null) {
            msInputQuestion.setText(initQuestion)
            // Places the cursor after the prefilled question.
            msInputQuestion.setSelection(initQuestion.length)
        }

        if (initNote != null) {
            msInputSpreadDescription.setText(initNote)
        }

        if (initSpreadTitle != null) {
            msInputSpreadTitle.setText(initSpreadTitle)
        }
    }.root

    inner class FlowOrderAdapter : RecyclerView.Adapter<FlowOrderAdapter.FlowOrderVH>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlowOrderVH {
            return FlowOrderVH(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.myspread_save_spread_flow_item,
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: FlowOrderVH, position: Int) {
            holder.bind(position)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        inner class FlowOrderVH(view: View) : RecyclerView.ViewHolder(view) {

            private val binding = MyspreadSaveSpreadFlowItemBinding.bind(view)

            @SuppressLint("ClickableViewAccessibility")
            fun bind(position: Int) : ImageView {
                val item = items[position]

                // Uses the item's own title when present, otherwise looks up the card title by
                // cardId in the cards database.
                binding.msSaveItemTitle.text = item.title ?: CardsDataDatabase.getInstance(itemView.context).getCardTitle(item.cardId)

                binding.msSaveItemDrag.apply {
                    setColorFilter(context.currentTextColor)
                    // Touching the handle starts a drag at once. Returning true consumes every
                    // touch on the handle. Long-press drag is disabled, so this is the only way a
                    // drag begins.
                    setOnTouchListener { _, motionEvent ->
                        if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                            itemDragHelper.startDrag(this@FlowOrderVH)
                        }
                        return@setOnTouchListener true
                    }
                }
                return binding.msSaveItemDrag
            }
        }
    }

    /**
     * Allows vertical drags only; swipe directions are 0, and swiping is also disabled below.
     */
    inner class ItemDragHelper : ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0
    ) {
        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // Moves the dragged item to the target index in the backing list before notifying the
            // adapter. For example, in [A,B,C], dragging A onto C: removing A gives [B,C], and
            // inserting at 2 gives [B,C,A].
            val item = items[viewHolder.adapterPosition]

            items.remove(item)
            items.add(target.adapterPosition, item)

            recyclerView.adapter?.notifyItemMoved(viewHolder.adapterPosition, target.adapterPosition)

            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // Not relevant
        }

        override fun isLongPressDragEnabled(): Boolean {
            return false
        }

        override fun isItemViewSwipeEnabled(): Boolean {
            return false
        }
    }

    /**
     * Stores the callback and returns this so the call can be chained with show(); attaching again
     * replaces the previous callback.
     */
    fun attackOnSaveCallback(callback: (
        spreadTitle: String?,
        question: String?,
        note: String?,
        items: List<MySpreadPlaceItem>,
    ) -> (Unit)) : SaveReadingDialog {
        this.onSaveCallback = callback
        return this
    }

    /**
     * Each call creates a fresh AlertDialog from the builder with the same root view and keeps the
     * newest one for the buttons to dismiss.
     */
    fun show() {
        dialogBuilder.setView(view)
        alertDialog = dialogBuilder.create()
        alertDialog?.show()
    }
}
