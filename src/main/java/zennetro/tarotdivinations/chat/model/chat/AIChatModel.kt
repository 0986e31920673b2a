package zennetro.tarotdivinations.chat.model.chat

import java.util.UUID

/**
 * Базовая модель для сообщений в ИИ чате
 */
abstract class AIChatModel(
    open val sessionId: Int
) {
    /**
     * Random per instance, outside data-class equals; copy() yields a new id.
     */
    val id: Long = UUID.randomUUID().leastSignificantBits
}
