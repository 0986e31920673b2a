package zennetro.tarotdivinations.chat.views.chat.adapter.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView item for displaying the divider between session messages.
 */
class ChatDividerHolder(view: View) : RecyclerView.ViewHolder(view) {}
