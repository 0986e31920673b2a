/*
 * Lists the card-count options for the generation sheet and tracks which one the user picked. The
 * selection lives in the items themselves. A tap submits a new list with the flag set only on the
 * matching card count, and DiffUtil rebinds the rows that changed. getSelectedAmount then reads
 * the flag back from currentList.
 */
package zennetro.tarotdivinations.myspreads.create.features.aigen.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.databinding.SpreadGenDialogViewItemBinding
import zennetro.tarotdivinations.myspreads.create.features.aigen.data.SpreadPlaceholderModel

class SpreadGenPlaceholderAdapter : ListAdapter<SpreadPlaceholderModel, SpreadGenPlaceholderAdapter.ViewHolder>(
    object: DiffUtil.ItemCallback<SpreadPlaceholderModel>() {
        /**
         * Rows are identified by card count, so a selection change counts as a content change and
         * the same row is rebound in place.
         */
        override fun areItemsTheSame(oldItem: SpreadPlaceholderModel, newItem: SpreadPlaceholderModel): Boolean {
            return oldItem.cardsAmount == newItem.cardsAmount
        }

        override fun areContentsTheSame(oldItem: SpreadPlaceholderModel, newItem: SpreadPlaceholderModel): Boolean {
            return oldItem.isSelected == newItem.isSelected && oldItem.cardsAmount == newItem.cardsAmount
        }
    }
) {

    var onChangedSelection: ((Int) -> Unit)? = null

    // Falls back to 3 cards when nothing is selected
    fun getSelectedAmount(): Int {
        return currentList.firstOrNull { it.isSelected }?.cardsAmount ?: 3
    }

    private fun select(item: SpreadPlaceholderModel) {
        // For options 3, 5 and 7, tapping 5 yields flags false, true, false; every item sharing
        // the tapped count would be flagged.
        submitList(currentList.map { it.copy(isSelected = it.cardsAmount == item.cardsAmount) })
        // Fires right after submitList, which does not wait for the new list to be applied.
        onChangedSelection?.invoke(item.cardsAmount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.spread_gen_dialog_view_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding = SpreadGenDialogViewItemBinding.bind(view)

        fun bind(item: SpreadPlaceholderModel) {
            binding.image.setImageResource(item.spreadImageRes)
            binding.title.text = itemView.context.getString(R.string.spread_gen_item_placeholder_text, item.cardsAmount)
            binding.root.setOnClickListener { select(item) }
            if (item.isSelected) {
                binding.container.setBackgroundResource(R.drawable.bg_outlined)
            } else {
                // Clearing is needed because a recycled row may still carry the outline of an
                // earlier selected item.
                binding.container.setBackgroundResource(0)
            }
        }
    }
}
