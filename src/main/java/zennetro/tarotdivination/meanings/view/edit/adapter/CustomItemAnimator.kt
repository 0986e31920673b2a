/*
 * Reuses the same ViewHolder for change animations, so a toggled row is rebound in place and not
 * cross-faded.
 */
package zennetro.tarotdivination.meanings.view.edit.adapter

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

class CustomItemAnimator : DefaultItemAnimator() {
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean {
        return true
    }
}
