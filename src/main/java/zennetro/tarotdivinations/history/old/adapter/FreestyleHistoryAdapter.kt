/*
 * Feeds a RecyclerView with freestyle spread history entries, each showing a title and a preview
 * image fetched through the repository. swapData replaces the whole list and empties the bitmap
 * cache, and deleteItem removes one entry by id. Each holder checks the cache first and otherwise
 * requests the preview asynchronously. It remembers the bound id so that late results for a
 * recycled row are dropped.
 */
package zennetro.tarotdivinations.history.old.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import zennetro.tarotdivination.core.database.models.journal.FreestyleSpreadItem
import zennetro.tarotdivination.core.database.models.journal.LoadSpreadItem
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.history.old.repository.FreestyleRepository
import zennetro.tarotdivinations.spreads.freestyle.invisible
import zennetro.tarotdivinations.spreads.freestyle.visible
import zennetro.tarotdivinations.utils.log
import java.util.WeakHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class FreestyleHistoryAdapter(private val fHistoryRep: FreestyleRepository) :
    BaseHistoryAdapter() {
    private var data: List<FreestyleSpreadItem> = emptyList()
    var onTapCallback: ((FreestyleSpreadItem) -> Unit)? = null
    /**
     * Bitmaps already loaded per item id, so a row scrolled back into view shows its preview
     * without another repository request; emptied on every swapData.
     */
    private val imagesCache = WeakHashMap<Int, Bitmap>()

    override fun swapData(newList: List<LoadSpreadItem>) {
        log("new data swaped")
        // Every element must be a FreestyleSpreadItem; any other LoadSpreadItem subtype throws
        // ClassCastException here.
        data = newList.map { it as FreestyleSpreadItem }
        imagesCache.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FreestyleHolder {
        // Inflate the layout for each item
        val view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.history_freestyle, parent, false)
        return FreestyleHolder(view)
    }

    override fun onBindViewHolder(holder: BaseHistoryHolder, position: Int) {
        // onCreateViewHolder in this adapter only ever creates FreestyleHolder, so the cast below
        // holds.
        val history = data[position]
        (holder as FreestyleHolder).bind(history)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun deleteItem(id: Int) {
        val dataTmp = data.toMutableList()
        // Stays -1 when no item has the id; removeAt then throws, the exception is caught and
        // printed, and the list keeps its contents.
        var indexHap = -1

        for ((i, item) in data.withIndex()) {
            if (item.id == id) {
                indexHap = i
                break
            }
        }

        try {
            dataTmp.removeAt(indexHap)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        data = dataTmp
        notifyItemRemoved(indexHap)
    }

    inner class FreestyleHolder(view: View) : BaseHistoryHolder(view) {
        private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
        /**
         * Id of the item currently shown. The preview callback compares against it because the
         * holder may be rebound to another item before loading finishes.
         */
        private var boundId: Int? = null
        fun bind(item: FreestyleSpreadItem) {
            boundId = item.id
            itemView.findViewById<TextView>(R.id.hFreestyleItemTitle).text = item.title

            val cachedBitmap = imagesCache[item.id]
            if (cachedBitmap != null) {
                itemView.findViewById<TextView>(R.id.hFreestyleNoPreview).invisible()
                itemView.findViewById<ImageView>(R.id.hFreestyleItemImage).visible()
                itemView.findViewById<ImageView>(R.id.hFreestyleItemImage)
                    .setImageBitmap(cachedBitmap)
            } else {
                // Clears the image left from a previously bound item so it does not show while
                // this preview loads.
                itemView.findViewById<ImageView>(R.id.hFreestyleItemImage).setImageDrawable(null)
                scope.launch {
                    fHistoryRep.getFreestylePreviewFor(item.id) { bitmap ->
                        if (boundId != item.id) return@getFreestylePreviewFor
                        // A loaded bitmap is cached and shown; a null result hides the image and
                        // shows the no-preview label instead.
                        if (bitmap != null) {
                            itemView.findViewById<TextView>(R.id.hFreestyleNoPreview).invisible()
                            imagesCache[item.id] = bitmap
                            itemView.findViewById<ImageView>(R.id.hFreestyleItemImage).visible()
                            itemView.findViewById<ImageView>(R.id.hFreestyleItemImage)
                                .setImageBitmap(bitmap)
                        } else {
                            itemView.findViewById<ImageView>(R.id.hFreestyleItemImage).invisible()
                            itemView.findViewById<TextView>(R.id.hFreestyleNoPreview).visible()
                        }
                    }
                }
            }

            // Taps go to onTapCallback; this bind is an overload, not an override, so the base
            // holder's onItemClicked listener is never set here.
            itemView.setOnClickListener {
                onTapCallback?.invoke(item)
            }
        }
    }
}
