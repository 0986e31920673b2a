/*
 * Shows saved spread history rows in a RecyclerView, each with a title and a preview image that
 * loads asynchronously. ListAdapter compares submitted lists by item id and title, then inflates
 * one holder per visible row. Each holder's bind either reuses a bitmap from the adapter-wide
 * cache or awaits the row's image request on the main thread. A loaded bitmap fades in, and a null
 * result switches to the no-preview view. Row taps are passed to onItemClick, which the owner
 * sets.
 */
package zennetro.tarotdivinations.myspreadhistory.view.adapter

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import zennetro.tarotdivinations.myspreadhistory.models.MSHistoryRecycleModel
import zennetro.tarotdivinations.myspreadhistory.models.MySpreadHistoryItem
import zennetro.tarotdivinations.myspreadshistory.R

import java.util.WeakHashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class MSHistoryAdapter : ListAdapter<MSHistoryRecycleModel, MSHistoryAdapter.MSHistoryHolder>(
    object : DiffUtil.ItemCallback<MSHistoryRecycleModel>() {
        override fun areItemsTheSame(oldItem: MSHistoryRecycleModel, newItem: MSHistoryRecycleModel): Boolean {
            // Rows count as the same row when their history item ids are equal, even if other
            // fields differ.
            return oldItem.item.id == newItem.item.id
        }

        override fun areContentsTheSame(oldItem: MSHistoryRecycleModel, newItem: MSHistoryRecycleModel): Boolean {
            // Only the title is compared, so a row whose image request changes but whose title
            // stays the same is not rebound.
            return oldItem.item.title == newItem.item.title
        }
    }
) {

    // Receives the tapped row's history item; while this is null, taps do nothing.
    var onItemClick: ((MySpreadHistoryItem) -> Unit)? = null

    // All holders share this map, keyed by item id, so a row that scrolls back into view can reuse
    // its bitmap instead of awaiting its request again.
    private val imagesCacheMap = WeakHashMap<Int?, Bitmap>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MSHistoryHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.ms_history_item_view, parent, false)
        return MSHistoryHolder(view)
    }

    override fun onBindViewHolder(holder: MSHistoryHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    // The bitmap is set when the animation starts, then the view fades from alpha 0 to 1 over 200
    // ms.
    private fun setBitmapAnimated(view: ImageView, bitmap: Bitmap) {
        ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).apply {
            duration = 200
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                    view.setImageBitmap(bitmap)
                }

                override fun onAnimationEnd(p0: Animator) {

                }

                override fun onAnimationCancel(p0: Animator) {

                }

                override fun onAnimationRepeat(p0: Animator) {

                }
            })
            start()
        }
    }

    inner class MSHistoryHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val titleTV: TextView = view.findViewById(R.id.msHistoryTitle)
        val previewIV: ImageView = view.findViewById(R.id.msHistoryImage)
        private val noPreviewIV: ImageView = view.findViewById(R.id.msHistoryNoPreview)

        private var job: Job? = null

        fun bind(item: MSHistoryRecycleModel) {
            titleTV.text = item.item.title
            // The id must be non-null here, because the !! throws otherwise.
            val bitmap = imagesCacheMap[item.item.id!!]
            // Cancels the load started by this holder's previous bind, so a late result for an old
            // row cannot overwrite the recycled views.
            job?.cancel()
            if (bitmap == null) {
                // Each bind starts a new main-thread coroutine, so the await suspends without
                // blocking and the cache write and view changes all run on the main thread.
                job = MainScope().launch(Dispatchers.Main) {
                    val res = item.imageRequest.await()
                    if (res != null) {
                        imagesCacheMap[item.item.id] = res
                        showImage()
                        setBitmapAnimated(previewIV, res)
                    } else {
                        showNoPreview()
                    }
                }
            } else {
                showImage()
                setBitmapAnimated(previewIV, bitmap)
            }
            itemView.setOnClickListener {
                onItemClick?.invoke(item.item)
            }
        }

        private fun showNoPreview() {
            previewIV.visibility = View.INVISIBLE
            noPreviewIV.visibility = View.VISIBLE
        }

        private fun showImage() {
            noPreviewIV.visibility = View.INVISIBLE
            previewIV.visibility = View.VISIBLE
        }
    }
}
