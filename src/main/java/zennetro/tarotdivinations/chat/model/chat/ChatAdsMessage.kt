package zennetro.tarotdivinations.chat.model.chat

/** Реклама в чате **/
data class ChatAdsMessage(
    override val sessionId: Int
) : AIChatModel(sessionId)
