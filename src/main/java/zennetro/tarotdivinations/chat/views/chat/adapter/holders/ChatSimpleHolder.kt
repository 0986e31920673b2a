/*
 * Displays a fixed system chat message whose text is taken from the item's messageRes on every
 * bind.
 */
package zennetro.tarotdivinations.chat.views.chat.adapter.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import zennetro.tarotdivinations.chat.model.chat.ChatSimpleMessage
import zennetro.tarotdivinations.databinding.ChatItemSimpleMessageBinding

class ChatSimpleHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val binding = ChatItemSimpleMessageBinding.bind(view)

    fun bind(item: ChatSimpleMessage) {
        binding.cSimpleMessage.setText(item.messageRes)
    }
}
