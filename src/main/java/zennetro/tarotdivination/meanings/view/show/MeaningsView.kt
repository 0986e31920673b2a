/*
 * Shows a card's meaning sections in a RecyclerView, in the order held by MeaningsRepository, and
 * writes expand/collapse changes and dialog reorders back to it. setCardDescription and
 * onAttachedToWindow both restart a single collection job, and detaching cancels it. That job
 * fills the adapter once, then again on each expandNotificationFlow emission. Nothing is shown
 * until a card is set.
 */
package zennetro.tarotdivination.meanings.view.show

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import zennetro.tarotdivination.core.cardsdata.model.CardMeaningsModel
import zennetro.tarotdivination.meanings.data.MeaningsRepository
import zennetro.tarotdivination.meanings.view.edit.EditMeaningsOrderDialog
import zennetro.tarotdivination.meanings.view.edit.adapter.CustomItemAnimator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

class MeaningsView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    style: Int = 0
) : RecyclerView(context, attributeSet, style) {

    private val mAdapter = MeaningsAdapter()

    private val repository = MeaningsRepository.getInstance(context)

    private var cardData: CardMeaningsModel? = null

    private var dialogStyle : Int = 0

    /**
     * Detaching cancels only collectionJob, not this scope, so saves launched from the adapter
     * callbacks keep running.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    init {

        layoutManager = LinearLayoutManager(context)
        adapter = mAdapter

        itemAnimator = CustomItemAnimator()

        mAdapter.onExpandChangedForType = { type, expanded ->
            scope.launch(Dispatchers.IO) {
                // The order list is changed in place. Only the first item with a matching type
                // gets the flag, and the list is saved even if no item matched.
                val currentOrder = repository.currentOrder
                currentOrder.firstOrNull { item ->
                    item.type == type
                }?.isExpanded = expanded

                repository.saveNewOrder(currentOrder)
            }
        }

        mAdapter.editRequest = {
            val dialog = EditMeaningsOrderDialog(
                context,
                dialogStyle,
                repository.currentOrder,
                (cardData?.id ?: 1) > 78,
                onSaveRequest = {
                    scope.launch { repository.saveNewOrder(it) }
                })
            dialog.show()
        }

    }

    private var collectionJob: Job? = null

    fun setCardDescription(cardDescriptionModel: CardMeaningsModel){
        this.cardData = cardDescriptionModel
        startOrderCollection()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startOrderCollection()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelCollection()
    }

    private fun startOrderCollection() {
        if (cardData == null) return
        // Cancelling first keeps one collector when both attach and setCardDescription start
        // collection.
        cancelCollection()

        collectionJob = scope.launch {
            // The first fill runs without waiting for an emission. collectLatest drops an
            // unfinished refill when a newer emission arrives.
            feedAdapter()
            repository.expandNotificationFlow.collectLatest { feedAdapter() }
        }
    }

    private fun cancelCollection() {
        collectionJob?.cancel()
        collectionJob = null
    }

    fun setDialogStyle(style: Int){
        dialogStyle = style
    }

    private suspend fun feedAdapter(){
        val data = withContext(Dispatchers.IO) {
            // The non-null assertion holds because startOrderCollection returns early while
            // cardData is null, and it is never reset.
            repository.getAdapterModelsFromOrder(context, cardData!!, repository.currentOrder)
        }

        withContext(Dispatchers.Main) {
            mAdapter.submitList(data)
        }
    }
}
