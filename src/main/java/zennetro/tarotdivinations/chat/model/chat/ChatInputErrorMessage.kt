package zennetro.tarotdivinations.chat.model.chat

/** Ошибка в чате **/
data class ChatInputErrorMessage(
    override val sessionId: Int
) : AIChatModel(sessionId)
