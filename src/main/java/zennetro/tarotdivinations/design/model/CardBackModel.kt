/*
 * Card back option: a drawable resource plus whether it is currently selected.
 */
package zennetro.tarotdivinations.design.model

data class CardBackModel(
    val id: Int,
    val res: Int,
    var isSelected: Boolean
)
