/*
 * Keeps the app's night mode in step with a saved theme flag. From Android Q on, the flag is a
 * force-dark setting, and turning it off returns to following the system. Below Q it is a plain
 * dark-theme setting, and turning it off forces light. isDarkThemeEnabled and switchTitle choose
 * the flag and label by the same version check. initAppTheme applies dark mode at startup when
 * that flag is set.
 */
package zennetro.tarotdivinations.utils

import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.helpers.SharedHelper

class ThemeSetter(private val context: Context) {

    val isDarkThemeEnabled: Boolean
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            SharedHelper.isForceDarkTheme(context)
        } else {
            SharedHelper.isDarkThemeEnabled(context)
        }

    val switchTitle: String
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            context.getString(R.string.forceDarkTheme)
        } else {
            context.getString(R.string.dark_theme)
        }

    /**
     * The flag is saved before the night mode changes, so isDarkThemeEnabled reflects the new
     * choice.
     */
    fun changeThemeStatus(isDark: Boolean) {
        if (isDark) {
            setDarkTheme()
        } else {
            setLightTheme()
        }
    }

    private fun setDarkTheme() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            SharedHelper.setForceDarkTheme(context, true)
        } else {
            SharedHelper.setDarkTheme(context, true)
        }
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
    }

    private fun setLightTheme() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            SharedHelper.setForceDarkTheme(context, false)
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        } else {
            SharedHelper.setDarkTheme(context, false)
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
    }

    companion object {
        /**
         * The flag that the switch shows (force-dark from Q on, dark theme below Q) is read at
         * startup; otherwise the default night mode is left unchanged.
         */
        fun initAppTheme(context: Context) {
            if (ThemeSetter(context).isDarkThemeEnabled)
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }
    }
}
