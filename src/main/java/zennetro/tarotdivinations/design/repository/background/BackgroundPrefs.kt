/*
 * Persists background settings in shared preferences: the chosen background id goes in one file
 * and the tint toggle in a separate settings file. Writes use apply, so they are asynchronous.
 */
package zennetro.tarotdivinations.design.repository.background

import android.content.Context

object BackgroundPrefs {
    private val sharedBackgroundTintEnabled = "sharedBackgroundTintEnabled"
    private val backgroundIdName = "backgroundIdName"
    private val backgroundSharedName = "background"
    private val settingsSharedName = "tarot_settings"

    fun saveBackgroundInt(context: Context, cardBackId: Int) {
        val sharedPreferences = context.getSharedPreferences(backgroundSharedName, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putInt(backgroundIdName, cardBackId)
        editor.apply()
    }

    /**
     * Returns 0 when no background has been saved yet.
     */
    fun getBackgroundkId(context: Context): Int {
        val sharedPreferences = context.getSharedPreferences(backgroundSharedName, Context.MODE_PRIVATE)
        return sharedPreferences.getInt(backgroundIdName, 0)
    }

    /**
     * JvmStatic lets Java call this as a static method, and a null context makes it a no-op.
     */
    @JvmStatic
    fun setBackgroundTintEnabled(context: Context?, isEnabled: Boolean) {
        if (context == null) return
        val prefs = context.getSharedPreferences(settingsSharedName, Context.MODE_PRIVATE)
        prefs.edit().putBoolean(sharedBackgroundTintEnabled, isEnabled).apply()
    }

    @JvmStatic
    fun isBackgroundTintEnabled(context: Context): Boolean {
        val prefs = context.getSharedPreferences(settingsSharedName, Context.MODE_PRIVATE)
        // The tint stays off until it is explicitly enabled.
        return prefs.getBoolean(sharedBackgroundTintEnabled, false)
    }
}
