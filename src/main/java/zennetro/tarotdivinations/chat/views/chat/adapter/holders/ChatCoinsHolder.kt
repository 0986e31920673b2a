package zennetro.tarotdivinations.chat.views.chat.adapter.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import zennetro.tarotdivinations.chat.model.chat.ChatCoinsMessage
import zennetro.tarotdivinations.chat.views.chat.adapter.ChatAdapterCallbacks
import zennetro.tarotdivinations.databinding.ChatCoinUseMessageBinding

/**
 * RecyclerView item for activating the coin deduction for the AI chat, which is displayed in the items list.
 */
class ChatCoinsHolder(
    view: View,
    private val adapterCallback: ChatAdapterCallbacks
) : RecyclerView.ViewHolder(view) {

    private val binding = ChatCoinUseMessageBinding.bind(view)

    /**
     * The button shows message.cost. Every tap calls useCoins, and nothing here stops repeated
     * calls.
     */
    fun bind(message: ChatCoinsMessage) {
        binding.cCoinsButton.setCoinsAmount(message.cost)

        binding.cCoinsButton.setOnClickListener {
            adapterCallback.useCoins()
        }
    }
}
