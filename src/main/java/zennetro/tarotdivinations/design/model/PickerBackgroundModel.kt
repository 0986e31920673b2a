/*
 * Background picker entry pairing an id with an optional drawable.
 */
package zennetro.tarotdivinations.design.model

import android.graphics.drawable.Drawable

class PickerBackgroundModel(
    val id: Int,
    val drawable: Drawable?,
)
