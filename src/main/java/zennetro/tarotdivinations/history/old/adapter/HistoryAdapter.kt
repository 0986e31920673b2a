/*
 * Feeds a list of saved spreads to the screen, drawing every row with one layout and holder picked
 * from the spread type given at construction. Rows arrive all at once through swapData, or drop
 * one at a time through deleteItem. getItemViewType reports the spread's ordinal,
 * onCreateViewHolder turns that ordinal into a layout and holder and passes it the click callback,
 * and onBindViewHolder hands the row's LoadSpreadItem to that holder's bind.
 */
package zennetro.tarotdivinations.history.old.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zennetro.odinrunedivination.history.adapter.holders.RelHistoryHolder

import zennetro.tarotdivination.core.database.models.SpreadTypes
import zennetro.tarotdivination.core.database.models.journal.LoadSpreadItem
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.history.old.adapter.holders.ChakraHistoryHolder
import zennetro.tarotdivinations.history.old.adapter.holders.OneHistoryHolder
import zennetro.tarotdivinations.history.old.adapter.holders.PersonHistoryHolder
import zennetro.tarotdivinations.history.old.adapter.holders.ThreeHistoryHolder
import zennetro.tarotdivinations.utils.log

@SuppressLint("NotifyDataSetChanged")
class HistoryAdapter(private val spreadType: SpreadTypes) : BaseHistoryAdapter() {

    private var data: List<LoadSpreadItem> = emptyList()

    /**
     * Read only in onCreateViewHolder, so set it before holders are created; holders that already
     * exist keep the value they got.
     */
    var onItemClickCallback: ((LoadSpreadItem) -> Unit)? = null

    override fun swapData(newList: List<LoadSpreadItem>) {
        log("new data swaped")
        data = newList
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun deleteItem(id: Int) {
        // toMutableList builds a new list, so the list passed to swapData is left unchanged.
        val newList = data.toMutableList()
        val index = newList.indexOfFirst { it.id == id }
        // An absent id gives index -1, so removeAt throws; the exception is caught and printed,
        // and newList keeps every row.
        try {
            newList.removeAt(index)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        data = newList
        // Nothing was removed when the id is not in the list
        if (index != -1) {
            notifyItemRemoved(index)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseHistoryHolder {

        val context = parent.context
        val inflater = LayoutInflater.from(context)

        val view: View
        // THREE, CHAKRAS, PERSON and RELATIONSHIPS each get their own layout; any other ordinal
        // falls back to the single-card layout and OneHistoryHolder.
        val holder = when (viewType) {

            SpreadTypes.THREE.ordinal -> {
                view = inflater.inflate(R.layout.history_three, parent, false)
                ThreeHistoryHolder(view)
            }
            SpreadTypes.CHAKRAS.ordinal -> {
                view = inflater.inflate(R.layout.history_chakra, parent, false)
                ChakraHistoryHolder(view)
            }
            SpreadTypes.PERSON.ordinal -> {
                view = inflater.inflate(R.layout.history_person, parent, false)
                PersonHistoryHolder(view)
            }
            SpreadTypes.RELATIONSHIPS.ordinal -> {
                view = inflater.inflate(R.layout.history_relationship, parent, false)
                RelHistoryHolder(view)
            }
            else -> {
                view = inflater.inflate(R.layout.history_one, parent, false)
                OneHistoryHolder(view)
            }
        }
        holder.onItemClicked = onItemClickCallback
        return holder
    }

    override fun onBindViewHolder(holder: BaseHistoryHolder, position: Int) {
        val item = data[position]


        // Picks the branch from the holder's concrete class, which is always the one created for
        // this adapter's spread type.
        when (holder) {
            is ThreeHistoryHolder -> holder.bind(item)
            is ChakraHistoryHolder -> holder.bind(item)
            is PersonHistoryHolder -> holder.bind(item)
            is RelHistoryHolder -> holder.bind(item)
            is OneHistoryHolder -> holder.bind(item)
            else -> (holder as OneHistoryHolder).bind(item)
        }
    }

    /**
     * Every position returns the same type, so all rows share one layout.
     */
    override fun getItemViewType(position: Int): Int {
        return spreadType.ordinal
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
