/*
 * Turns a saved AI interpretation into RecyclerView rows: an optional strip of small card images,
 * the overall text, a fixed disclaimer, then one row per interpreted card. submitData takes the
 * card list from the cache type and hands it to composeRecyclerData, which builds the ordered
 * rows. getItemViewType maps each row class to a view type. onCreateViewHolder inflates the
 * matching layout and holder from that type, and onBindViewHolder fills it. The whole list is
 * replaced on each submit and refreshed with notifyDataSetChanged, so no per-item diffing happens.
 */
package zennetro.tarotdivinations.interpretation.view.activities.new_

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexboxLayout
import com.makeramen.roundedimageview.RoundedImageView

import zennetro.tarotdivination.core.cardsdata.db.CardsDataDatabase
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.cardsdata.CardDescriptionScreen
import zennetro.tarotdivinations.firestore.model.AICardModel
import zennetro.tarotdivinations.firestore.model.BaseInterpretation
import zennetro.tarotdivinations.firestore.model.FirestoreCacheModel
import zennetro.tarotdivinations.firestore.model.chat.ChatInterpretationCache
import zennetro.tarotdivinations.firestore.model.simple.SimpleInterpretationCache
import zennetro.tarotdivinations.firestore.model.simple.getAICardsData
import zennetro.tarotdivinations.firestore.model.spread.SpreadInterpretationCache
import zennetro.tarotdivinations.flow.FlowDescActivity
import zennetro.tarotdivinations.flow.FlowDescModel
import zennetro.tarotdivinations.spreads.freestyle.gone
import zennetro.tarotdivinations.spreads.freestyle.px
import zennetro.tarotdivinations.spreads.freestyle.visible
import zennetro.tarotdivinations.utils.setCardByID

class NewAiInterpretationAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows in display order. submitData replaces this list whole and then notifies the adapter.
     */
    var data: List<AiRecyclerItems> = listOf()

    /**
     * Composes without the chat flag, so this path never adds the strip of card images at the top.
     */
    fun submitData(
        interpretation: BaseInterpretation,
        cardsIds: Array<AICardModel>?
    ) {
        this.data = composeRecyclerData(interpretation, cardsIds)
        notifyDataSetChanged()
    }

    /**
     * Picks the card source by cache subtype. A null interpretation, or a subtype not listed here,
     * returns early, leaving the current rows and the display untouched.
     */
    fun submitData(
        interpretationCache : FirestoreCacheModel
    ) {
        if (interpretationCache is SimpleInterpretationCache) {
            val interpretation = interpretationCache.interpretation
            if (interpretation == null) return
            val cardsIds = interpretationCache.getAICardsData()
            // For simple caches the image strip is added only when there are no per-card
            // interpretations, so the drawn cards still appear somewhere when no card rows will be
            // built.
            this.data = composeRecyclerData(interpretation, cardsIds, interpretation.cards == null)
            notifyDataSetChanged()
        } else if (interpretationCache is SpreadInterpretationCache) {
            val interpretation = interpretationCache.interpretation
            if (interpretation == null) return
            // Spread caches may hold plain ids or full card models. When ids are present they win
            // and are each wrapped with the single-argument AICardModel constructor; otherwise the
            // stored models are used as they are.
            val cardsIds = if (interpretationCache.cardIds.isEmpty()) {
                interpretationCache.cardData.toTypedArray()
            } else {
                interpretationCache.cardIds.map { AICardModel(it) }.toTypedArray()
            }
            this.data = composeRecyclerData(interpretation, cardsIds)
            notifyDataSetChanged()
        } else if (interpretationCache is ChatInterpretationCache) {
            val interpretation = interpretationCache.interpretation
            if (interpretation == null) return
            val cardsIds = interpretationCache.cardIds.map { AICardModel(it) }.toTypedArray()
            // Chat caches always request the strip row, and the mapped array is never null, so the
            // strip is present even when it holds no images.
            this.data = composeRecyclerData(interpretation, cardsIds, true)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The view type comes from getItemViewType; viewTypeCard is not matched here and falls
        // through to the else branch, giving a CardHolder.
        return when (viewType) {
            viewTypeOverall ->
                OverallHolder(inflater.inflate(R.layout.activity_new_aiinterpretation_item_overall, parent, false))

            viewTypeSimpleCards ->
                SimpleCardsHolder(inflater.inflate(R.layout.activity_new_aiinterpretation_item_simple_cards, parent, false))

            viewTypeDisclaimer ->
                DisclaimerHolder(inflater.inflate(R.layout.activity_new_aiinterpretation_item_disclaimer, parent, false))

            else ->
                CardHolder(inflater.inflate(R.layout.activity_new_aiinterpretation_item_card, parent, false))
        }
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each holder was created from the same row's view type, so these casts match the row
        // class. DisclaimerHolder has no branch because its layout has nothing to bind.
        when (holder) {
            is OverallHolder ->
                holder.bind(data[position] as AiRecyclerItems.OverallInterpretation)

            is CardHolder ->
                holder.bind(data[position] as AiRecyclerItems.CardInterpretation)

            is SimpleCardsHolder ->
                holder.bind(data[position] as AiRecyclerItems.SimpleCardsList)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // This when has no else, so it must cover every AiRecyclerItems subtype; adding a new
        // subtype requires a view type and a holder.
        return when (data[position]) {
            is AiRecyclerItems.OverallInterpretation -> viewTypeOverall
            is AiRecyclerItems.CardInterpretation -> viewTypeCard
            is AiRecyclerItems.SimpleCardsList -> viewTypeSimpleCards
            is AiRecyclerItems.Disclaimer -> viewTypeDisclaimer
        }
    }

    /**
     * Row order is: strip (only when isChatCache), overall text if non-null, disclaimer always,
     * then card rows. Example: a chat cache with 3 ids, an overall text and 2 cards with text
     * yields 1 + 1 + 1 + 2 = 5 rows.
     */
    private fun composeRecyclerData(
        interpretation: BaseInterpretation,
        cardsIds: Array<AICardModel>?,
        isChatCache: Boolean = false
    ): MutableList<AiRecyclerItems> {
        val result = mutableListOf<AiRecyclerItems>()

        if (isChatCache) {
            cardsIds?.toList()?.let { AiRecyclerItems.SimpleCardsList(it) }?.let { result.add(it) }
        }

        interpretation.overall?.let { AiRecyclerItems.OverallInterpretation(it) }?.let { result.add(it) }

        result.add(AiRecyclerItems.Disclaimer)

        interpretation.cards?.forEachIndexed { index, item ->
            // Falls back to card 0 when there is no card data for this position
            val correctCard = try {
                // Card data is matched to interpretations by index. With 3 interpretations and
                // only 2 card models, get(2) throws; the catch yields AICardModel(0). A null
                // cardsIds reaches the same value through the elvis operator.
                cardsIds?.get(index) ?: AICardModel(0)
            } catch (e: Exception) {
                e.printStackTrace()
                AICardModel(0)
            }
            try {
                // A card whose interpretation text is null adds no row, but the index still
                // advances, so later rows keep the card model at their own position.
                item.interpretation?.let { it1 ->
                    AiRecyclerItems.CardInterpretation(
                        cardData = correctCard,
                        interpretation = it1,
                        positionTitle = item.positionTitle
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }?.let {
                result.add(it)
            }
        }
        return result
    }

    class OverallHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: AiRecyclerItems.OverallInterpretation) {
            itemView.findViewById<TextView>(R.id.saiOverallItemText).text = item.interpretation
        }
    }

    class CardHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: AiRecyclerItems.CardInterpretation) {

            // A non-null additional id makes this a two-card row: both images are shown and both
            // titles are joined with a comma.
            val additionalCardId = item.cardData.additionalCardId

            with(itemView) {
                findViewById<RoundedImageView>(R.id.saiCardItemImage).setCardByID(item.cardData.cardId)
                findViewById<TextView>(R.id.saiCardItemName).text = if (additionalCardId != null) {
                    // Titles are read from the cards database on every bind, once per card shown
                    // in the row.
                    val firstCardName = CardsDataDatabase.getInstance(context).getCardTitle(item.cardData.cardId)
                    val secondCardName = CardsDataDatabase.getInstance(context).getCardTitle(additionalCardId)
                    "$firstCardName, $secondCardName"
                } else {
                    CardsDataDatabase.getInstance(context).getCardTitle(item.cardData.cardId)
                }
                findViewById<TextView>(R.id.saiCardItemText).text = item.interpretation
                findViewById<LinearLayout>(R.id.saiCardItemCardContainer).setOnClickListener {

                    val positionTitle = item.positionTitle

                    // Only a two-card row with a position title opens a flow of both descriptions.
                    // Any other row, including a two-card row without a title, opens just the
                    // first card's description.
                    if (additionalCardId != null && positionTitle != null) {
                        FlowDescActivity.launchFlow(
                            it.context,
                            listOf(
                                FlowDescModel(
                                    positionTitle,
                                    "img" + item.cardData.cardId
                                ),
                                FlowDescModel(
                                    positionTitle,
                                    "img" + additionalCardId,
                                    0
                                ),
                            )
                        )
                    } else {
                        CardDescriptionScreen.launch(it.context, "img" + item.cardData.cardId, null)
                    }
                }

                // Both branches set visibility because holders are reused; without the gone
                // branch, a one-card row could show the second image left over from an earlier
                // two-card row.
                if (additionalCardId != null) {
                    findViewById<RoundedImageView>(R.id.saiCardItemImageAdditional).apply {
                        visible()
                        setCardByID(additionalCardId)
                    }
                } else {
                    findViewById<RoundedImageView>(R.id.saiCardItemImageAdditional).apply {
                        gone()
                    }
                }

                // The position label is made visible and filled only when the row has a position
                // title.
                item.positionTitle?.let {
                    findViewById<TextView>(R.id.saiCardItemPosition).apply {
                        visible()
                        text = it
                    }
                }
            }
        }
    }

    class SimpleCardsHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: AiRecyclerItems.SimpleCardsList) {

            with(itemView) {
                val container: FlexboxLayout = findViewById(R.id.saiSimpleCardsContainer)

                // A recycled holder may still hold images from an earlier bind, so the container
                // is emptied before the new cards are added.
                container.removeAllViews()
                // Each card gets its own layout params, sized from dimension resources with an
                // equal margin on all four sides, and a tap opens that card's description.
                item.cards.forEach { card ->
                    val size = FlexboxLayout.LayoutParams(
                        context.resources.getDimension(R.dimen.imageStartRuneWidth).toInt(), // W
                        context.resources.getDimension(R.dimen.imageStartRuneHeight).toInt() // H
                    )
                    val margin = 8.px().toInt()
                    size.setMargins(margin, margin, margin, margin)

                    val image = RoundedImageView(container.context)
                    image.setCardByID(card.cardId)
                    image.layoutParams = size
                    image.cornerRadius = 4.px()
                    image.setOnClickListener {
                        CardDescriptionScreen.launch(
                            it.context,
                            "img" + card.cardId,
                            null
                        )
                    }

                    container.addView(image)
                }
            }
        }
    }

    /**
     * Has no bind method: the disclaimer layout is static and needs no data.
     */
    class DisclaimerHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * View type ids shared by getItemViewType and onCreateViewHolder; they must stay distinct, or
     * rows would be inflated with the wrong holder and the casts in onBindViewHolder would fail.
     */
    private val viewTypeOverall = 1
    private val viewTypeCard = 2
    private val viewTypeSimpleCards = 3
    private val viewTypeDisclaimer = 4
}
