/*
 * Shows a chat transcript in a RecyclerView, giving each AIChatModel subtype its own view type,
 * layout and holder. Callers replace the whole list through submitList, which diffs it against the
 * current list by id and sessionId and sends fine-grained updates; setNewModelCost changes the
 * coin message in place. getItemViewType, onCreateViewHolder and onBindViewHolder must agree on
 * one type mapping, because binding casts each item to the class its holder expects. Interactive
 * holders get the ChatAdapterCallbacks passed in, which is how user actions leave the adapter.
 */
package zennetro.tarotdivinations.chat.views.chat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.chat.model.chat.AIChatModel
import zennetro.tarotdivinations.chat.model.chat.ChatAdsMessage
import zennetro.tarotdivinations.chat.model.chat.ChatAnswerMessage
import zennetro.tarotdivinations.chat.model.chat.ChatCategoryMessage
import zennetro.tarotdivinations.chat.model.chat.ChatCoinsMessage
import zennetro.tarotdivinations.chat.model.chat.ChatDividerMessage
import zennetro.tarotdivinations.chat.model.chat.ChatGreetingMessage
import zennetro.tarotdivinations.chat.model.chat.ChatInputErrorMessage
import zennetro.tarotdivinations.chat.model.chat.ChatLoadingMessage
import zennetro.tarotdivinations.chat.model.chat.ChatNetworkErrorMessage
import zennetro.tarotdivinations.chat.model.chat.ChatNewSessionMessage
import zennetro.tarotdivinations.chat.model.chat.ChatReturningMessage
import zennetro.tarotdivinations.chat.model.chat.ChatSimpleMessage
import zennetro.tarotdivinations.chat.model.chat.ChatSimpleUserMessage
import zennetro.tarotdivinations.chat.model.chat.ChatThreeCardsMessage
import zennetro.tarotdivinations.chat.views.chat.adapter.holders.ChatAnswerHolder
import zennetro.tarotdivinations.chat.views.chat.adapter.holders.ChatCategoryHolder
import zennetro.tarotdivinations.chat.views.chat.adapter.holders.ChatCoinsHolder
import zennetro.tarotdivinations.chat.views.chat.adapter.holders.ChatDividerHolder
import zennetro.tarotdivinations.chat.views.chat.adapter.holders.ChatGreetingsHolder
import zennetro.tarotdivinations.chat.views.chat.adapter.holders.ChatInputErrorHolder
import zennetro.tarotdivinations.chat.views.chat.adapter.holders.ChatLoadingHolder
import zennetro.tarotdivinations.chat.views.chat.adapter.holders.ChatNetworkErrorHolder
import zennetro.tarotdivinations.chat.views.chat.adapter.holders.ChatNewSessionHolder
import zennetro.tarotdivinations.chat.views.chat.adapter.holders.ChatNotEnoughCoinsHolder
import zennetro.tarotdivinations.chat.views.chat.adapter.holders.ChatReturningHolder
import zennetro.tarotdivinations.chat.views.chat.adapter.holders.ChatSimpleHolder
import zennetro.tarotdivinations.chat.views.chat.adapter.holders.ChatSimpleUserHolder
import zennetro.tarotdivinations.chat.views.chat.adapter.holders.ChatThreeCardsHolder

class AIChatAdapter(val callbacks: ChatAdapterCallbacks) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each constant must be unique, because RecyclerView pools holders by these numbers; their
     * order carries no meaning, since returning is 13 and greetings is 12.
     */
    private object ViewTypes {
        const val simpleUserMessage = 0
        const val simpleMessage = 1
        const val categoryMessage = 2
        const val threeCardsMessage = 3
        const val loadingMessage = 4
        const val answerMessage = 5
        const val networkErrorMessage = 6
        const val inputErrorMessage = 7
        const val coinsMessage = 8
        const val watchAdsMessage = 9
        const val newSessionMessage = 10
        const val dividerMessage = 11
        const val returningMessage = 13
        const val greetingsMessage = 12
    }

    /**
     * Holds an empty View for view type -1, so a model class with no mapping shows nothing instead
     * of crashing creation; onBindViewHolder has no branch for it.
     */
    private class DummyHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Replaced as a whole by submitList; setNewModelCost mutates an element of it without
     * replacing the list.
     */
    private var data: List<AIChatModel> = emptyList()

    /**
     * Only the first ChatCoinsMessage is updated; with none present, nothing happens. The cost
     * field is set on the shared object, and LocalDiffUtils never compares cost, so the explicit
     * notifyItemChanged is what rebinds it. For example, with the coin message at index 3, item 3
     * is rebound with the new cost.
     */
    fun setNewModelCost(cost: Int) {
        val index = data.indexOfFirst { it is ChatCoinsMessage }

        if (index != -1) {
            (data[index] as? ChatCoinsMessage)?.cost = cost
            notifyItemChanged(index)
        }
    }

    /**
     * The diff is computed against the old data before the field is replaced, and dispatched after
     * it, so RecyclerView reads the new size and items while applying the updates. LocalDiffUtils
     * takes the new list first, then the old one. The copy made by toMutableList keeps later
     * changes to the caller's list out of data, but the elements are still shared.
     */
    fun submitList(newData: List<AIChatModel>) {
        val result = DiffUtil.calculateDiff(LocalDiffUtils(newData, data))
        data = newData.toMutableList()
        result.dispatchUpdatesTo(this)
    }

    /**
     * Returns null when the transcript is empty.
     */
    fun getLastItem(): AIChatModel? {
        return data.lastOrNull()
    }

    /**
     * Layouts are inflated with attachToRoot false because RecyclerView attaches the views itself;
     * unknown types fall through to DummyHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            ViewTypes.simpleMessage -> {
                ChatSimpleHolder(inflater.inflate(R.layout.chat_item_simple_message, parent, false))
            }
            ViewTypes.simpleUserMessage -> {
                ChatSimpleUserHolder(inflater.inflate(R.layout.chat_item_simple_user_message, parent, false))
            }
            ViewTypes.categoryMessage -> {
                // This holder gets the adapter itself rather than callbacks.
                ChatCategoryHolder(inflater.inflate(R.layout.chat_item_category_message, parent, false), this)
            }
            ViewTypes.threeCardsMessage -> {
                ChatThreeCardsHolder(inflater.inflate(R.layout.chat_item_three_cards_spread, parent, false), callbacks)
            }
            ViewTypes.loadingMessage -> {
                ChatLoadingHolder(inflater.inflate(R.layout.chat_item_loading, parent, false))
            }
            ViewTypes.answerMessage -> {
                ChatAnswerHolder(inflater.inflate(R.layout.chat_item_answer_message, parent, false))
            }
            ViewTypes.networkErrorMessage -> {
                ChatNetworkErrorHolder(inflater.inflate(R.layout.chat_item_network_error_message, parent, false), callbacks)
            }
            ViewTypes.inputErrorMessage -> {
                ChatInputErrorHolder(inflater.inflate(R.layout.chat_item_input_error_message, parent, false), callbacks)
            }
            ViewTypes.coinsMessage -> {
                ChatCoinsHolder(inflater.inflate(R.layout.chat_coin_use_message, parent, false), callbacks)
            }
            ViewTypes.watchAdsMessage -> {
                ChatNotEnoughCoinsHolder(inflater.inflate(R.layout.chat_watch_ads_message, parent, false), callbacks)
            }
            ViewTypes.newSessionMessage -> {
                ChatNewSessionHolder(inflater.inflate(R.layout.chat_new_session_message, parent, false), callbacks)
            }
            ViewTypes.dividerMessage -> {
                ChatDividerHolder(inflater.inflate(R.layout.chat_divider_message, parent, false))
            }

            ViewTypes.greetingsMessage -> {
                ChatGreetingsHolder(inflater.inflate(R.layout.chat_item_greetings_message, parent, false))
            }

            ViewTypes.returningMessage -> {
                // Returning messages reuse the simple message layout but use their own holder.
                ChatReturningHolder(inflater.inflate(R.layout.chat_item_simple_message, parent, false))
            }

            else -> {
                DummyHolder(View(parent.context))
            }
        }
    }

    /**
     * The first matching is branch wins; any other model class gives -1, which onCreateViewHolder
     * turns into a DummyHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (data[position]) {
            is ChatSimpleMessage -> ViewTypes.simpleMessage
            is ChatSimpleUserMessage -> ViewTypes.simpleUserMessage
            is ChatCategoryMessage -> ViewTypes.categoryMessage
            is ChatThreeCardsMessage -> ViewTypes.threeCardsMessage
            is ChatLoadingMessage -> ViewTypes.loadingMessage
            is ChatAnswerMessage -> ViewTypes.answerMessage
            is ChatNetworkErrorMessage -> ViewTypes.networkErrorMessage
            is ChatInputErrorMessage -> ViewTypes.inputErrorMessage
            is ChatCoinsMessage -> ViewTypes.coinsMessage
            is ChatAdsMessage -> ViewTypes.watchAdsMessage
            is ChatNewSessionMessage -> ViewTypes.newSessionMessage
            is ChatDividerMessage -> ViewTypes.dividerMessage
            is ChatReturningMessage -> ViewTypes.returningMessage
            is ChatGreetingMessage -> ViewTypes.greetingsMessage
            else -> -1
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Casts rely on getItemViewType having chosen this holder for the item's class, so a changed
     * mapping there without a matching change here throws ClassCastException. Holders calling
     * bind() with no argument take nothing from the item, and ChatDividerHolder has no branch, so
     * it is never bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ChatSimpleHolder -> {
                holder.bind(data[position] as ChatSimpleMessage)
            }
            is ChatSimpleUserHolder -> {
                holder.bind(data[position] as ChatSimpleUserMessage)
            }
            is ChatCategoryHolder -> {
                holder.bind(data[position] as ChatCategoryMessage)
            }
            is ChatThreeCardsHolder -> {
                holder.bind(data[position] as ChatThreeCardsMessage)
            }
            is ChatAnswerHolder -> {
                holder.bind(data[position] as ChatAnswerMessage)
            }
            is ChatNetworkErrorHolder -> {
                holder.bind(data[position] as ChatNetworkErrorMessage)
            }
            is ChatInputErrorHolder -> {
                holder.bind()
            }
            is ChatCoinsHolder -> {
                holder.bind(data[position] as ChatCoinsMessage)
            }
            is ChatNotEnoughCoinsHolder -> {
                holder.bind()
            }
            is ChatLoadingHolder -> {
                holder.bind()
            }
            is ChatNewSessionHolder -> {
                holder.bind()
            }
            is ChatReturningHolder -> {
                holder.bind()
            }
            is ChatGreetingsHolder -> {
                holder.bind()
            }
        }
    }


    /**
     * Items match by id alone; contents count as equal only if sessionId also matches. Any other
     * field change produces no update. For example, old id 5 in session 1 against new id 5 in
     * session 2 is the same item with changed contents, so it is rebound in place rather than
     * removed and inserted.
     */
    class LocalDiffUtils(private val newList: List<AIChatModel>, private val oldList: List<AIChatModel>) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].id == newList[newItemPosition].id && oldList[oldItemPosition].sessionId == newList[newItemPosition].sessionId
        }

    }

}
