/*
 * Serializable position record holding coordinates, an integer rotation and the id toSpreadId.
 */
package zennetro.tarotdivinations.models

import java.io.Serializable

data class MySpreadPlaceItem(
        val _id: Int?,
        val toSpreadId: Int,
        val title: String?,
        val posX: Float,
        val posY: Float,
        val rotation: Int
): Serializable
