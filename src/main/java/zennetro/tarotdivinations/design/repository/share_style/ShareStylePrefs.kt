package zennetro.tarotdivinations.design.repository.share_style

import android.content.Context

class ShareStylePrefs(context: Context) {

    /**
     * Shares the "tarot_settings" file with PickerBackgroundPrefs, so the key names in the two
     * classes must stay distinct.
     */
    private val prefs = context.getSharedPreferences("tarot_settings", Context.MODE_PRIVATE)

    // Saves current passed id value to shared prefs under "shareStyleName" - it is later used as quick way to get current share style
    suspend fun setCurrentShareBackground(id: Int) = prefs.edit().putInt(shareStyleName, id).apply()

    companion object {

        private const val shareStyleName = "shareStyleName"

        // Gets id of current share style from prefs, 0 if none was saved
        fun getCurrentShareStyleId(context: Context): Int {

            val prefs = context.getSharedPreferences("tarot_settings", Context.MODE_PRIVATE)

            // The default of 0 resolves to the first share style in ShareStyleRepository.
            return prefs.getInt(shareStyleName, 0)
        }
    }
}
