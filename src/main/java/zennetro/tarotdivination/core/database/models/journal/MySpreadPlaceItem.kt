/*
 * Describes one placed position of a spread, tied to it by toSpreadId, with coordinates, rotation,
 * card, optional arcana, additionalFor and subtitle values.
 */
package zennetro.tarotdivination.core.database.models.journal

import zennetro.tarotdivination.core.database.models.MSCardArcanaType
import java.io.Serializable

data class MySpreadPlaceItem(
    val _id: Int?,
    val toSpreadId: Int,
    val title: String?,
    val posX: Float,
    val posY: Float,
    val rotation: Int,
    val cardId: Int = 0,
    var arcanaType: MSCardArcanaType? = null,
    var additionalFor: Int? = null,
    var subtitle: String? = null,
) : Serializable {
    /**
     * Copies identity, position, card and arcana but passes null for additionalFor, and subtitle
     * takes its default, so both come back null.
     */
    fun toMySpreadItem(): MySpreadPlaceItem {
        return MySpreadPlaceItem(_id, toSpreadId, title, posX, posY, rotation, cardId, arcanaType, null)
    }
}
