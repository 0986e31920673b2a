/*
 * Runs a scripted tarot chat by appending message models to a state flow that the UI observes,
 * with a random pause and a temporary loading message between bot lines. A session opens with a
 * greeting or returning message and a question prompt. It then takes the question, shows a card
 * picker, offers a coin or ad step once cards are chosen, and ends with an interpretation from the
 * API. The question, cards, category and session number sit in mutable fields that later calls
 * read, so setQuestion and setCards must run before requestInterpretation can succeed. Each change
 * copies the current list, edits the copy and emits it.
 */
package zennetro.tarotdivinations.chat.repository.chat

import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.cardsdata.models.CardModel
import zennetro.tarotdivinations.chat.model.AIChatCategory
import zennetro.tarotdivinations.chat.model.chat.AIChatModel
import zennetro.tarotdivinations.chat.model.chat.ChatAdsMessage
import zennetro.tarotdivinations.chat.model.chat.ChatAnswerMessage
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
import zennetro.tarotdivinations.chat.repository.api.ChatApiRepository
import zennetro.tarotdivinations.chat.repository.models.ChatModelsRepositoryImpl
import zennetro.tarotdivinations.chat.repository.prefs.ChatPreferences
import zennetro.tarotdivinations.firestore.database.FirestoreDatabase
import zennetro.tarotdivinations.firestore.model.chat.ChatInterpretationCache
import zennetro.tarotdivinations.utils.log
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ChatRepositoryImpl(
    private val apiRepository: ChatApiRepository,
    private val modelPrefs: ChatPreferences
) : ChatRepository {

    /**
     * Starts at 1 and only grows in startNewSession. Every message is tagged with it, and start
     * checks for 1 to choose the opening message.
     */
    private var sessionId = 1
    private var question: String? = null
    private var selectedCategory: AIChatCategory? = null
    private var cards: List<CardModel>? = null
    private val _chatFlow = MutableStateFlow<List<AIChatModel>>(emptyList())
    private val _inputStateFlow = MutableStateFlow(false)
    /**
     * Set by regenerate and read by the next requestInterpretation. It is cleared only on success,
     * so after a network error retry reuses the same model.
     */
    private var regenerateModelCached: Int? = null


    override val currentSessionId: Int
        get() = sessionId

    override val chatFlow: StateFlow<List<AIChatModel>> = _chatFlow

    override val inputStateFlow: StateFlow<Boolean> = _inputStateFlow

    /**
     * Pause length in milliseconds, from 900 to 1500 inclusive, used by makeDelay.
     */
    private fun getDelayBetweenMessages() = (900..1500).random().toLong()

    override suspend fun start() {
        // The first session's greeting is shown only once
        if (_chatFlow.value.isEmpty() || sessionId != 1) {
            makeDelay()
            // Session 1 opens with ChatGreetingMessage; every later session opens with
            // ChatReturningMessage.
            val firstMessage = if (sessionId == 1) {
                ChatGreetingMessage(sessionId)
            } else {
                ChatReturningMessage(sessionId)
            }
            addMessage(firstMessage)
            makeDelay()

            if (sessionId == 1 && modelPrefs.showLongQuestionHint()) {
                addMessage(
                    ChatSimpleMessage(
                        sessionId,
                        R.string.chat_long_question_hint
                    )
                )
                makeDelay()
            }

            addMessage(
                ChatSimpleMessage(
                    sessionId,
                    R.string.chat_question_request_message
                )
            )
            // Input is enabled only after the prompt message has been added.
            _inputStateFlow.emit(true)
        }
    }

    override suspend fun startNewSession() {
        // Removes errors and the previous session's new-session message but keeps its answer. The
        // fields are cleared and sessionId is incremented before start, so start takes its
        // returning-user branch.
        removeErrorMessages()
        selectedCategory = null
        question = null
        cards = null
        sessionId++
        start()
    }

    override suspend fun setQuestion(question: String) {
        this.question = question
        // Input stays off from here until setSelectedCategory or a new session turns it back on.
        _inputStateFlow.emit(false)
        addMessage(ChatSimpleUserMessage(sessionId, question))
        makeDelay()
        addMessage(
            ChatSimpleMessage(
                sessionId,
                R.string.chat_pick_cards_message
            )
        )
        delay(1000)
        // The card-picking message starts with three empty slots.
        addMessage(ChatThreeCardsMessage(sessionId, null, null, null))
    }

    override suspend fun setSelectedCategory(category: AIChatCategory) {
        this.selectedCategory = category
        log("$sessionId and $category")
        makeDelay()
        addMessage(
            ChatSimpleMessage(
                sessionId,
                R.string.chat_question_request_message
            )
        )
        _inputStateFlow.emit(true)
    }

    override suspend fun requestInterpretation(isAiCacheDisabled: Boolean) {
        removeErrorMessages()
        removeAllCoinsMessages()
        showLoading()
        // Local copies let the null and blank checks smart-cast, because the mutable properties
        // could change between the check and the use.
        val question = question
        val cards = cards
        if (question.isNullOrBlank() || cards.isNullOrEmpty()) {
            hideLoading()
            addMessage(ChatInputErrorMessage(sessionId))
        } else {
            val cardsTitles = cards.map { it.cardTitle }
            // A model chosen through regenerate takes priority over the saved preference.
            val selectedModel = regenerateModelCached ?: modelPrefs.getSelectedModel()
            val result =
                apiRepository.makeCallToApi(question, cardsTitles, selectedModel)
            hideLoading()
            if (result.error != null) {
                // On error only the error message is added. A later retry calls this method again,
                // which removes the error message before showing loading.
                addMessage(ChatNetworkErrorMessage(sessionId, result.error!!))
            } else {
                regenerateModelCached = null
                // The loading message was already removed above, so this call finds nothing and
                // emits nothing.
                hideLoading()
                addMessage(
                    ChatAnswerMessage(
                        sessionId,
                        question,
                        cards,
                        result.overall!!
                    )
                )
                addMessage(ChatDividerMessage(sessionId))
                addMessage(ChatNewSessionMessage(sessionId))

                // The charge uses the cost of the model saved in preferences.
                FirestoreDatabase.instance
                    .removeCoins(ChatModelsRepositoryImpl.getModelCost(modelPrefs.getSelectedModel()))

                // The saved cache entry holds the current time in milliseconds, the question, the
                // whole API result and the card ids.
                if (!isAiCacheDisabled) {
                    FirestoreDatabase.instance.saveChatInterpretation(
                        ChatInterpretationCache(
                            date = System.currentTimeMillis(),
                            question = question,
                            interpretation = result,
                            cardIds = cards.map { it.cardId },
                        )
                    )
                }
            }
        }
    }

    override suspend fun retry(isAiCacheDisabled: Boolean) {
        requestInterpretation(isAiCacheDisabled)
    }

    override suspend fun setCards(cards: List<CardModel>) {
        this.cards = cards
        // Storing an empty list, or storing cards before a question exists, adds no offer.
        if (cards.isNotEmpty() && question != null) {
            // A null coin amount counts as 0. For example, null becomes 0, which fails the check
            // of at least 1, so an ad message is shown instead of the coin cost.
            val coinsCount = FirestoreDatabase.instance.coinsAmount ?: 0
            if (coinsCount >= 1) {
                addMessage(
                    ChatCoinsMessage(
                        sessionId,
                        ChatModelsRepositoryImpl.getModelCost(modelPrefs.getSelectedModel())
                    )
                )
            } else {
                addMessage(ChatAdsMessage(sessionId))
            }
        }
    }

    /**
     * Shows the same coin or ad offer as setCards, but first records modelId for the next
     * interpretation. The cost shown still comes from the saved preference.
     */
    override suspend fun regenerate(modelId: Int) {
        removeErrorMessages()
        regenerateModelCached = modelId
        if (!cards.isNullOrEmpty() && question != null) {
            val coinsCount = FirestoreDatabase.instance.coinsAmount ?: 0
            if (coinsCount >= 1) {
                addMessage(
                    ChatCoinsMessage(
                        sessionId,
                        ChatModelsRepositoryImpl.getModelCost(modelPrefs.getSelectedModel())
                    )
                )
            } else {
                addMessage(ChatAdsMessage(sessionId))
            }
        }
    }

    private suspend fun showLoading() {
        addMessage(ChatLoadingMessage(sessionId))
    }

    private suspend fun hideLoading() {
        val currentList = _chatFlow.value.toMutableList()
        // removeAll reports whether anything was removed, so nothing is emitted when no loading
        // message was present.
        val isModified = currentList.removeAll { it is ChatLoadingMessage }
        if (isModified) {
            _chatFlow.emit(currentList)
        }
    }

    /**
     * A new list is emitted instead of mutating the old one. StateFlow skips values equal to the
     * current one, and a copy with one more element is never equal.
     */
    private suspend fun addMessage(message: AIChatModel) {
        val currentList = _chatFlow.value.toMutableList()
        currentList.add(message)
        _chatFlow.emit(currentList)
    }

    private suspend fun removeErrorMessages() {
        val currentList = _chatFlow.value.toMutableList()
        // Removing ChatNewSessionMessage here also clears the previous answer's new-session prompt
        // when the next session starts.
        val isModified = currentList.removeAll {
            it is ChatInputErrorMessage
                    || it is ChatNetworkErrorMessage
                    || it is ChatNewSessionMessage
        }
        if (isModified) {
            _chatFlow.emit(currentList)
        }
    }

    /**
     * The loading message is visible for the whole pause and is removed before the next bot
     * message is added.
     */
    private suspend fun makeDelay() {
        showLoading()
        delay(getDelayBetweenMessages())
        hideLoading()
    }

    /**
     * Clears the coin and ad offers once an interpretation is requested.
     */
    private suspend fun removeAllCoinsMessages() {
        val currentList = _chatFlow.value.toMutableList()
        val isModified = currentList.removeAll {
            it is ChatCoinsMessage || it is ChatAdsMessage
        }
        if (isModified) {
            _chatFlow.emit(currentList)
        }
    }
}
