package zennetro.tarotdivinations.utils.promos

import android.content.Context

object PromosShared {
    private const val sharedName = "promos_prefs"
    private const val releaseNotesKey = "releaseNotes72Key"

    // Returns true only on the first call; the flag is cleared once checked.
    fun canShowReleaseNotes(context: Context): Boolean {
        val sharedPrefs = context.getSharedPreferences(
            sharedName,
            Context.MODE_PRIVATE
        )
        val canShow = sharedPrefs.getBoolean(releaseNotesKey, true)
        if (canShow) {
            // An absent key reads as true. Writing false here consumes the flag on the first
            // check.
            sharedPrefs.edit().putBoolean(releaseNotesKey, false).apply()
        }
        return canShow
    }
}
