/*
 * Renders a mixed list of spread entries in a RecyclerView and picks one of five row layouts from
 * the model subclass at each position. getItemViewType maps a model to a view type.
 * onCreateViewHolder inflates the matching layout into a holder. onBindViewHolder casts the model
 * back to the subclass that holder expects, so these three methods must stay in step. Replacing
 * data diffs the old list against the new one and posts only the changes, and row taps go out
 * through two nullable callbacks.
 */
package zennetro.tarotdivinations.start.fragment.spreads.updated

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.databinding.NewSpreadsFragmentCategoryFreestyleCardsItemBinding
import zennetro.tarotdivinations.databinding.NewSpreadsFragmentCategoryItemBinding
import zennetro.tarotdivinations.databinding.NewSpreadsFragmentCategoryOneCardItemBinding
import zennetro.tarotdivinations.databinding.NewSpreadsFragmentCategoryThreeCardsItemBinding
import zennetro.tarotdivinations.databinding.NewSpreadsFragmentTitleItemBinding
import zennetro.tarotdivinations.design.repository.cards_back.CardBackRepository
import zennetro.tarotdivinations.start.fragment.spreads.updated.model.NewSpreadsModel
import zennetro.tarotdivinations.start.fragment.spreads.updated.model.NewSpreadsTypes
import zennetro.tarotdivinations.start.fragment.spreads.updated.model.StartCardsModel

class NewSpreadsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * These are distinct constants from 1 to 5. getItemViewType returns them and
         * onCreateViewHolder switches on them, so a new row kind needs an entry in both.
         */
        private object ViewTypes {
            const val TITLE = 1
            const val ITEM = 2
            const val ONE_CARD = 3
            const val THREE_CARDS = 4
            const val FREESTYLE = 5
        }
    }

    /**
     * Receives the type of the tapped row, and taps do nothing while it is null. Each holder's
     * listener reads this property when the tap happens, so it can be assigned before or after
     * rows are bound.
     */
    var onItemClicked: ((NewSpreadsTypes) -> Unit)? = null
    /**
     * Only ItemHolder rows report long presses.
     */
    var onLongItemClicked: ((NewSpreadsTypes) -> Unit)? = null

    /**
     * Assigning a list diffs it against the previous one and dispatches inserts, removals, moves
     * and changes instead of refreshing every row.
     */
    var data: List<NewSpreadsModel> = listOf()
        set(value) {
            // Takes a snapshot of the old list before field is replaced, because by the time the
            // diff is built, data already returns the new value.
            val oldItems = field.toList()
            field = value
            val callback = DiffUtilCallback(oldItems, data)
            DiffUtil.calculateDiff(callback).dispatchUpdatesTo(this)
        }

    /**
     * Rebinds every row whose model is a StartCardsModel, so its card backs are set again through
     * CardBackRepository. The diff compares titles only, so it would not rebind these rows when
     * their titles stay the same. For example, data [Title, X, Item, Y] with X and Y as
     * StartCardsModel gives positions [1, 3].
     */
    fun updateCardsHolders() {
        val positions = data
            .mapIndexed { index, item ->
                if (item is StartCardsModel) index
                else null
            }.filterNotNull()
        positions.forEach {
            // A failing notification is printed, and the loop moves on to the next position.
            try {
                notifyItemChanged(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any unknown view type falls back to the plain category row.
        return when (viewType) {
            ViewTypes.TITLE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.new_spreads_fragment_title_item, parent, false)
                TitleHolder(view)
            }

            ViewTypes.ITEM -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.new_spreads_fragment_category_item, parent, false)
                ItemHolder(view)
            }
            ViewTypes.ONE_CARD -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.new_spreads_fragment_category_one_card_item, parent, false)
                OneCardHolder(view)
            }
            ViewTypes.THREE_CARDS -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.new_spreads_fragment_category_three_cards_item, parent, false)
                ThreeCardsHolder(view)
            }
            ViewTypes.FREESTYLE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.new_spreads_fragment_category_freestyle_cards_item, parent, false)
                FreestyleHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.new_spreads_fragment_category_item, parent, false)
                ItemHolder(view)
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Picks the cast from the holder class. A model that does not match the cast throws
     * ClassCastException, so getItemViewType and onCreateViewHolder must pair each subclass with
     * its holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TitleHolder -> {
                val item = data[position] as NewSpreadsModel.Title
                holder.bind(item)
            }
            is ItemHolder -> {
                // Any subclass that getItemViewType does not match maps to ITEM and lands here, so
                // such a model must still be a NewSpreadsModel.Item.
                val item = data[position] as NewSpreadsModel.Item
                holder.bind(item)
            }
            is OneCardHolder -> {
                val item = data[position] as NewSpreadsModel.OneCardItem
                holder.bind(item)
            }
            is ThreeCardsHolder -> {
                val item = data[position] as NewSpreadsModel.ThreeCardsItem
                holder.bind(item)
            }
            is FreestyleHolder -> {
                val item = data[position] as NewSpreadsModel.FreestyleItem
                holder.bind(item)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Anything not listed, including NewSpreadsModel.Item, becomes ITEM.
        return when (data[position]) {
            is NewSpreadsModel.Title -> ViewTypes.TITLE
            is NewSpreadsModel.OneCardItem -> ViewTypes.ONE_CARD
            is NewSpreadsModel.ThreeCardsItem -> ViewTypes.THREE_CARDS
            is NewSpreadsModel.FreestyleItem -> ViewTypes.FREESTYLE
            else -> ViewTypes.ITEM
        }
    }

    inner class TitleHolder(v: View) : RecyclerView.ViewHolder(v) {

        private val binding = NewSpreadsFragmentTitleItemBinding.bind(v)

        fun bind(item: NewSpreadsModel.Title) {
            binding.apply {
                title.text = item.title
                // Places imageRes on the left of the text, and the zeros leave the top, right and
                // bottom without a drawable.
                title.setCompoundDrawablesWithIntrinsicBounds(item.imageRes, 0, 0, 0)
            }
        }

    }

    /**
     * Both checks compare only title, so rows with equal titles count as the same item with
     * unchanged contents. A change in subtitle or image alone produces no update. Old [A, B]
     * against new [B, A] is treated as a move.
     */
    private class DiffUtilCallback(
        private val oldItems: List<NewSpreadsModel>,
        private val newItems: List<NewSpreadsModel>
    ) : DiffUtil.Callback() {

        override fun getOldListSize() = oldItems.size

        override fun getNewListSize() = newItems.size

        override fun areItemsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]
            return oldItem.title == newItem.title
        }

        override fun areContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]
            return oldItem.title == newItem.title
        }

    }

    inner class ItemHolder(v: View) : RecyclerView.ViewHolder(v) {

        private val binding = NewSpreadsFragmentCategoryItemBinding.bind(v)

        fun bind(item: NewSpreadsModel.Item) {
            binding.apply {
                title.text = item.title
                catImage.setImageResource(item.imageRes)
                subtitle.text = item.subtitle
                root.setOnClickListener {
                    onItemClicked?.invoke(item.type)
                }
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                root.setOnLongClickListener {
                    onLongItemClicked?.invoke(item.type)
                    true
                }
            }
        }

    }

    inner class OneCardHolder(v: View) : RecyclerView.ViewHolder(v) {

        private val binding = NewSpreadsFragmentCategoryOneCardItemBinding.bind(v)

        fun bind(item: NewSpreadsModel.OneCardItem) {
            binding.apply {
                title.text = item.title
                // Runs on every bind, so a rebind from updateCardsHolders shows the card back
                // again.
                CardBackRepository.initCardBack(cardView)
                subtitle.text = item.subtitle
                root.setOnClickListener {
                    onItemClicked?.invoke(item.type)
                }
            }
        }

    }

    inner class ThreeCardsHolder(v: View) : RecyclerView.ViewHolder(v) {

        private val binding = NewSpreadsFragmentCategoryThreeCardsItemBinding.bind(v)

        fun bind(item: NewSpreadsModel.ThreeCardsItem) {
            binding.apply {
                title.text = item.title
                // All three card images get the same back treatment, and FreestyleHolder does the
                // same for its three.
                CardBackRepository.initCardBack(cardImage1)
                CardBackRepository.initCardBack(cardImage2)
                CardBackRepository.initCardBack(cardImage3)
                subtitle.text = item.subtitle
                root.setOnClickListener {
                    onItemClicked?.invoke(item.type)
                }
            }
        }
    }

    inner class FreestyleHolder(v: View) : RecyclerView.ViewHolder(v) {

        private val binding = NewSpreadsFragmentCategoryFreestyleCardsItemBinding.bind(v)

        fun bind(item: NewSpreadsModel.FreestyleItem) {
            binding.apply {
                title.text = item.title
                CardBackRepository.initCardBack(cardImage1)
                CardBackRepository.initCardBack(cardImage2)
                CardBackRepository.initCardBack(cardImage3)
                subtitle.text = item.subtitle
                root.setOnClickListener {
                    onItemClicked?.invoke(item.type)
                }
            }
        }
    }

}
