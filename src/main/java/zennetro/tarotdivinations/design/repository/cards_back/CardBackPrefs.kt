/*
 * Stores the card back id and a tint-button flag in the private "card_back" SharedPreferences,
 * read back with defaults 0 and false.
 */
package zennetro.tarotdivinations.design.repository.cards_back

import android.content.Context
import android.content.SharedPreferences

object CardBackPrefs {

    private const val cardBackIdName = "cardBackIdName"

    fun saveCardBackInt(context: Context, cardBackId: Int) {
        getPrefs(context).apply {
            val edit = edit()
            edit.putInt(cardBackIdName, cardBackId)
            // apply writes to disk in the background, but a read made afterwards already returns
            // the new value.
            edit.apply()
        }
    }

    fun getCardBackId(context: Context): Int {
        return getPrefs(context).getInt(cardBackIdName, 0)
    }

    private const val tintButton = "tintButton"

    fun saveNeedTintButton(context: Context, isTint: Boolean) {
        getPrefs(context).apply {
            val edit = edit()
            edit.putBoolean(tintButton, isTint)
            edit.apply()
        }
    }

    fun getNeedToTint(context: Context): Boolean {
        return getPrefs(context).getBoolean(tintButton, false)
    }

    /**
     * Each call fetches the preferences by name.
     */
    private fun getPrefs(context: Context): SharedPreferences {
        return context.getSharedPreferences("card_back", Context.MODE_PRIVATE)
    }
}
