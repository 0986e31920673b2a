/*
 * Mutable spread result: a title, an optional description, an optional error code and a list of
 * position items.
 */
package zennetro.tarotdivinations.interpretation.model

class SpreadGenModel(
    var error: Int? = null,
    var title: String = "",
    var spreadDescription: String? = null,
    var cards: MutableList<MySpreadPlaceItemGen>
)
