/*
 * Renders a chat row with two actions, starting a new session or regenerating. It forwards each
 * button tap to the adapter's callbacks without handling anything here.
 */
package zennetro.tarotdivinations.chat.views.chat.adapter.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import zennetro.tarotdivinations.chat.views.chat.adapter.ChatAdapterCallbacks
import zennetro.tarotdivinations.databinding.ChatNewSessionMessageBinding

class ChatNewSessionHolder(
    view: View,
    private val adapterCallback: ChatAdapterCallbacks,
) : RecyclerView.ViewHolder(view) {
    private val binding = ChatNewSessionMessageBinding.bind(view)

    /**
     * Sets listeners only and reads no item data, so rebinding a recycled view simply replaces the
     * previous listeners.
     */
    fun bind() {
        binding.cNewSessionButton.setOnClickListener {
            adapterCallback.onNewSessionRequest()
        }

        binding.cRegenerateButton.setOnClickListener {
            adapterCallback.regenerate()
        }
    }
}
