/*
 * Turns a list of card back patterns into image tiles and draws a lock overlay on premium patterns
 * while the user lacks premium. The owner sets isPremiumUser and onTapCallback. Each tile's click
 * passes its model back through the callback. Lock state is read from isPremiumUser at bind time,
 * so a change to it shows only after the items are bound again.
 */
package zennetro.tarotdivinations.start.fragment.settings.cardcovers

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.databinding.ActivityCardBacksItemBinding
import zennetro.tarotdivinations.design.model.CardBackModel
import zennetro.tarotdivinations.design.repository.cards_back.CardBackRepository

/**
 * The diff callback treats two models as the same item when their ids match.
 */
class CardBacksAdapter(var isPremiumUser: Boolean): ListAdapter<CardBackModel, CardBacksAdapter.ViewHolder>(object: DiffUtil.ItemCallback<CardBackModel>() {
    override fun areItemsTheSame(oldItem: CardBackModel, newItem: CardBackModel): Boolean {
        return oldItem.id == newItem.id
    }

    /**
     * Contents are also compared by id alone, so submitting a list with the same ids triggers no
     * rebinds.
     */
    override fun areContentsTheSame(oldItem: CardBackModel, newItem: CardBackModel): Boolean {
        return oldItem.id == newItem.id
    }
}) {

    // Stays null until the owner assigns it; until then, taps do nothing.
    var onTapCallback: ((CardBackModel) -> Unit)? = null

    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view) {

        private val binding = ActivityCardBacksItemBinding.bind(view)

        fun bind(cardBackModel: CardBackModel) {
            binding.image.setImageResource(cardBackModel.res)

            // The listener is set again on every bind because holders are recycled across
            // different models.
            binding.root.setOnClickListener { onTapCallback?.invoke(cardBackModel) }
            binding.image.foregroundGravity = Gravity.CENTER

            // Locked tiles are dimmed to 60 percent opacity and covered with a white-tinted lock
            // icon.
            if (CardBackRepository.isPremiumCardBack(cardBackModel.id) && !isPremiumUser) {
                binding.image.alpha = 0.6f
                binding.image.foreground = ContextCompat.getDrawable(binding.root.context, R.drawable.ic_lock)
                binding.image.foregroundTintList = ColorStateList.valueOf(Color.WHITE)
            } else {
                // Foreground and alpha are both reset here, since a recycled holder may still
                // carry the lock from an earlier premium item.
                binding.image.foreground = null
                binding.image.alpha = 1f
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.activity_card_backs_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

}
