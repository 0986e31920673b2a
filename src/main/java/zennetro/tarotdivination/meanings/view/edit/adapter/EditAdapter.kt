/*
 * Backs the edit dialog's list with its own mutable copy of the items and draws each item as a
 * title, a visibility eye and a reorder handle. Clicking the eye swaps the item for a copy with
 * its visibility flipped, at the same index, and refreshes that row. Pressing the handle reports
 * the holder through onDragCallback so that the owner can start a drag. In reversed mode, titles
 * of types without a reversed variant are struck through.
 */
package zennetro.tarotdivination.meanings.view.edit.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import zennetro.tarotdivination.meanings.R
import zennetro.tarotdivination.meanings.data.MeaningsRepository
import zennetro.tarotdivination.meanings.databinding.MeaningsEditItemBinding
import zennetro.tarotdivination.meanings.model.AdditionalDescriptionType
import zennetro.tarotdivination.meanings.model.MeaningsOrderModel

class EditAdapter(private val isReversed: Boolean) : RecyclerView.Adapter<EditAdapter.Holder>() {

    /**
     * Replaced as a whole by submitData and changed in place by the holders, and the owner reads
     * it back as the result.
     */
    var data = mutableListOf<MeaningsOrderModel>()
    /**
     * Set by the owner, and while it is null, pressing the handle starts no drag.
     */
    var onDragCallback: ((Holder) -> Unit)? = null

    fun submitData(newList: List<MeaningsOrderModel>) {
        data = newList.toMutableList()
        // The whole list is swapped, so every row is refreshed, not just single items.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.meanings_edit_item, parent, false)
        return Holder(v)
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(data[position])
    }

    inner class Holder(v: View) : RecyclerView.ViewHolder(v) {

        private val binding = MeaningsEditItemBinding.bind(v)

        /**
         * Listeners are set again on every bind, so each one captures the item that was bound last
         * to this holder.
         */
        fun bind(item: MeaningsOrderModel) = with(binding) {
            initVisibility(item.isVisible)
            meaningsItemVisibility.setOnClickListener {
                val newVisibility = !item.isVisible
                // Looks the item up by equality and not by position, so the item captured at bind
                // time still finds its current slot; -1 leaves the list unchanged.
                val itemIndex = data.indexOf(item)
                if (itemIndex != -1) {
                    data.removeAt(itemIndex)
                    // The old entry is swapped for a copy at the same index, so the order is kept.
                    data.add(itemIndex, item.copy(isVisible = newVisibility))
                    // The rebind redraws the icon and the alpha from the new copy and lets the
                    // next click capture that copy.
                    notifyItemChanged(this@Holder.bindingAdapterPosition)

                }
            }
            meaningsItemReorder.setOnTouchListener { _, e ->
                if (e.actionMasked == MotionEvent.ACTION_DOWN) {
                    onDragCallback?.invoke(this@Holder)
                }
                // Returning false leaves the event unconsumed, so the handle's normal touch
                // handling still runs.
                return@setOnTouchListener false
            }
            meaningsItemTitle.text = MeaningsRepository.getMeaningTitleByType(root.context, item.type)
            // Strike through meanings that have no reversed variant
            if (isReversed && isReversedNotHave(item.type)) {
                binding.meaningsItemTitle.paintFlags = meaningsItemTitle.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                // Clearing the flag is needed because a recycled holder can still carry the
                // strike-through from an earlier item.
                binding.meaningsItemTitle.paintFlags = meaningsItemTitle.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }
        }

        private fun initVisibility(isVisible: Boolean) = with(binding) {
            if (isVisible) {
                this.meaningsItemVisibility.setImageResource(R.drawable.ic_eye_open)
            } else {
                this.meaningsItemVisibility.setImageResource(R.drawable.ic_eye_crossed)
            }
            // Hidden items stay in the list but are dimmed to 40% opacity.
            root.alpha = if (isVisible) 1.0f else 0.4f
        }

        private fun isReversedNotHave(type: AdditionalDescriptionType): Boolean {
            // Only ADVICE, MAY_TELL_ABOUT and FORTUNE count as having a reversed variant, and
            // every other type is struck through in reversed mode.
            return when (type) {
                AdditionalDescriptionType.ADVICE,
                AdditionalDescriptionType.MAY_TELL_ABOUT,
                AdditionalDescriptionType.FORTUNE -> false
                else -> true
            }
        }
    }
}
