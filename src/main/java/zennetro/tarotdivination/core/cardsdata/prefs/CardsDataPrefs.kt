/*
 * Keeps an integer cards-data version in private shared preferences, and reading it gives -1 until
 * a version is first saved.
 */
package zennetro.tarotdivination.core.cardsdata.prefs

import android.content.Context

object CardsDataPrefs {

    private const val PREFS_NAME = "tarot_settings"

    private const val CARDS_DATA_VERSION_KEY = "lastDBVersion"

    fun getCurrentCardsDatabaseVersion(context: Context) =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getInt(CARDS_DATA_VERSION_KEY, -1)

    fun setCurrentCardsDatabaseVersion(context: Context, version: Int) {
        // apply() updates the in-memory value at once and writes it to disk in the background.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .putInt(CARDS_DATA_VERSION_KEY, version)
            .apply()
    }
}
