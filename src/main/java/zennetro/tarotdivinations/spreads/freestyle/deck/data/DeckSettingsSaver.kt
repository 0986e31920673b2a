/*
 * Stores a DeckSettingsContainer as Gson JSON in the private "deck_settings" preferences, but only
 * while a separate stored flag allows saving between sessions. Reads fall back to defaults built
 * from SharedHelper when nothing is stored or the JSON cannot be parsed. Preference reads, writes
 * and JSON conversion run on Dispatchers.Default, either inside the caller's coroutine or in jobs
 * launched on the process lifecycle scope.
 */
package zennetro.tarotdivinations.spreads.freestyle.deck.data

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import zennetro.tarotdivinations.helpers.SharedHelper
import zennetro.tarotdivinations.spreads.freestyle.deck.deck_settings.model.DeckSettingsContainer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeckSettingsSaver(private val context: Context) {
    private val prefs : SharedPreferences = context.getSharedPreferences("deck_settings", Context.MODE_PRIVATE)
    private val key = "DECK_SETTINGS"
    private val keyPersist = "PERSIST_SETTINGS"
    private val gson = Gson()

    suspend fun saveSettings(settings : DeckSettingsContainer?) {
        if (settings == null) return
        // The flag defaults to false, so nothing is written until saveBetweenSessionState(true)
        // has stored true.
        if (!withContext(Dispatchers.Default) {isSaveBetweenSessions()}) return
        val settingsString = withContext(Dispatchers.Default) { gson.toJson(settings)}
        withContext(Dispatchers.Default) {prefs.edit().putString(key, settingsString).apply()}

    }

    suspend fun getDeckSettings() : DeckSettingsContainer {
        // A missing key returns the defaults without trying to parse.
        val setJson = withContext(Dispatchers.Default) {prefs.getString(key, null)} ?: return getStandardSettings()

        return try {
            val type = object : com.google.gson.reflect.TypeToken<DeckSettingsContainer>() {}.type
            withContext(Dispatchers.Default) {gson.fromJson(setJson, type)}
        } catch (e: Exception) {
            e.printStackTrace()
            getStandardSettings()
        }

    }

    /**
     * The first argument is the negation of SharedHelper.isWOReversed.
     */
    private fun getStandardSettings() = DeckSettingsContainer(
                                                        !SharedHelper.isWOReversed(context),
                                                        SharedHelper.isOnlyMajorArcana(context),
                                                        SharedHelper.isOnlyMinorArcana(context),
                                                        SharedHelper.isWithoutDelete(context),
                                                        SharedHelper.getRevChanceNumber(context))

    fun isSaveBetweenSessions() : Boolean = prefs.getBoolean(keyPersist, false)


    fun saveBetweenSessionState(state : Boolean) {
        // The write is launched asynchronously, so this returns before the flag is stored.
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            withContext(Dispatchers.Default) {prefs.edit().putBoolean(keyPersist, state).apply()}
        }
    }

    fun clearSettings() {
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            // Putting null removes the key, so later reads return the defaults.
            withContext(Dispatchers.Default) {prefs.edit().putString(key, null).apply()}
        }
    }
}
