/*
 * Chat model marking a new session, holding only its sessionId.
 */
package zennetro.tarotdivinations.chat.model.chat

data class ChatNewSessionMessage(override val sessionId: Int) : AIChatModel(sessionId)
