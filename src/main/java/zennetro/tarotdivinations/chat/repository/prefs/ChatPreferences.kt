/*
 * Declares storage for the chosen chat model id and a one-time hint flag.
 */
package zennetro.tarotdivinations.chat.repository.prefs

import kotlinx.coroutines.flow.StateFlow

interface ChatPreferences {
    suspend fun saveSelectedModel(modelId: Int)
    suspend fun getSelectedModel(): Int
    val selectedModelIdFlow: StateFlow<Int>
    fun showLongQuestionHint(): Boolean
}
