/*
 * Fills the greeting row with one entry from the chat_greetings_messages string array.
 */
package zennetro.tarotdivinations.chat.views.chat.adapter.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.databinding.ChatItemGreetingsMessageBinding

/**
 * RecyclerView item for displaying a random greeting message of the AI.
 */
class ChatGreetingsHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val binding = ChatItemGreetingsMessageBinding.bind(view)

    /**
     * A new random pick is made on every bind, so a rebound row may show a different greeting;
     * random() throws if the array is empty.
     */
    fun bind() {
        binding.cSimpleMessage.text =
            binding.cSimpleMessage
                .context
                .resources
                .getStringArray(R.array.chat_greetings_messages)
                .random()
    }
}
