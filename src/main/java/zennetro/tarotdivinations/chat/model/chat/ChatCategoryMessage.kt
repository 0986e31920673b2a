package zennetro.tarotdivinations.chat.model.chat

import zennetro.tarotdivinations.chat.model.AIChatCategory

/** Сообщение с категорией чата от ИИ **/
data class ChatCategoryMessage(
    override val sessionId: Int,
    var selectedCategory: AIChatCategory? = null
) : AIChatModel(sessionId)
