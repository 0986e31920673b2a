/*
 * Declares the contract for a chat session: setting a category, cards and question, then
 * requesting, retrying or regenerating an interpretation, with state exposed as StateFlows.
 */
package zennetro.tarotdivinations.chat.repository.chat

import zennetro.tarotdivinations.cardsdata.models.CardModel
import zennetro.tarotdivinations.chat.model.AIChatCategory
import zennetro.tarotdivinations.chat.model.chat.AIChatModel
import kotlinx.coroutines.flow.StateFlow

interface ChatRepository {
    val currentSessionId: Int
    val inputStateFlow: StateFlow<Boolean>
    /**
     * As a StateFlow, this always holds a current message list, so a new collector gets the latest
     * list at once.
     */
    val chatFlow: StateFlow<List<AIChatModel>>
    suspend fun setSelectedCategory(category: AIChatCategory)
    suspend fun setCards(cards: List<CardModel>)
    suspend fun setQuestion(question: String)
    suspend fun requestInterpretation(isAiCacheDisabled: Boolean)
    suspend fun startNewSession()
    suspend fun start()
    suspend fun regenerate(modelId: Int)
    suspend fun retry(isAiCacheDisabled: Boolean)
}
