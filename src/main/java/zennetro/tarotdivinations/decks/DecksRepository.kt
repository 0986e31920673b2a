/*
 * Stores the selected deck's image prefix in shared preferences and publishes it through a state
 * flow. saveCurrentDeck keeps the preferences, the companion prefix cache and the flow in step.
 */
package zennetro.tarotdivinations.decks

import android.content.Context
import androidx.core.content.edit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class DecksRepository private constructor(
    context: Context
){
    private val deckSharedName = "deckTypePrefs"
    private val selectedDeck = "selectedDeckPrefix"
    private val prefs = context.getSharedPreferences(deckSharedName, Context.MODE_PRIVATE)

    /**
     * Starts with the stored prefix, or STANDARD's prefix when none was saved.
     */
    private val mutableDeckUpdatedFlow = MutableStateFlow(getCurrentDeck())
    @Suppress("UNCHECKED_CAST")
    val deckUpdatedFlow: StateFlow<String>
        get() = mutableDeckUpdatedFlow as StateFlow<String>

    suspend fun saveCurrentDeck(deckType: DeckTypes) = withContext(Dispatchers.Default){
        prefs.edit { putString(selectedDeck, deckType.prefix) }
        // Without this, getCurrentCardsPrefix would keep returning the prefix it cached earlier.
        currentCardsPrefix = deckType.prefix
        // Reselecting the current deck notifies no collectors, since StateFlow drops equal values.
        mutableDeckUpdatedFlow.tryEmit(deckType.prefix)
    }

    fun getCurrentDeck(): String?{
        return prefs.getString(selectedDeck, DeckTypes.STANDARD.prefix)
    }

    companion object{
        private var instance: DecksRepository? = null
        private var currentCardsPrefix: String? = null
        fun get(context: Context): DecksRepository{
            if (instance == null){
                // Keeping the application context stops the singleton from holding on to an
                // Activity.
                instance = DecksRepository(context.applicationContext)
            }
            return instance!!
        }

        fun getCurrentCardsPrefix(context: Context): String{
            // Loaded from preferences on the first call only.
            if (currentCardsPrefix == null){
                currentCardsPrefix = get(context).getCurrentDeck()
            }
            return currentCardsPrefix!!
        }
    }
}
