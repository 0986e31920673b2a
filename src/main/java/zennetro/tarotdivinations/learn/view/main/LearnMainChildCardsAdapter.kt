/*
 * Shows one suit's cards as a strip of images, each drawn from an Int card id by
 * setCardWithHardReverse. The tapped card is reported through onItemClicked, which the parent suit
 * row sets after building the adapter.
 */
package zennetro.tarotdivinations.learn.view.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.makeramen.roundedimageview.RoundedImageView

import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.utils.setCardWithHardReverse

class LearnMainChildCardsAdapter(
    val data: List<Int>
) : RecyclerView.Adapter<LearnMainChildCardsAdapter.ViewHolder>() {

    var onItemClicked: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.learn_main_fragment_item_child_card,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun getItemCount() = data.size

    /**
     * The card id doubles as the item id, so a list that repeats a card would give two rows the
     * same id.
     */
    override fun getItemId(position: Int) = data[position].toLong()

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val cardImage = itemView.findViewById<RoundedImageView>(R.id.lmfiCard)

        fun bind(item: Int) {
            // The same Int that draws the image is the value handed to onItemClicked.
            cardImage.setCardWithHardReverse(item)
            // The listener is replaced on every bind, so a recycled view reports its current card
            // rather than an earlier one.
            cardImage.setOnClickListener {
                onItemClicked?.invoke(item)
            }
        }
    }
}
