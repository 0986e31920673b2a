/*
 * Turns a flat list of `CODHistoryModel` entries into a mixed list of date headings and card rows.
 * `getItemViewType` picks the row kind from the model's subclass, and `onCreateViewHolder` and
 * `onBindViewHolder` then pair that kind with the matching holder. Each day row builds one child
 * view per card and opens `CardDescriptionScreen` when a card is tapped. The list is replaced only
 * through `swapData`, which redraws everything.
 */
package zennetro.tarotdivinations.cardofday.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.cardsdata.CardDescriptionScreen
import zennetro.tarotdivinations.utils.extractInt
import zennetro.tarotdivinations.utils.setCardWithHardReverse

import zennetro.tarotdivinations.databinding.CodHistoryRuneInsideItemBinding
import zennetro.tarotdivinations.databinding.CodHistoryRuneItemBinding
import zennetro.tarotdivinations.databinding.CodHistoryTitleItemBinding

class CODHistoryAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These two constants are the only view types that `getItemViewType` returns, and
     * `onCreateViewHolder` maps them back to holders.
     */
    private val viewTypeTitle = 1
    private val viewTypeRune = 2
    /**
     * Starts empty, so the list shows no rows until `swapData` is first called.
     */
    private var data = listOf<CODHistoryModel>()

    class TitleViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(item: CODHistoryModel.TitleModel) {
            CodHistoryTitleItemBinding.bind(itemView).rodDateTitle.text = item.day
            CodHistoryTitleItemBinding.bind(itemView).rodDateMonth.text = item.month
        }
    }

    class RuneViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(item: CODHistoryModel.DayModel) {
            val container = CodHistoryRuneItemBinding.bind(itemView).rodRunesContainer
            // A holder can be recycled from an earlier day, so its old card views are cleared
            // first; otherwise the cards would pile up on each bind.
            container.removeAllViews()

            item.data.forEach { model ->
                val inflater = LayoutInflater.from(itemView.context)
                // Passing `false` inflates the view with the container's layout params but leaves
                // it unattached, because `addView` below attaches it.
                val item = inflater.inflate(R.layout.cod_history_rune_inside_item, container, false)

                CodHistoryRuneInsideItemBinding.bind(item).rodInsideTitle.text = model.title
                CodHistoryRuneInsideItemBinding.bind(item).rodInsideRuneImage.setCardWithHardReverse(model.cardRes.extractInt())

                // Each click opens that card's own description, passing its stored timestamp as
                // `date` and turning on the daily button.
                item.setOnClickListener {
                    CardDescriptionScreen.launch(
                        context = itemView.context,
                        cardName = model.cardRes,
                        title = model.title,
                        showDailyButton = true,
                        date = model.date
                    )
                }

                container.addView(item)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any view type other than the title type gets a card-row holder.
        return if (viewType == viewTypeTitle) {
            TitleViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.cod_history_title_item, parent, false)
            )
        } else {
            RuneViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.cod_history_rune_item, parent, false)
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = data[position]
        // Every model that is not a `TitleModel` is treated as a card row.
        return if (item is CODHistoryModel.TitleModel) viewTypeTitle else viewTypeRune
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TitleViewHolder) {
            // These casts hold only because the holder type was chosen from the same item's class
            // in `getItemViewType`.
            holder.bind(data[position] as CODHistoryModel.TitleModel)
        } else if (holder is RuneViewHolder) {
            holder.bind(data[position] as CODHistoryModel.DayModel)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun swapData(newData: List<CODHistoryModel>) {
        data = newData
        // No per-item diffing is done, so every visible row is rebound after a swap.
        notifyDataSetChanged()
    }
}
