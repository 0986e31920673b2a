/*
 * Holds seven compile-time ids, 1 through 7, which AIChatModelType factories assign as modelId.
 */
package zennetro.tarotdivinations.chat.model

/**
 * Идентификаторы моделей чата [AIChatModelType]
 */
object AIChatModelId {
    const val DEFAULT = 1
    const val ASSERTIVE = 2
    const val NERDY = 3
    const val MYSTIC = 4
    const val GROUNDED = 5
    const val DREAMY = 6
    const val MODERN = 7
}
