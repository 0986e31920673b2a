/*
 * Records which bundled database version has been copied, in a private SharedPreferences file, so
 * the copy runs again only after that version number is raised.
 */
package zennetro.tarotdivinations.articles

import android.content.Context
import android.content.SharedPreferences

class ArticlesPreferences(context: Context) {

    private val sharedName : String = "articles_prefs"
    private val databaseVersionKey = "databaseVersion"
    /**
     * Stored values below this number make isNeedDatabaseUpdate return true.
     */
    private val databaseVersion = 3

    private val prefs: SharedPreferences

    init {
        prefs = context.getSharedPreferences(
            sharedName,
            Context.MODE_PRIVATE
        )
    }

    fun isNeedDatabaseUpdate() : Boolean {
        // A fresh install has no stored value and reads 0, which is below 3, so the first launch
        // copies.
        return prefs.getInt(databaseVersionKey, 0) < databaseVersion
    }

    fun saveLatestDatabaseVersion() {
        prefs.edit().putInt(databaseVersionKey, databaseVersion).apply()
    }

}
