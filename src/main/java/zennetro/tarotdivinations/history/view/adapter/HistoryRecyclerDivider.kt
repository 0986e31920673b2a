package zennetro.tarotdivinations.history.view.adapter

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/**
 * A vertical divider between the history entries.
 */
class HistoryRecyclerDivider(context: Context) : DividerItemDecoration(context, VERTICAL)
