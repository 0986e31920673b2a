/*
 * Maps the picker background ids 0 to 2 to drawables. The full list pairs each id with a preview
 * drawable, while a lookup by id returns the matching pattern drawable instead. The current
 * background is resolved from the id that PickerBackgroundPrefs stores.
 */
package zennetro.tarotdivinations.design.repository.picker

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import zennetro.tarotdivinations.design.R
import zennetro.tarotdivinations.design.model.PickerBackgroundModel

object PickerBackgroundRepository {

    // Contains all picker backgrounds drawables
    // Null means nothing should be used
    fun getAllPickerBackgrounds(context: Context): List<PickerBackgroundModel> =
        listOf(
            PickerBackgroundModel(0, null),
            PickerBackgroundModel(1, ContextCompat.getDrawable(context, R.drawable.picker_style_1)),
            PickerBackgroundModel(2, ContextCompat.getDrawable(context, R.drawable.picker_style_2)),
        )

    /**
     * Id 0 and any id outside 1 to 2 give null, so an unknown stored id shows no background, just
     * as 0 does.
     */
    fun getPickerBackgroundById(context: Context, id: Int): Drawable? {
        return when(id) {
            0 -> null
            1 -> ContextCompat.getDrawable(context, R.drawable.picker_style_1_pattern)
            2 -> ContextCompat.getDrawable(context, R.drawable.picker_style_2_pattern)
            else -> null
        }
    }

    fun getCurrentPickerBackground(context: Context): Drawable? {
        // With nothing saved the prefs return 0, so this yields null.
        return getPickerBackgroundById(context, PickerBackgroundPrefs.getCurrentPickerBackgroundId(context))
    }
}
