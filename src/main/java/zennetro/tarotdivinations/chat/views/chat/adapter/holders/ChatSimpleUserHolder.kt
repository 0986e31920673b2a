/*
 * Displays text the user typed, copying the item's message straight into the message view each
 * time the row is bound.
 */
package zennetro.tarotdivinations.chat.views.chat.adapter.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import zennetro.tarotdivinations.chat.model.chat.ChatSimpleUserMessage
import zennetro.tarotdivinations.databinding.ChatItemSimpleUserMessageBinding

class ChatSimpleUserHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val binding = ChatItemSimpleUserMessageBinding.bind(view)

    fun bind(item: ChatSimpleUserMessage) {
        binding.cSimpleMessage.text = item.message
    }
}
