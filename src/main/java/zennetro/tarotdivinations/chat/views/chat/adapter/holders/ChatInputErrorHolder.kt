package zennetro.tarotdivinations.chat.views.chat.adapter.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import zennetro.tarotdivinations.chat.views.chat.adapter.ChatAdapterCallbacks
import zennetro.tarotdivinations.databinding.ChatItemInputErrorMessageBinding

/**
 * RecyclerView item for an input error message, with a button to start a new session.
 */
class ChatInputErrorHolder(view: View, private val adapterCallbacks: ChatAdapterCallbacks) :
    RecyclerView.ViewHolder(view) {

    private val binding = ChatItemInputErrorMessageBinding.bind(view)

    /**
     * This error offers only a new session, with no retry. The listener is replaced on each bind,
     * so a recycled holder keeps exactly one.
     */
    fun bind() {
        binding.cErrorNewSessionButton.setOnClickListener {
            adapterCallbacks.onNewSessionRequest()
        }
    }
}
