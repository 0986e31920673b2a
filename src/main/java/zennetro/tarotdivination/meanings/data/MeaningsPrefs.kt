/*
 * Stores the order of meaning sections as a JSON list in a private SharedPreferences file and
 * reads it back. getInstance hands out one process-wide instance built from the application
 * context. Writes serialize the list with Gson and apply asynchronously. Reads deserialize with a
 * TypeToken and return null when nothing is stored or parsing throws.
 */
package zennetro.tarotdivination.meanings.data

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import zennetro.tarotdivination.meanings.model.MeaningsOrderModel

internal class MeaningsPrefs private constructor(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)

    fun saveCurrentMeaningsOrder(meanings: List<MeaningsOrderModel>) {
        prefs.edit().putString(MEANINGS_ORDER_KEY, Gson().toJson(meanings)).apply()
    }

    fun getSavedOrder(): List<MeaningsOrderModel>? {
        val savedDataJson = prefs.getString(MEANINGS_ORDER_KEY, null)
        Log.d("tdiv_", savedDataJson ?: "SAVE DATA NULL")
        savedDataJson?.let {
            try {
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // MeaningsOrderModel items rather than untyped maps.
                val type = object : TypeToken<List<MeaningsOrderModel>>() {}.type
                return Gson().fromJson(savedDataJson, type)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
        return null
    }

    companion object {
        private const val SHARED_NAME = "meanings_shared"
        private const val MEANINGS_ORDER_KEY = "meanings_order"
        private lateinit var instance: MeaningsPrefs

        fun getInstance(context: Context): MeaningsPrefs {
            // The first caller's context fixes the instance, and later calls ignore their
            // argument.
            if (!this::instance.isInitialized) instance = MeaningsPrefs(context.applicationContext)
            return instance
        }
    }

}
