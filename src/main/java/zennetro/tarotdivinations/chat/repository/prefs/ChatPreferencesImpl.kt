/*
 * Keeps chat settings in a private SharedPreferences file and mirrors the selected model id in a
 * StateFlow. The flow is seeded from the stored value when the object is built, and
 * saveSelectedModel updates both the flow and storage, so observers and readers agree. The
 * companion object hands out one shared instance.
 */
package zennetro.tarotdivinations.chat.repository.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ChatPreferencesImpl(
    context: Context,
) : ChatPreferences {
    private val sharedName = "chat_preferences"
    private val modelTypeKey = "selected_model"
    private val hintLongQuestion = "hintLongQuestion"

    private val prefs: SharedPreferences =
        context.getSharedPreferences(sharedName, Context.MODE_PRIVATE)

    /**
     * Reading synchronously here means the first collector sees the saved id, or 1 when nothing
     * has been saved.
     */
    private val currentSelectedModelFlow = MutableStateFlow(getSelectedModelSync())

    override suspend fun saveSelectedModel(modelId: Int) {
        prefs.edit {
            putInt(modelTypeKey, modelId)
        }

        // Storage is written first, so a collector that reacts by calling getSelectedModel reads
        // the new id. A StateFlow does not re-emit a value equal to the current one.
        currentSelectedModelFlow.emit(modelId)
    }

    override suspend fun getSelectedModel(): Int {
        return prefs.getInt(modelTypeKey, 1)
    }

    private fun getSelectedModelSync(): Int {
        return prefs.getInt(modelTypeKey, 1)
    }

    override val selectedModelIdFlow: StateFlow<Int>
        get() = currentSelectedModelFlow

    /**
     * Returns true only on the first call ever; that same call stores the flag, so every later
     * call returns false.
     */
    override fun showLongQuestionHint(): Boolean {
        val isHintShown = prefs.getBoolean(hintLongQuestion, false)

        if (!isHintShown) prefs.edit { putBoolean(hintLongQuestion, true) }

        return !isHintShown
    }

    companion object {
        private var instance: ChatPreferences? = null

        /**
         * The application context is used so the cached instance does not keep a caller's Activity
         * alive.
         */
        fun getInstance(context: Context): ChatPreferences {
            return instance ?: ChatPreferencesImpl(context.applicationContext).apply {
                instance = this
            }
        }
    }
}
