/*
 * Card back resource with a flag for a light tint, off by default.
 */
package zennetro.tarotdivinations.design.model

 data class StartCardBackModel (
    val backRes: Int,
    var lightTintColor: Boolean = false
)
