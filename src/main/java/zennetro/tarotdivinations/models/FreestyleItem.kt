/*
 * One card placed freely, with its position and rotation.
 */
package zennetro.tarotdivinations.models

data class FreestyleItem(
    val card: String,
    val posX: Float,
    val posY: Float,
    val rotation: Float
)
