/*
 * Shows the cards to pick from, one per CardSelectModel. A model with a cardId shows that card's
 * face, and one without shows the card back. Clicking a face-down card passes its current position
 * to the callback set through setRequestCardCallback. shuffle reorders the current items, and
 * DiffUtil turns the new order into moves.
 */
package zennetro.tarotdivinations.cardselect.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.cardselect.model.CardSelectModel
import zennetro.tarotdivinations.design.repository.cards_back.CardBackRepository
import zennetro.tarotdivinations.utils.setCardByID

class CardSelectAdapter :
    ListAdapter<CardSelectModel, CardSelectAdapter.Holder>(
        object : DiffUtil.ItemCallback<CardSelectModel>() {

            /**
             * Items are matched by id, so a shuffle is seen as moves of the same items rather than
             * removals and insertions.
             */
            override fun areItemsTheSame(
                oldItem: CardSelectModel,
                newItem: CardSelectModel
            ): Boolean = oldItem.id == newItem.id


            /**
             * Only cardId is compared, so a card going from face-down (null) to a face counts as a
             * change, which CardSelectItemAnimator animates.
             */
            override fun areContentsTheSame(
                oldItem: CardSelectModel,
                newItem: CardSelectModel
            ): Boolean = oldItem.cardId == newItem.cardId

        }) {

    private var requestCard: ((Int) -> Unit)? = null

    fun getRequestCardCallback() = requestCard
    fun setRequestCardCallback(requestCard: ((Int) -> Unit)?) {
        this.requestCard = requestCard
    }

    fun shuffle() {
        // shuffled() returns a new list, and ListAdapter needs a different list instance before it
        // diffs anything.
        val shuffled = currentList.shuffled()
        submitList(shuffled)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): Holder = Holder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.card_select_item_view, parent, false)
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class Holder(v: View) : RecyclerView.ViewHolder(v) {
        val cardImage: ImageView = v.findViewById(R.id.cardImageView)

        fun bind(item: CardSelectModel) {
            // Each bind picks a new whole-degree tilt from -3 to 3, so a rebound card may sit at a
            // different angle.
            cardImage.rotation = (-3..3).random().toFloat()

            item.cardId?.let { cardId ->
                cardImage.setCardByID(cardId)
            } ?: kotlin.run {
                CardBackRepository.initCardBack(cardImage)
            }

            // Only face-down cards can be requested
            cardImage.setOnClickListener {
                item.cardId?.let {
                    return@setOnClickListener
                }
                // bindingAdapterPosition is read at click time, so it still matches the item after
                // a shuffle has moved it.
                requestCard?.invoke(bindingAdapterPosition)
            }
        }
    }
}
