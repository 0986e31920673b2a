/*
 * Keeps one boolean under keySun in the private CHAT_PROMO preferences file: it reads false until
 * setTheSunPromoShowed writes true, which apply() saves in the background.
 */
package zennetro.tarotdivinations.chat.views.promo

import android.content.Context
import android.content.SharedPreferences

class ChatPromoPrefs(
    context: Context
) {
    private val prefs: SharedPreferences = context.getSharedPreferences("CHAT_PROMO", Context.MODE_PRIVATE)

    private val keySun = "promo_sun_chat_3"

    fun isTheSunPromoShowed() = prefs.getBoolean(keySun, false)
    fun setTheSunPromoShowed() = prefs.edit().putBoolean(keySun, true).apply()
}
