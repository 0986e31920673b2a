/*
 * The three card animation styles, each persisted by its constant name.
 */
package td.cardanimations.model

enum class CardAnimationsStyle {
    STANDARD,
    FLIP,
    OPACITY
}
