/*
 * History entry built from a MySpreadHistoryItem. Its date comes from item.date, not the title,
 * and it keeps an optional spread title and the original width and height.
 */
package zennetro.tarotdivinations.history.model

import zennetro.tarotdivinations.myspreadhistory.models.MySpreadHistoryItem

class MySpreadHistoryRecord(
    val spreadTitle: String?,
    val originalWidth: Int,
    val originalHeight: Int,
    val item: MySpreadHistoryItem
) : HistoryModels(item.id, item.title) {
}
