/*
 * Shows the five topic choices for a chat session and turns the first tap into a one-time
 * selection. A tap reports the session id and category to the adapter's callbacks, records the
 * choice on the message model and asks the adapter to rebind the row. The next bind then hides
 * every category except the chosen one. The model's selectedCategory is the state shared between
 * clicks and later binds.
 */
package zennetro.tarotdivinations.chat.views.chat.adapter.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import zennetro.tarotdivinations.chat.model.AIChatCategory
import zennetro.tarotdivinations.chat.model.chat.ChatCategoryMessage
import zennetro.tarotdivinations.chat.views.chat.adapter.AIChatAdapter
import zennetro.tarotdivinations.databinding.ChatItemCategoryMessageBinding
import zennetro.tarotdivinations.spreads.freestyle.gone

/**
 * RecyclerView item for selecting the chat topic (category) to start AI interpretation.
 */
class ChatCategoryHolder(view: View, private val adapterReference: AIChatAdapter?) :
    RecyclerView.ViewHolder(view) {

    private val binding = ChatItemCategoryMessageBinding.bind(view)

    fun bind(item: ChatCategoryMessage) {
        // Holders are recycled, so every category is made visible first; otherwise views hidden
        // for an earlier message would stay gone.
        binding.cCatWork.visibility = View.VISIBLE
        binding.cCatSpiritual.visibility = View.VISIBLE
        binding.cCatLove.visibility = View.VISIBLE
        binding.cCatOther.visibility = View.VISIBLE
        binding.cCatDecision.visibility = View.VISIBLE

        // Example: with Love selected, the four other checks pass and Work, Spiritual, Other and
        // Decision are hidden, leaving only Love. No click listeners are attached in this branch.
        if (item.selectedCategory != null) {
            if (item.selectedCategory != AIChatCategory.Career) binding.cCatWork.gone()
            if (item.selectedCategory != AIChatCategory.Spiritually) binding.cCatSpiritual.gone()
            if (item.selectedCategory != AIChatCategory.Love) binding.cCatLove.gone()
            if (item.selectedCategory != AIChatCategory.Other) binding.cCatOther.gone()
            if (item.selectedCategory != AIChatCategory.Decision) binding.cCatDecision.gone()
        } else {
            binding.cCatLove.setOnClickListener {
                // Guards against a second tap before the rebind lands, so these listeners call
                // onCategorySelected at most once per message.
                if (item.selectedCategory != null)
                    return@setOnClickListener

                // The callback runs before selectedCategory is set, so it sees the message still
                // unselected; if adapterReference is null the choice is still recorded but no
                // callback or rebind happens.
                adapterReference?.callbacks?.onCategorySelected(item.sessionId, AIChatCategory.Love)
                item.selectedCategory = AIChatCategory.Love
                // Triggers bind again for this row, which switches it to the selected branch
                // above.
                adapterReference?.notifyItemChanged(this.adapterPosition)
            }
            binding.cCatDecision.setOnClickListener {
                if (item.selectedCategory != null)
                    return@setOnClickListener

                adapterReference?.callbacks?.onCategorySelected(
                    item.sessionId,
                    AIChatCategory.Decision
                )
                item.selectedCategory = AIChatCategory.Decision
                adapterReference?.notifyItemChanged(this.adapterPosition)
            }
            binding.cCatOther.setOnClickListener {
                if (item.selectedCategory != null)
                    return@setOnClickListener

                adapterReference?.callbacks?.onCategorySelected(
                    item.sessionId,
                    AIChatCategory.Other
                )
                item.selectedCategory = AIChatCategory.Other
                adapterReference?.notifyItemChanged(this.adapterPosition)
            }
            binding.cCatWork.setOnClickListener {
                if (item.selectedCategory != null)
                    return@setOnClickListener

                adapterReference?.callbacks?.onCategorySelected(
                    item.sessionId,
                    AIChatCategory.Career
                )
                item.selectedCategory = AIChatCategory.Career
                adapterReference?.notifyItemChanged(this.adapterPosition)
            }
            binding.cCatSpiritual.setOnClickListener {
                if (item.selectedCategory != null)
                    return@setOnClickListener

                adapterReference?.callbacks?.onCategorySelected(
                    item.sessionId,
                    AIChatCategory.Spiritually
                )
                item.selectedCategory = AIChatCategory.Spiritually
                adapterReference?.notifyItemChanged(this.adapterPosition)
            }
        }

    }
}
