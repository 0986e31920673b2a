/*
 * Shows the message for a failed AI request and forwards the retry and new-session taps to the
 * adapter's callbacks.
 */
package zennetro.tarotdivinations.chat.views.chat.adapter.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import zennetro.tarotdivinations.chat.model.chat.ChatNetworkErrorMessage
import zennetro.tarotdivinations.chat.views.chat.adapter.ChatAdapterCallbacks
import zennetro.tarotdivinations.databinding.ChatItemNetworkErrorMessageBinding
import zennetro.tarotdivinations.interpretation.repository.ai.AIRepository

/**
 * RecyclerView item for a failed AI request, with buttons to retry it or to start a new session.
 */
class ChatNetworkErrorHolder(view: View, private val adapterCallbacks: ChatAdapterCallbacks) :
    RecyclerView.ViewHolder(view) {

    private val binding = ChatItemNetworkErrorMessageBinding.bind(view)

    fun bind(item: ChatNetworkErrorMessage) {

        // AIRepository maps the stored error code to a string resource id, which setText resolves
        // to the text.
        binding.cErrorMessage.setText(
            AIRepository.getErrorResourceMessageIdByErrorId(item.errorCode)
        )

        // The holder keeps no state; the callbacks decide what a retry does, and repeated taps
        // call them each time.
        binding.cErrorRetryButton.setOnClickListener {
            adapterCallbacks.onRetryRequest()
        }

        binding.cErrorNewSessionButton.setOnClickListener {
            adapterCallbacks.onNewSessionRequest()
        }
    }
}
