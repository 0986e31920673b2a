/*
 * Background option with its resources, text colour choice, main colour and selection state.
 */
package zennetro.tarotdivinations.design.repository.background

data class BackgroundModel(
    val id: Int,
    val backgroundRes: Int,
    val isBlackText: Boolean,
    var isSelected: Boolean,
    val originalRes: Int,
    val mainColor: Int
)
