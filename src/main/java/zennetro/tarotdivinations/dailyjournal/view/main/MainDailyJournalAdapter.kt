/*
 * Shows journal entries as list rows with the card image, card title, formatted date and note.
 * Taps and long taps go to listeners that the owning fragment sets. New lists arrive through
 * ListAdapter.submitList and are diffed with the callbacks below.
 */
package zennetro.tarotdivinations.dailyjournal.view.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.makeramen.roundedimageview.RoundedImageView

import zennetro.tarotdivination.core.cardsdata.db.CardsDataDatabase
import zennetro.tarotdivination.core.database.models.daily_journal.DailyDatabaseModel
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.dailyjournal.repository.DailyJournalDateFormatter
import zennetro.tarotdivinations.utils.setCardByID

class MainDailyJournalAdapter :
    ListAdapter<DailyDatabaseModel, MainDailyJournalAdapter.MainDailyJournalHolder>(
        object : DiffUtil.ItemCallback<DailyDatabaseModel>() {
            /**
             * Rows are matched by card id alone, so two entries with the same card count as the
             * same item.
             */
            override fun areItemsTheSame(oldItem: DailyDatabaseModel, newItem: DailyDatabaseModel): Boolean {
                return oldItem.imgId == newItem.imgId
            }

            /**
             * Content is compared only by note. If an entry keeps its card and note but gets a new
             * date, its row is not rebound.
             */
            override fun areContentsTheSame(oldItem: DailyDatabaseModel, newItem: DailyDatabaseModel): Boolean {
                return oldItem.note == newItem.note
            }

        }
) {
    // The holder is inner so that bind can reach the adapter's dateFormatter and listener fields.
    inner class MainDailyJournalHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: DailyDatabaseModel) {
            val card = itemView.findViewById<RoundedImageView>(R.id.djMainItemImage)
            card.setCardByID(item.imgId)
            itemView.findViewById<TextView>(R.id.djMainItemUptitle).text = itemView.context.let {
                CardsDataDatabase.getInstance(it).getCardTitle(item.imgId)
            }
            itemView.findViewById<TextView>(R.id.djMainItemTitle).text = dateFormatter.format(item.date)
            itemView.findViewById<TextView>(R.id.djMainItemSubTitle).text = item.note.orEmpty()
            // The listeners are set again on every bind, so each one captures the item now shown
            // in the recycled row. If no listener is set, a tap does nothing.
            itemView.setOnClickListener { onItemTapListener?.invoke(item) }
            // Returning true consumes the long press, so the plain click listener does not also
            // fire.
            itemView.setOnLongClickListener { onItemLongTapListener?.invoke(item); true }
        }
    }

    var onItemTapListener: ((DailyDatabaseModel) -> Unit)? = null
    var onItemLongTapListener: ((DailyDatabaseModel) -> Unit)? = null

    private val dateFormatter = DailyJournalDateFormatter()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainDailyJournalHolder = MainDailyJournalHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.dj_main_item_view, parent, false)
    )

    override fun onBindViewHolder(holder: MainDailyJournalHolder, position: Int) {
        holder.bind(getItem(position))
    }

}
