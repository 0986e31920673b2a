/*
 * Shows editable keywords as chips, followed by a cancel chip and a save chip. setKeywords turns
 * strings into list items. A keyword's delete button resubmits the current list without that
 * keyword. Save reports the keywords still listed through onSaveClicked, and Cancel calls
 * onCancelClicked. Both callbacks are read at click time, so setting them after binding still
 * takes effect.
 */
package td.keywordsedit.view.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import td.keywordsedit.R
import td.keywordsedit.model.EditKeywordsModels
import td.keywordsedit.model.EditKeywordsModels.CancelEdit
import td.keywordsedit.model.EditKeywordsModels.KeywordModel
import td.keywordsedit.model.EditKeywordsModels.SaveEdit
import td.keywordsedit.view.ViewHelper
import td.keywordsedit.view.show.subviews.EditKeywordsChipView
import java.util.Locale

class EditKeywordsAdapter :
    ListAdapter<EditKeywordsModels, RecyclerView.ViewHolder>(COMPARATOR) {
    // view types returned by getItemViewType
    private object ViewTypes {
        const val KEYWORD = 1
        const val CANCEL = 2
        const val SAVE = 3
    }

    /**
     * Gets the keyword strings in list order; while null, a save click does nothing.
     */
    var onSaveClicked: ((List<String>) -> Unit)? = null
    var onCancelClicked: (() -> Unit)? = null

    fun setKeywords(keywords: List<String>) {
        val list: List<EditKeywordsModels> =
            keywords.map { keyword -> KeywordModel(keyword) }
        Log.d("tdiv_Keywords", list.joinToString("\n"))
       // Cancel and Save always follow the keywords, e.g. ["a","b"] becomes [KeywordModel(a),
       // KeywordModel(b), CancelEdit, SaveEdit].
       submitList(
            list + CancelEdit + SaveEdit
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val context: Context = parent.context
        return when (viewType) {
            ViewTypes.KEYWORD -> {
                val v = LayoutInflater.from(context)
                    .inflate(R.layout.edit_keyword_chip_view, parent, false)
                KeywordVH(v)
            }
            ViewTypes.CANCEL -> {
                val v = ViewHelper.wrappedForRecycler(
                    EditKeywordsChipView(context)
                )
                CancelVH(v)
            }
            else -> {
                val v = ViewHelper.wrappedForRecycler(
                    EditKeywordsChipView(context)
                )
                SaveVH(v)
            }
        }
    }

    /**
     * These values must match the branches in onCreateViewHolder, because onBindViewHolder casts
     * each holder by item type.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is KeywordModel -> ViewTypes.KEYWORD
        is CancelEdit -> ViewTypes.CANCEL
        is SaveEdit -> ViewTypes.SAVE
    }

    private inner class KeywordVH(v: View) : RecyclerView.ViewHolder(v) {
        private val title: TextView = v.findViewById<TextView>(R.id.title)
        private val deleteButton: ImageView = v.findViewById(R.id.delete)

        fun bind(keywordModel: KeywordModel) {

            //make the first letter a capital
            val displayKeyword = keywordModel.keyword.let { parentKeyword ->
                if(parentKeyword.isEmpty()) return@let parentKeyword
                // Only the first character changes, e.g. "apple" becomes "Apple"; an
                // already-capital first letter is left as it is.
                val char = parentKeyword[0]
                val firstLetter = if (char.isLowerCase()) {
                    char.titlecase(Locale.getDefault())
                } else {
                    char.toString()
                }

                firstLetter + parentKeyword.substring(1)
            }
            title.text = displayKeyword
            deleteButton.setOnClickListener {
                // Deletion works from the keyword captured at bind time rather than the adapter
                // position.
                val updatedList = currentList.toMutableList()
                // Matches by text, so with duplicate keywords only the first match is removed.
                val index = updatedList.indexOfFirst {
                    it is KeywordModel && it.keyword == keywordModel.keyword
                }
                if (index != -1) updatedList.removeAt(index)
                // The new list goes through the diff, so the removed chip animates out and the
                // other keyword holders stay.
                submitList(updatedList)
            }
        }
    }

    inner class CancelVH(v: View) : RecyclerView.ViewHolder(v) {
        fun bind() {
            // Looks for the first chip child of the wrapper; if none is found, chip is null and
            // this bind does nothing.
            val chip = (itemView as? ViewGroup)
                ?.children
                ?.filterIsInstance<EditKeywordsChipView>()
                ?.firstOrNull()

            chip?.setImageResource(R.drawable.ic_cancel)
            chip?.setOnClickListener { onCancelClicked?.invoke() }
        }
    }

    inner class SaveVH(v: View) : RecyclerView.ViewHolder(v) {
        fun bind() {
            // the chip view sits inside the wrapper created for the recycler
            val chip = (itemView as? ViewGroup)
                ?.children
                ?.filterIsInstance<EditKeywordsChipView>()
                ?.firstOrNull()

            chip?.setImageResource(R.drawable.ic_save)
            chip?.setOnClickListener {
                // Skips the Cancel and Save entries, so only the keywords left after deletions are
                // sent.
                onSaveClicked?.invoke(
                    currentList.filterIsInstance<KeywordModel>().map { it.keyword }
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast relies on getItemViewType having created the matching holder for this item
        // type.
        when(val item = getItem(position)){
            is KeywordModel -> (holder as KeywordVH).bind(item)
            is CancelEdit -> (holder as CancelVH).bind()
            is SaveEdit -> (holder as SaveVH).bind()
        }
    }

    private companion object {
        val COMPARATOR = object : DiffUtil.ItemCallback<EditKeywordsModels>() {
            override fun areItemsTheSame(oldItem: EditKeywordsModels, newItem: EditKeywordsModels): Boolean {
                // Only two KeywordModel entries with equal text count as the same item, so Cancel
                // and Save entries never match and are rebound on every submit.
                return (oldItem is KeywordModel &&
                        newItem is KeywordModel && oldItem.keyword == newItem.keyword)
            }

            override fun areContentsTheSame(oldItem: EditKeywordsModels, newItem: EditKeywordsModels): Boolean {
                // Uses the same test as identity, so a matched keyword chip is never redrawn by a
                // diff.
                return (oldItem is KeywordModel &&
                        newItem is KeywordModel && oldItem.keyword == newItem.keyword)
            }
        }
    }
}
