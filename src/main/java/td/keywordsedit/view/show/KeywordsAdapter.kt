/*
 * Feeds a RecyclerView of keyword chips from plain strings: setKeywords wraps each in a
 * KeywordModel, optionally appends an EditModel, and submits the list for diffing. getItemViewType
 * maps KeywordModel to KEYWORD and anything else to EDIT. onCreateViewHolder builds the matching
 * chip inside the ViewHelper wrapper. Each holder finds its chip among the wrapper's direct
 * children when bound, and taps on the edit chip go to onEditClicked.
 */
package td.keywordsedit.view.show

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import td.keywordsedit.model.KeywordsModels
import td.keywordsedit.model.KeywordsModels.EditModel
import td.keywordsedit.model.KeywordsModels.KeywordModel
import td.keywordsedit.view.ViewHelper
import td.keywordsedit.view.show.subviews.EditKeywordsChipView
import td.keywordsedit.view.show.subviews.KeywordChipView

class KeywordsAdapter : ListAdapter<KeywordsModels, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<KeywordsModels>() {
        /**
         * Only two KeywordModels compare by keyword; a KeywordModel against any other model is a
         * different item, and two non-KeywordModels count as the same item.
         */
        override fun areItemsTheSame(
            oldItem: KeywordsModels,
            newItem: KeywordsModels
        ): Boolean = if (oldItem is KeywordModel && newItem is KeywordModel)
            oldItem.keyword == newItem.keyword
        else oldItem !is KeywordModel && newItem !is KeywordModel


        /**
         * Non-keyword pairs always count as unchanged, so a diff does not rebind the edit chip.
         */
        override fun areContentsTheSame(
            oldItem: KeywordsModels,
            newItem: KeywordsModels
        ): Boolean = if (oldItem is KeywordModel && newItem is KeywordModel)
            oldItem.keyword == newItem.keyword
        else true
    }
) {

    // With editable true, ["a", "b"] becomes [KeywordModel(a), KeywordModel(b), EditModel], so the
    // edit chip is last; the keyword models are logged at debug level first.
    fun setKeywords(keywords: List<String>, editable: Boolean = true) {
        keywords.map { KeywordModel(it) }
            .also { Log.d("tdiv_Keywords", it.joinToString("\n")) }
            .let { if (editable) (it + EditModel) else it }
            .let { submitList(it) }
    }


    // Runs with the holder's itemView, the wrapper, as receiver; it is read at click time, so it
    // can be set after binding.
    var onEditClicked : (View.() -> Unit)? = null

    private object ViewTypes {
        const val KEYWORD = 1
        const val EDIT = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        // return with parent-context, to render things with theme
        with(ViewHelper) {
            if (viewType == ViewTypes.KEYWORD)
                KeywordChipView(parent.context)
                    .let { wrappedForRecycler(it) }
                    .let { KeywordVH(it) }
            else
                EditKeywordsChipView(parent.context)
                    .let { wrappedForRecycler(it) }
                    .let { EditVH(it) }
        }

    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is KeywordModel -> ViewTypes.KEYWORD
            else -> ViewTypes.EDIT
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is KeywordModel -> (holder as KeywordVH).bind(item)
            is EditModel -> (holder as EditVH).bind()
        }
    }


    private class KeywordVH(v: View): RecyclerView.ViewHolder(v) {
        /**
         * If itemView is not a ViewGroup or holds no KeywordChipView directly, nothing is set.
         */
        fun bind(keywordModel: KeywordModel) {
            (itemView as? ViewGroup)
                ?.children
                ?.filterIsInstance<KeywordChipView>()
                ?.firstOrNull()
                ?.apply {
                    setKeyword(keywordModel.keyword)
                }
        }
    }

    // Inner, so the click listener can reach the adapter's onEditClicked.
    private inner class EditVH(v: View): RecyclerView.ViewHolder(v) {
        fun bind() {
            (itemView as? ViewGroup)
                ?.children
                ?.filterIsInstance<EditKeywordsChipView>()
                ?.firstOrNull()
                ?.apply {
                    setOnClickListener { onEditClicked?.invoke(itemView) }
                }
        }
    }
}
