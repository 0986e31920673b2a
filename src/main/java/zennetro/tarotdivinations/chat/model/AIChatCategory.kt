/*
 * Defines five chat categories, each tagged with a fixed id 1–5.
 */
package zennetro.tarotdivinations.chat.model

enum class AIChatCategory(val id: Int) {
    Love(1),
    Career(2),
    Spiritually(3),
    Decision(4),
    Other(5)
}
