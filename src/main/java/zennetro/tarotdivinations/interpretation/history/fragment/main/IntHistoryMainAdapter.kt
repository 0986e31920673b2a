/*
 * Shows cached interpretation documents as rows of question and date, and turns taps into
 * callbacks. submitList replaces data and redraws every row, and onBindViewHolder then passes each
 * position's DocumentCacheModel to ViewHolder.bind. A single tap converts the row's document into
 * the model class for its cache type through convertToModel and passes the result to
 * onSingleTapCallback. A long tap passes the pressed view and the raw DocumentCacheModel to
 * onLongTapCallback. Both callbacks are read when the tap happens, so they can be set after rows
 * are bound.
 */
package zennetro.tarotdivinations.interpretation.history.fragment.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.databinding.InterpretationHistoryMainViewItemBinding
import zennetro.tarotdivinations.firestore.database.model.CacheType
import zennetro.tarotdivinations.firestore.database.model.DocumentCacheModel
import zennetro.tarotdivinations.firestore.model.FirestoreCacheModel
import zennetro.tarotdivinations.firestore.model.chat.ChatInterpretationCache
import zennetro.tarotdivinations.firestore.model.old.InterpretationCache
import zennetro.tarotdivinations.firestore.model.simple.SimpleInterpretationCache
import zennetro.tarotdivinations.firestore.model.spread.SpreadInterpretationCache
import java.text.DateFormat
import java.text.SimpleDateFormat

class IntHistoryMainAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val viewTypeLoading = 1
    private var viewTypeStandard = 0

    /**
     * Uses the default locale with its default date and time styles, and is shared by every row.
     */
    private val dateFormatter: DateFormat =
        SimpleDateFormat.getDateTimeInstance()

    /**
     * Read by getItemCount and onBindViewHolder; assigning it directly skips the redraw that
     * submitList triggers.
     */
    var data: List<DocumentCacheModel> = emptyList()

    var onSingleTapCallback: ((FirestoreCacheModel?) -> Unit)? = null
    var onLongTapCallback: ((View, DocumentCacheModel) -> Unit)? = null

    class LoadingHolder(v: View) : RecyclerView.ViewHolder(v)

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        private val binding: InterpretationHistoryMainViewItemBinding =
            InterpretationHistoryMainViewItemBinding.bind(v)

        fun bind(item: DocumentCacheModel) {
            binding.ihItemQuestion.text =
                item.document.getString("question")

            // The stored date is read as a Long, which DateFormat formats as epoch milliseconds.
            binding.ihItemDate.text =
                dateFormatter.format(item.document.getLong("date"))


            binding.root.setOnClickListener {
                // Conversion runs on each tap rather than at bind time, so scrolling does not
                // deserialize documents.
                onSingleTapCallback?.invoke(convertToModel(item))
            }

            binding.root.setOnLongClickListener {
                onLongTapCallback?.invoke(it, item)
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                true
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == viewTypeLoading) {
            LoadingHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.simple_loading_view, parent, false)
            )
        } else {
            ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.interpretation_history_main_view_item,
                        parent,
                        false
                    )
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        return viewTypeStandard
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            holder.bind(data[position])
        }
    }

    // Deserializes the document into the model class matching its cache type
    private fun convertToModel(
        item: DocumentCacheModel
    ): FirestoreCacheModel? {
        // With no else branch, every CacheType value needs a branch here, so adding a value fails
        // to compile until it is mapped.
        return when (item.type) {
            CacheType.SIMPLE -> {
                item.document.toObject(SimpleInterpretationCache::class.java)
            }
            CacheType.SPREAD -> {
                item.document.toObject(SpreadInterpretationCache::class.java)
            }
            CacheType.CHAT -> {
                item.document.toObject(ChatInterpretationCache::class.java)
            }
            CacheType.OLD -> {
                item.document.toObject(InterpretationCache::class.java)
            }
        }
    }

    fun submitList(list: List<DocumentCacheModel>) {
        data = list
        // Rebinds every visible row without item-level change animations.
        notifyDataSetChanged()
    }

}
