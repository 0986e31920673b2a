package zennetro.tarotdivinations.history.old.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import zennetro.tarotdivination.core.database.models.journal.LoadSpreadItem

open class BaseHistoryHolder(view: View) : RecyclerView.ViewHolder(view) {

    // Binds the item data to the view
    open fun bind(item: LoadSpreadItem) {
        // Setting a click listener on the item view
        itemView.setOnClickListener {
            // The callback is read at click time, so it may be set after bind.
            onItemClicked?.invoke(item)
        }
    }

    // Callback invoked when the item is clicked
    var onItemClicked: ((LoadSpreadItem) -> Unit)? = null

    companion object {

        /**
         * Always builds a plain BaseHistoryHolder, so subclass bind overrides are never used here.
         */
        fun inflate(layoutId: Int, parent: ViewGroup): BaseHistoryHolder {
            // Inflating the layout with the given layout ID
            val view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false)
            // and return new BaseHistoryHolder with the inflated view
            return BaseHistoryHolder(view)
        }
    }
}
