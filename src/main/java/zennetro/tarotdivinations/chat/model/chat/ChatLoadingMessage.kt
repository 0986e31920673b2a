package zennetro.tarotdivinations.chat.model.chat

/** Загрзка ответа от ИИ **/
data class ChatLoadingMessage(
    override val sessionId: Int
) : AIChatModel(sessionId)
