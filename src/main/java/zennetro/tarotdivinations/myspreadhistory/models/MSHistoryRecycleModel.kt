/*
 * Pairs a history entry with its pending bitmap load, which may yield null.
 */
package zennetro.tarotdivinations.myspreadhistory.models

import android.graphics.Bitmap
import kotlinx.coroutines.Deferred

data class MSHistoryRecycleModel(
    val item: MySpreadHistoryItem,
    val imageRequest: Deferred<Bitmap?>
)
