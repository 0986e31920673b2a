/*
 * Shows saved spreads in a RecyclerView, one row per MySpreadModel. withData swaps in a new list
 * and uses DiffUtilCallback to update only the rows that changed. bind reads the adapter's current
 * list by position, so the list must be replaced before updates are dispatched. The tap and
 * long-tap handlers are read when a click happens, so handlers set after binding still apply.
 */
package zennetro.tarotdivinations.myspreads.main.myspread_main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import zennetro.tarotdivination.core.database.models.journal.MySpreadModel
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.history.view.preview.SmallSpreadPreviewView
import zennetro.tarotdivinations.utils.currentTextColor

class MySpreadsAdapter : RecyclerView.Adapter<MySpreadsAdapter.ViewHolder>() {

    private var data: List<MySpreadModel> = emptyList()
    private var onTap: ((MySpreadModel) -> Unit)? = null
    private var onLongTap: ((View, MySpreadModel) -> Unit)? = null

    fun withData(data: List<MySpreadModel>) {
        // Compares the old and new lists while both are still held; calculateDiff runs
        // synchronously on the calling thread.
        val diffUtil = DiffUtil.calculateDiff(DiffUtilCallback(this.data, data))
        this.data = data
        // Dispatch comes after the swap because rebinding reads data, which must already be the
        // new list.
        diffUtil.dispatchUpdatesTo(this)
    }

    fun setOnClickListener(listener: (MySpreadModel) -> Unit) {
        onTap = listener
    }

    fun setOnLongTapListener(listener: (View, MySpreadModel) -> Unit) {
        onLongTap = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.myspreads_main_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(position: Int) = itemView.run {
            val model = data[position]
            findViewById<TextView>(R.id.msItemTitle).text = model.title
            findViewById<TextView>(R.id.msItemCardsNumber).text = model.items.size.toString()
            findViewById<ImageView>(R.id.msItemCardsNumberImage).setColorFilter(
                context.currentTextColor
            )
            setOnClickListener {
                onTap?.invoke(model)
            }
            setOnLongClickListener {
                onLongTap?.invoke(this, model)
                // Returning true consumes the long press, so it is not also delivered as a tap.
                true
            }
            findViewById<SmallSpreadPreviewView>(R.id.msItemPreview).setData(model.items, 0)
        }

    }

    class DiffUtilCallback(
        private val oldList: List<MySpreadModel>,
        private val newList: List<MySpreadModel>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Rows are matched by _id, so a spread whose title changes keeps its row and is
            // rebound in place.
            return oldList[oldItemPosition]._id == newList[newItemPosition]._id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]

            // Only title, card count and previewPath are compared, so edits to items that keep the
            // same count do not rebind the row.
            return oldItem.title == newItem.title &&
                    oldItem.items.size == newItem.items.size &&
                    oldItem.previewPath == newItem.previewPath
        }
    }

}
