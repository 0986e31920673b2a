package zennetro.tarotdivinations.chat.model.chat

/**
 * Приветствие в чате **/
data class ChatGreetingMessage(
    override val sessionId: Int
) : AIChatModel(sessionId)
