package zennetro.tarotdivinations.design.repository.picker

import android.content.Context

class PickerBackgroundPrefs(context: Context) {

    /**
     * Must use the same preferences file name and key as getCurrentPickerBackgroundId, or a saved
     * id is never read back.
     */
    private val prefs = context.getSharedPreferences("tarot_settings", Context.MODE_PRIVATE)

    // Saves current passed id value to shared prefs under "pickerBackgroundName" - it is later used as quick way to get current picker background id
    suspend fun setCurrentPickerBackground(id: Int) = prefs.edit().putInt(pickerBackgroundName, id).apply()

    companion object {

        private const val pickerBackgroundName = "pickerBackgroundName"

        // Gets id of current picker background from prefs, 0 if none was saved
        fun getCurrentPickerBackgroundId(context: Context): Int {

            val prefs = context.getSharedPreferences("tarot_settings", Context.MODE_PRIVATE)

            // Returns 0 when nothing is saved, which PickerBackgroundRepository maps to no
            // background.
            return prefs.getInt(pickerBackgroundName, 0)
        }
    }
}
