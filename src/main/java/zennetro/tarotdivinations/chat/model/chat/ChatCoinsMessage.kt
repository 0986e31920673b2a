package zennetro.tarotdivinations.chat.model.chat

/** Сообщение с количеством монет которые потратить на задание вопроса ИИ **/
data class ChatCoinsMessage(
    override val sessionId: Int,
    var cost: Int = 2
) : AIChatModel(sessionId)
