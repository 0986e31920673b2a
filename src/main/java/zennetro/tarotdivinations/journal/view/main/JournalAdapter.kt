/*
 * Shows saved journal entries in a RecyclerView and uses one of two row layouts for each entry. A
 * MySpreadResultModel entry gets a row with a small spread preview, built from item rows loaded
 * from the database. Every other entry gets a row with one icon chosen by its record type.
 * getItemViewType picks the layout for each position, onCreateViewHolder inflates the matching
 * holder, and onBindViewHolder hands the item to that holder's bind. Both holders share the
 * adapter's date formatter and pass taps and long taps to two optional callbacks that the owner
 * sets.
 */
package zennetro.tarotdivinations.journal.view.main

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import zennetro.tarotdivination.core.database.SQLiteMain
import zennetro.tarotdivination.core.database.models.journal.JournalRecord
import zennetro.tarotdivination.core.database.models.journal.MySpreadResultModel
import zennetro.tarotdivination.core.database.models.journal.records.ChakraCardsRecord
import zennetro.tarotdivination.core.database.models.journal.records.OneCardRecord
import zennetro.tarotdivination.core.database.models.journal.records.PersonCardsRecord
import zennetro.tarotdivination.core.database.models.journal.records.RelCardsRecord
import zennetro.tarotdivination.core.database.models.journal.records.ThreeCardsRecord
import zennetro.tarotdivination.core.database.models.myreadings.MyReadingModel
import zennetro.tarotdivination.core.database.toMySpreadItem
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.design.repository.cards_back.CardBackRepository
import zennetro.tarotdivinations.helpers.SharedHelper
import zennetro.tarotdivinations.history.view.preview.SmallSpreadPreviewView
import zennetro.tarotdivinations.styling.StylingHelper

import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Both checks compare title, id and interpretation. An edit to any of these makes DiffUtil treat
 * the entry as a different item, so it is removed and inserted. An edit only to other fields, such
 * as saveDate, gives no update for a row already shown.
 */
class JournalAdapter: ListAdapter<JournalRecord, RecyclerView.ViewHolder>(object: DiffUtil.ItemCallback<JournalRecord>(){
    override fun areItemsTheSame(oldItem: JournalRecord, newItem: JournalRecord): Boolean {
        return oldItem.title == newItem.title && oldItem.id == newItem.id && oldItem.interpretation == newItem.interpretation
    }

    override fun areContentsTheSame(oldItem: JournalRecord, newItem: JournalRecord): Boolean {
        return oldItem.title == newItem.title && oldItem.id == newItem.id && oldItem.interpretation == newItem.interpretation
    }
}) {

    // getItemViewType returns these values and onCreateViewHolder reads them back, so both must
    // use the same constants.
    private object ViewTypes{
        const val MYSPREAD = 0
        const val OTHER = 1
    }

    // Formats in the default locale's date style and is created once per adapter, then reused by
    // every row in both holders.
    private val dateFormatter: DateFormat = SimpleDateFormat.getDateInstance()

    // Receives the record of the clicked row; while this is null, a click does nothing.
    var onRecordTap: ((JournalRecord) -> Unit)? = null
    // Receives the long-pressed row view and its record, for example to anchor a popup.
    var onLongTapCallback: ((View, JournalRecord) -> Unit)? = null
    // Any viewType other than MYSPREAD falls through to the generic icon layout.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
       return if (viewType == ViewTypes.MYSPREAD){
            MySpreadHolder(LayoutInflater.from(parent.context).inflate(R.layout.journal_myspread_record_item, parent, false))
        } else{
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.journal_record_item, parent, false))
        }

    }

    // The cast to MySpreadResultModel holds because MySpreadHolder is only created for positions
    // where getItemViewType found that type.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is Holder)
        {
            val item = getItem(position)!!
            holder.bind(item)
        } else if(holder is MySpreadHolder){
            val item = getItem(position)!! as MySpreadResultModel
            holder.bind(item)
        }

    }

    // An inner class, so bind can reach the adapter's dateFormatter and both callbacks.
    inner class Holder(view: View): RecyclerView.ViewHolder(view){

        private val imageView = view.findViewById<ImageView>(R.id.journeyItemImage)

        private val titleView = view.findViewById<TextView>(R.id.journeyItemTitle)
        private val subtitleView = view.findViewById<TextView>(R.id.journeyItemSubTitle)

        fun bind(item: JournalRecord){

            // The type checks run in order and the first match picks the icon.
            val imageDrawable: Drawable? = if (item is OneCardRecord){
                ContextCompat.getDrawable(imageView.context, R.drawable.one_icon)
            } else {
                if (item is ThreeCardsRecord){
                    ContextCompat.getDrawable(imageView.context, R.drawable.three_icon)
                }else{
                    if (item is PersonCardsRecord){
                        ContextCompat.getDrawable(imageView.context, R.drawable.start_person)
                    } else {
                        if (item is ChakraCardsRecord){
                            ContextCompat.getDrawable(imageView.context, R.drawable.chakra_desc)
                        } else {
                            if (item is RelCardsRecord){
                                ContextCompat.getDrawable(imageView.context, R.drawable.relationship_icon)
                            } else {
                                if (item is MyReadingModel){
                                    ContextCompat.getDrawable(imageView.context, R.drawable.my_reading_icon)
                                }else{
                                    if (item is MySpreadResultModel){
                                        if (item.spreadImageName != null){
                                            if(item.toSpreadId > 100000) {
                                                Drawable.createFromPath(File(
                                                        imageView.context.filesDir, "pre/" + item.spreadImageName!!
                                                ).path)
                                                        ?: ContextCompat.getDrawable(imageView.context, R.drawable.cat_freestyle)
                                            }else{
                                                Drawable.createFromPath(item.spreadImageName!!) ?: ContextCompat.getDrawable(imageView.context, R.drawable.cat_freestyle)
                                            }
                                        }else{
                                            if (item.toSpreadId == 1169770043){
                                                ContextCompat.getDrawable(imageView.context, R.drawable.v_ny_icon)
                                            } else {
                                                ContextCompat.getDrawable(imageView.context, R.drawable.ic_empty_preview)
                                            }
                                        }


                                    }else{
                                        // Any record type not matched above gets the freestyle
                                        // icon.
                                        ContextCompat.getDrawable(imageView.context, R.drawable.cat_freestyle)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // A null drawable leaves the image view empty.
            imageView.setImageDrawable(imageDrawable)

            // The dark flag is true if either the app's stored theme setting or the system night
            // mode reports dark. setTintColor receives this flag along with a lambda that applies
            // the accentGeneral color filter.
            CardBackRepository.setTintColor(imageView, (SharedHelper.isDarkThemeEnabled(imageView.context) || StylingHelper.isInDarkMode(imageView.context))){
                imageView.setColorFilter(ContextCompat.getColor(imageView.context, R.color.accentGeneral))
            }


            titleView.text = item.title

            // A null saveDate falls back to the current time, so such an entry shows today's date.
            subtitleView.text = dateFormatter.format(Date(item.saveDate ?: System.currentTimeMillis()))


            // The listeners are set again on every bind, so a recycled row view reports its
            // current item and not the one it showed before.
            itemView.setOnClickListener {
                onRecordTap?.invoke(item)
            }

            itemView.setOnLongClickListener {
                onLongTapCallback?.invoke(it, item)
                // Returning true consumes the long press even when no callback is set, so no click
                // fires after it.
                true
            }


        }

    }

    // Holder for MySpreadResultModel entries, which draws the spread's cards instead of a fixed
    // icon.
    inner class MySpreadHolder(view: View): RecyclerView.ViewHolder(view){

        private val spreadImage = view.findViewById<SmallSpreadPreviewView>(R.id.journeyItemImage)
        private val titleView = view.findViewById<TextView>(R.id.journeyItemTitle)
        private val subtitleView = view.findViewById<TextView>(R.id.journeyItemSubTitle)

        fun bind(item: MySpreadResultModel){

            //Getting items for spread
            val mySpreadItems = SQLiteMain.getINSTANCE(spreadImage.context).getMySpreadItemsResults(item.id)

            // Each stored row is converted with toMySpreadItem before the list is given to the
            // preview view.
            spreadImage.setData(mySpreadItems.map { it.toMySpreadItem() }, 0)

            titleView.text = item.title

            // Uses the same null fallback as the generic holder: a missing saveDate shows today's
            // date.
            subtitleView.text = dateFormatter.format(Date(item.saveDate ?: System.currentTimeMillis()))


            itemView.setOnClickListener {
                onRecordTap?.invoke(item)
            }

            itemView.setOnLongClickListener {
                onLongTapCallback?.invoke(it, item)
                true
            }


        }

    }

    // Only MySpreadResultModel maps to MYSPREAD; every other JournalRecord subtype, including
    // MyReadingModel, shares the OTHER layout.
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) is MySpreadResultModel){
            ViewTypes.MYSPREAD
        }else {
            ViewTypes.OTHER
        }
    }

}
