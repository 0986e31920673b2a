/*
 * Chat model for a returning session, holding only its sessionId.
 */
package zennetro.tarotdivinations.chat.model.chat

data class ChatReturningMessage(override val sessionId: Int) : AIChatModel(sessionId)
