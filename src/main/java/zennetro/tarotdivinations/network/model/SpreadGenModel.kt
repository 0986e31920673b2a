/*
 * Holds a title, an optional description and error code, and a required list of position items.
 */
package zennetro.tarotdivinations.network.model

class SpreadGenModel(
    var error: Int? = null,
    var title: String = "",
    var spreadDescription: String? = null,
    var cards: List<MySpreadPlaceItemGen>
)
