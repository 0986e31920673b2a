/*
 * Chat model with a sessionId and an integer messageRes.
 */
package zennetro.tarotdivinations.chat.model.chat

data class ChatSimpleMessage(
    override val sessionId: Int, val messageRes: Int
) : AIChatModel(sessionId)
