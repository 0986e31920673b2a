/*
 * Base type that lets history screens hand any list of loaded spread items to an adapter through
 * swapData.
 */
package zennetro.tarotdivinations.history.old.adapter

import androidx.recyclerview.widget.RecyclerView
import zennetro.tarotdivination.core.database.models.journal.LoadSpreadItem

abstract class BaseHistoryAdapter : RecyclerView.Adapter<BaseHistoryHolder>() {
    abstract fun swapData(newList: List<LoadSpreadItem>)
}
