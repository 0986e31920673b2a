/*
 * Chat model holding the text a user typed for a session.
 */
package zennetro.tarotdivinations.chat.model.chat

data class ChatSimpleUserMessage(
    override val sessionId: Int, val message: String
) : AIChatModel(sessionId)
