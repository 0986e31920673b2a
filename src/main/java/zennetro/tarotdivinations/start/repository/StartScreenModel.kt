/*
 * Pairs a start screen layout resource with a description-row flag.
 */
package zennetro.tarotdivinations.start.repository

data class StartScreenModel(
    val layoutId: Int,
    val isDescriptionRow: Boolean = false
)
