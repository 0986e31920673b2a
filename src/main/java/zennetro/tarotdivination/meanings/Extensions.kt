/*
 * Converts an Int given in density-independent pixels to a Float pixel count using the system
 * display metrics.
 */
package zennetro.tarotdivination.meanings

import android.content.res.Resources
import android.util.TypedValue

internal fun Int.px() = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    this.toFloat(), Resources.getSystem().displayMetrics
)
