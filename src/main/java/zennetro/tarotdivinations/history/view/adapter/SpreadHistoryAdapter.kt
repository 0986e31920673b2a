/*
 * Shows saved spread history records in a RecyclerView, using one of four row layouts chosen by
 * each record's concrete type. Assigning data diffs the previous list against the new one with
 * DiffUtil and sends only the changes to the RecyclerView. getItemViewType maps a record to a
 * ViewTypes constant, onCreateViewHolder inflates the matching layout, and onBindViewHolder passes
 * the record to that holder's bind. Each bind formats the date, fills in the card images or
 * preview, and sends taps to onTapCallback. isAllRecords is read at bind time to decide whether
 * the spread name label is hidden.
 */
package zennetro.tarotdivinations.history.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.databinding.HistoryFreestyleNewItemBinding
import zennetro.tarotdivinations.databinding.HistoryMySpreadItemBinding
import zennetro.tarotdivinations.databinding.HistoryOneBinding
import zennetro.tarotdivinations.databinding.HistoryThreeBinding
import zennetro.tarotdivinations.history.model.FreestyleHistoryRecord
import zennetro.tarotdivinations.history.model.HistoryModels
import zennetro.tarotdivinations.history.model.MySpreadHistoryRecord
import zennetro.tarotdivinations.history.model.OneCardHistoryRecord
import zennetro.tarotdivinations.history.model.ThreeCardsHistoryRecord
import zennetro.tarotdivinations.spreads.freestyle.gone
import zennetro.tarotdivinations.utils.setImageIdentifier
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * When isAllRecords is false, every holder hides hMySpreadName during bind. Changing the flag does
 * not rebind existing rows by itself.
 */
class SpreadHistoryAdapter(
    var isAllRecords: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItemViewType returns these values and onCreateViewHolder switches on them. OLD_CACHE
     * covers any other HistoryModels subtype and gets an empty DummyHolder.
     */
    private object ViewTypes {
        const val ONE_CARD = 1
        const val THREE_CARDS = 2
        const val FREESTYLE = 3
        const val MY_SPREAD = 4
        const val OLD_CACHE = 5
    }

    /**
     * Uses the device locale and a 12-hour clock with its AM/PM marker, so 14:05 on 5 March shows
     * as "Mar 05, 02:05 PM".
     */
    private val dateFormatter = SimpleDateFormat("MMM dd, hh:mm a", Locale.getDefault())

    var data: List<HistoryModels> = listOf()
        set(value) {
            // The diff runs before the field is replaced, so DiffCalc gets a copy of the old list
            // and the new one. dispatchUpdatesTo must come after the assignment because
            // RecyclerView then calls getItemCount and onBindViewHolder against the new data.
            val res = DiffUtil.calculateDiff(DiffCalc(data.toList(), value))
            field = value
            res.dispatchUpdatesTo(this)
        }

    /**
     * The callback receives the record that was bound to the row. It is read when the click
     * happens, so it can be set after rows are bound, and null makes taps do nothing.
     */
    var onTapCallback: ((item: HistoryModels) -> Unit)? = null

    private inner class OneCardViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val b = HistoryOneBinding.bind(v)

        fun bind(item: HistoryModels) {
            // If the record is a different subtype, bind returns here and the row keeps whatever
            // it showed before.
            val historyItem = (item as? OneCardHistoryRecord) ?: return

            // Only the first entry of data is drawn.
            b.hOneRune.setImageIdentifier(historyItem.item.data.first())
            b.hOneTitle.text = dateFormatter.format(Date(historyItem.date))
            b.root.setOnClickListener {
                onTapCallback?.invoke(item)
            }

            if (!isAllRecords) {
                b.hMySpreadName.gone()
            }
        }
    }

    private inner class ThreeCardsViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val b = HistoryThreeBinding.bind(v)

        fun bind(item: HistoryModels) {
            val historyItem = (item as? ThreeCardsHistoryRecord) ?: return

            b.hOneTitle.text = dateFormatter.format(Date(historyItem.date))
            // The indices are not in screen order: the centre shows data[2], the right shows
            // data[1] and the left shows data[0]. A list shorter than three entries throws
            // IndexOutOfBoundsException here.
            b.hThreeCenter.setImageIdentifier(historyItem.item.data[2])
            b.hThreeRight.setImageIdentifier(historyItem.item.data[1])
            b.hThreeLeft.setImageIdentifier(historyItem.item.data[0])
            b.root.setOnClickListener {
                onTapCallback?.invoke(item)
            }

            if (!isAllRecords) {
                b.hMySpreadName.gone()
            }
        }
    }

    private inner class FreestyleViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val b = HistoryFreestyleNewItemBinding.bind(v)

        fun bind(item: HistoryModels) {
            val historyItem = (item as? FreestyleHistoryRecord) ?: return

            // The date is handed straight to SimpleDateFormat.format here, while the other holders
            // wrap it in Date first.
            b.hFreestyleItemTitle.text = dateFormatter.format(historyItem.date)
            b.preview.setData(historyItem.item.getMySpreadItems())
            b.root.setOnClickListener {
                onTapCallback?.invoke(item)
            }

            if (!isAllRecords) {
                b.hMySpreadName.gone()
            }
        }
    }

    private inner class MySpreadViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val b = HistoryMySpreadItemBinding.bind(v)

        fun bind(item: HistoryModels) {
            val historyItem = (item as? MySpreadHistoryRecord) ?: return

            b.hMySpreadTitle.text = dateFormatter.format(historyItem.item.date)
            // The preview gets the saved items together with originalWidth and originalHeight from
            // the record.
            b.hMySpreadPreview.setData(
                historyItem.item.items,
                historyItem.originalWidth,
                historyItem.originalHeight
            )
            // The spread title is set before the isAllRecords check, so hiding the label still
            // leaves its text assigned.
            b.hMySpreadName.text = historyItem.spreadTitle
            b.root.setOnClickListener {
                onTapCallback?.invoke(item)
            }

            if (!isAllRecords) {
                b.hMySpreadName.gone()
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ViewTypes.ONE_CARD -> OneCardViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.history_one, parent, false)
            )

            ViewTypes.THREE_CARDS -> ThreeCardsViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.history_three, parent, false)
            )

            ViewTypes.FREESTYLE -> FreestyleViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.history_freestyle_new_item, parent, false)
            )

            ViewTypes.MY_SPREAD -> MySpreadViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.history_my_spread_item, parent, false)
            )

            else -> DummyHolder(View(parent.context))
        }
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]
        // A DummyHolder matches no branch, so rows for OLD_CACHE records stay blank.
        when (holder) {
            is OneCardViewHolder -> holder.bind(item)
            is ThreeCardsViewHolder -> holder.bind(item)
            is FreestyleViewHolder -> holder.bind(item)
            is MySpreadViewHolder -> holder.bind(item as MySpreadHistoryRecord)
        }
    }

    /**
     * For example, a ThreeCardsHistoryRecord at position 3 returns THREE_CARDS (2), and
     * onCreateViewHolder then inflates R.layout.history_three for it.
     */
    override fun getItemViewType(position: Int): Int {
        val item = data[position]
        return when (item) {
            is OneCardHistoryRecord -> ViewTypes.ONE_CARD
            is ThreeCardsHistoryRecord -> ViewTypes.THREE_CARDS
            is FreestyleHistoryRecord -> ViewTypes.FREESTYLE
            is MySpreadHistoryRecord -> ViewTypes.MY_SPREAD
            else -> ViewTypes.OLD_CACHE
        }
    }

    private class DiffCalc(
        private val oldItems: List<HistoryModels>,
        private val newItems: List<HistoryModels>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldItems.size

        override fun getNewListSize(): Int = newItems.size

        /**
         * Two entries count as the same item only when equals() holds and their title and date
         * also match. Otherwise DiffUtil reports a removal plus an insertion instead of a change.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]
            return oldItem == newItem
                    && oldItem.title == newItem.title
                    && oldItem.date == newItem.date
        }

        /**
         * DiffUtil calls this only for pairs that passed areItemsTheSame. This check also compares
         * id, and a false result makes the row rebind in place.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]
            return oldItem == newItem
                    && oldItem.id == newItem.id
                    && oldItem.title == newItem.title
                    && oldItem.date == newItem.date
        }
    }

    /**
     * A bare View with no binding, used as a placeholder for view types the adapter does not
     * render.
     */
    private class DummyHolder(v: View) : RecyclerView.ViewHolder(v)
}
