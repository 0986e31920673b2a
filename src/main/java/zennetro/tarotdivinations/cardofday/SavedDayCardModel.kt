/*
 * Holds a saved day card and hands cardPreType (default -1) and cardImgString to DayCardModel.
 */
package zennetro.tarotdivinations.cardofday

data class SavedDayCardModel(
    val cardId:Int,
    val cardImgString:String,
    val cardTitle:String,
    val cardLastUpdate:Long,
val cardPreType: Int = -1
    ):DayCardModel(cardPreType,cardImgString)
