/*
 * Keeps a pending flag and a token ID in a private preferences file. savePending sets both,
 * savePurchasedAfterPending clears both, and the getters read them back, defaulting to false and
 * null when nothing is stored.
 */
package zennetro.tarotdivinations.helpers

import android.content.Context
import android.content.SharedPreferences

internal object RemoveAdsShared {

    private const val SHARED_NAME = "ra_name"
    private const val SHARED_IS_PENDING = "pending"
    private const val SHARED_TOKEN = "token"

    private fun getSharedPrefs(context: Context): SharedPreferences =
        context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)

    fun savePending(context: Context, tokenId: String) {
        val sharedPreferences = getSharedPrefs(context)

        val edit = sharedPreferences.edit()
        edit.putBoolean(SHARED_IS_PENDING, true)
        edit.putString(SHARED_TOKEN, tokenId)

        // apply writes to disk asynchronously, but later reads through the same preferences see
        // the new values at once.
        edit.apply()
    }

    fun savePurchasedAfterPending(context: Context) {
        val sharedPreferences = getSharedPrefs(context)

        val edit = sharedPreferences.edit()
        edit.putBoolean(SHARED_IS_PENDING, false)
        // Putting a null string removes the key, so getTokenId returns null afterwards.
        edit.putString(SHARED_TOKEN, null)

        edit.apply()
    }

    fun getIsPending(context: Context): Boolean {
        val sharedPreferences = getSharedPrefs(context)

        return sharedPreferences.getBoolean(SHARED_IS_PENDING, false)
    }

    fun getTokenId(context: Context): String? {
        val sharedPreferences = getSharedPrefs(context)

        return sharedPreferences.getString(SHARED_TOKEN, null)
    }
}
