/*
 * A saved day card whose pre-type (default -1) and image string are passed to DayCardModel.
 */
package zennetro.tarotdivination.core.database.models.cod

data class SavedDayCardModel(
    val cardId: Int,
    val cardImgString: String,
    val cardTitle: String,
    val cardLastUpdate: Long,
    val cardPreType: Int = -1
) : DayCardModel(cardPreType, cardImgString)
