/*
 * Maps placed views to spread result records, and records to place items, filling the fields from
 * each view's tags, position and rotation.
 */
@file:JvmName("ExtensionsKt")

package zennetro.tarotdivination.core.database

import android.view.View
import zennetro.tarotdivination.core.database.models.MSCardArcanaType
import zennetro.tarotdivination.core.database.models.journal.MySpreadPlaceItem
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.myspreadhistory.models.MySpreadItemResult

fun List<View>.BRIDGE_toListMySpreadsResult(toSpreadId: Int): List<MySpreadItemResult> =
    map {
        // Missing description or additional-for tags become null, but the rune tag must be a
        // String; rotation is truncated, so 45.9 becomes 45.
        MySpreadItemResult(
            null,
            toSpreadId,
            it.getTag(R.id.tagDescription) as? String,
            it.x,
            it.y,
            it.rotation.toInt(),
            (it.getTag(R.id.tagRune) as String).extractInt(),
            it.getTag(R.id.tagAdditionalFor) as? Int
        )
    }

/**
 * Parses the digits of the string as a number; "question" and unparsable values give 0.
 */
fun String.extractInt(): Int {
    if (this == "question") return 0
    var num = 0
    try {
        // Removing the non-digit runs turns "c12b3" into 123; with no digits, toInt throws and 0
        // is returned.
        num = replace(Regex("\\D+"), "").toInt()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return num
}

fun MySpreadItemResult.toMySpreadItem() = MySpreadPlaceItem(_id, toSpreadId, title, posX, posY, rotation, resultImageId, MSCardArcanaType.NONE, additionalForId)
