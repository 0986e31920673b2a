/*
 * Lists the card deck styles, each with its image resource name prefix.
 */
package zennetro.tarotdivinations.decks

enum class DeckTypes(val prefix:String) {
    STANDARD("img"),
    CELESTIAL("cel_img")
}
