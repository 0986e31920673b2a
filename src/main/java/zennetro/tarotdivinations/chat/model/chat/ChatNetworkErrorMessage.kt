/*
 * Chat model for a network error, tied to a session and carrying an integer errorCode.
 */
package zennetro.tarotdivinations.chat.model.chat

data class ChatNetworkErrorMessage(
    override val sessionId: Int, val errorCode: Int
) : AIChatModel(sessionId)
