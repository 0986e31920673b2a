/*
 * Chat model for three cards; each card field is mutable and nullable.
 */
package zennetro.tarotdivinations.chat.model.chat

class ChatThreeCardsMessage(
    override val sessionId: Int,
    var cardResOne: String?,
    var cardResTwo: String?,
    var cardResThree: String?
) : AIChatModel(sessionId)
