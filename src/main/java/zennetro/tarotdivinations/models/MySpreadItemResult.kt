/*
 * Placed result with nullable _id, whole-number rotation, and a mutable resultImageId.
 */
package zennetro.tarotdivinations.models

data class MySpreadItemResult constructor(
    val _id: Int?,
    val toSpreadId: Int,
    val title: String?,
    val posX: Float,
    val posY: Float,
    val rotation: Int,
    var resultImageId: Int
)
