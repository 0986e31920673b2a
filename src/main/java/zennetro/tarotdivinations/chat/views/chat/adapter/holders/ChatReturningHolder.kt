/*
 * Shows a chat row whose text is one message picked at random from a string-array resource.
 */
package zennetro.tarotdivinations.chat.views.chat.adapter.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.databinding.ChatItemSimpleMessageBinding

class ChatReturningHolder(
    view: View,
) : RecyclerView.ViewHolder(view) {
    private val binding = ChatItemSimpleMessageBinding.bind(view)

    fun bind() {
        binding.cSimpleMessage.let {
            // A new random pick happens on every bind, so a rebound or recycled row can show a
            // different message.
            it.text = it.context.resources.getStringArray(R.array.chat_returning_messages).random()
        }
    }
}
