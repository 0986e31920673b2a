/*
 * Relays chat screen actions to a ChatRepository built from an API repository and the chat
 * preferences singleton. It also exposes the repository's input-enabled and message-list
 * StateFlows for the UI to collect. Each action is launched in viewModelScope, so pending
 * repository work is cancelled when the ViewModel is cleared. The AI cache setting is captured
 * once and passed to retry and interpretation requests.
 */
package zennetro.tarotdivinations.chat.views.chat

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import zennetro.tarotdivinations.cardsdata.models.CardModel
import zennetro.tarotdivinations.chat.model.AIChatCategory
import zennetro.tarotdivinations.chat.model.chat.AIChatModel
import zennetro.tarotdivinations.chat.repository.api.ChatApiRepositoryImpl
import zennetro.tarotdivinations.chat.repository.chat.ChatRepository
import zennetro.tarotdivinations.chat.repository.chat.ChatRepositoryImpl
import zennetro.tarotdivinations.chat.repository.prefs.ChatPreferencesImpl
import zennetro.tarotdivinations.helpers.SharedHelper
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ChatViewModel(app: Application) : AndroidViewModel(app) {
    private val chatRepository: ChatRepository = ChatRepositoryImpl(
        ChatApiRepositoryImpl(app),
        ChatPreferencesImpl.getInstance(app),
    )

    /**
     * Read once at construction, so a later change to the setting is not seen by this instance.
     */
    private val isAiCacheDisabled: Boolean = SharedHelper.isAiCacheDisabled(app)

    fun setQuestion(question: String) {
        viewModelScope.launch {
            chatRepository.setQuestion(question)
        }
    }

    fun startChat() {
        viewModelScope.launch {
            chatRepository.start()
        }
    }

    fun checkQuestion(question: String?): Boolean {
        // isNullOrBlank smart-casts question to non-null here; length counts spaces, so " ab"
        // passes while "ab" and "   " fail.
        return !question.isNullOrBlank() && question.length >= 3
    }

    fun getInputState(): StateFlow<Boolean> = chatRepository.inputStateFlow

    fun getChatFlow(): StateFlow<List<AIChatModel>> = chatRepository.chatFlow

    fun setCategory(sessionId: Int, category: AIChatCategory) {
        // Checked before launching, so a category picked in an earlier session is dropped rather
        // than applied to the current one.
        if (sessionId != chatRepository.currentSessionId) return

        viewModelScope.launch {
            chatRepository.setSelectedCategory(category)
        }
    }

    fun setCards(cards: List<CardModel>) {
        viewModelScope.launch {
            chatRepository.setCards(cards)
        }
    }

    fun retry() {
        viewModelScope.launch {
            chatRepository.retry(isAiCacheDisabled)
        }
    }

    fun startNewSession() {
        viewModelScope.launch {
            chatRepository.startNewSession()
        }
    }

    fun requestInterpretation() {
        viewModelScope.launch {
            chatRepository.requestInterpretation(isAiCacheDisabled)
        }
    }

    fun regenerate(modelId: Int) {
        viewModelScope.launch {
            chatRepository.regenerate(modelId)
        }
    }
}
