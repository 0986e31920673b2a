package zennetro.tarotdivinations.chat.model.chat

/** Сообщение с разделителем **/
data class ChatDividerMessage(
    override val sessionId: Int
) : AIChatModel(sessionId)
