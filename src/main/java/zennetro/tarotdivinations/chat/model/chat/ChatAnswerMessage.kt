package zennetro.tarotdivinations.chat.model.chat

import zennetro.tarotdivinations.cardsdata.models.CardModel

/** Ответ ИИ по картам **/
data class ChatAnswerMessage(
    override val sessionId: Int,
    val question: String?,
    val cards: List<CardModel>?,
    val answer: String
) : AIChatModel(sessionId)
