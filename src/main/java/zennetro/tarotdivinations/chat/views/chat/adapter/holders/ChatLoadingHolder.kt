package zennetro.tarotdivinations.chat.views.chat.adapter.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import zennetro.tarotdivinations.databinding.ChatItemLoadingBinding

/**
 * RecyclerView item for displaying the loading animation of the AI message.
 */
class ChatLoadingHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val binding = ChatItemLoadingBinding.bind(view)

    /**
     * Nothing varies per item, so there is nothing to bind.
     */
    fun bind() {}
}
