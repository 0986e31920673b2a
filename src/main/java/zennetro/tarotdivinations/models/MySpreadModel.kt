/*
 * Serializable record of a titled layout and its place items; width and height default to the
 * system display size in pixels at construction.
 */
package zennetro.tarotdivinations.models

import android.content.res.Resources
import java.io.Serializable

data class MySpreadModel(
    var _id: Int?,
    var title: String,
    var description: String? = null,
    var items: List<MySpreadPlaceItem>,
    var isPortrait: Boolean = true,
    var previewPath : String? = null,
    val width: Int = Resources.getSystem().displayMetrics.widthPixels,
    val height: Int = Resources.getSystem().displayMetrics.heightPixels
) : Serializable
