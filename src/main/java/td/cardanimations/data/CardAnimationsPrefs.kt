/*
 * Persists the chosen card animation style as its enum name in a private SharedPreferences file
 * and reads it back, falling back to STANDARD when nothing is stored.
 */
package td.cardanimations.data

import android.content.Context
import android.content.SharedPreferences

import td.cardanimations.model.CardAnimationsStyle

class CardAnimationsPrefs(context: Context) {

    private val sharedName = "card_animation_prefs"
    private val cardStyleRecordName = "cardStyle"
    private val prefs: SharedPreferences = context.getSharedPreferences(sharedName, Context.MODE_PRIVATE)

    fun getCurrentAnimation(): CardAnimationsStyle {
        // valueOf throws IllegalArgumentException if the stored string names no constant.
        return CardAnimationsStyle
            .valueOf(
                prefs.getString(cardStyleRecordName, CardAnimationsStyle.STANDARD.name)
                    ?: CardAnimationsStyle.STANDARD.name
            )
    }

    fun saveAnimationStyle(style: CardAnimationsStyle) {
        // apply updates the in-memory value at once and writes to disk in the background.
        prefs.edit().putString(cardStyleRecordName, style.name).apply()
    }

    companion object {
        private var instance: CardAnimationsPrefs? = null

        /**
         * Creates the instance on the first call; the context passed on later calls is not used.
         */
        fun getInstance(context: Context): CardAnimationsPrefs {
            if (instance == null) {
                instance = CardAnimationsPrefs(context)
            }
            return instance!!
        }
    }
}
