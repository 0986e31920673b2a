/*
 * Drives AI meaning generation for one fixed card and publishes the request's progress as a
 * StateFlow for the UI to observe. generateNewMeaning moves the state to Requesting, runs the
 * repository call on the IO dispatcher, then emits Success or Error. consumeResult puts the state
 * back to None once a result has been handled.
 */
package zennetro.tarotdivinations.meaninggen.data.vm

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import zennetro.tarotdivinations.firestore.database.FirestoreDatabase
import zennetro.tarotdivinations.meaninggen.data.repo.AIMeaningRepository
import zennetro.tarotdivinations.meaninggen.model.AIMeaningRequestState
import zennetro.tarotdivinations.meaninggen.model.MeaningGenCategory
import zennetro.tarotdivinations.meaninggen.model.MeaningGenSubcategory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class AIMeaningVM(
    app: Application,
    val cardId: Int
): AndroidViewModel(app) {

    /**
     * The process-wide repository singleton, built from the Application so it never holds an
     * Activity context.
     */
    private val aiMeaningRepository = AIMeaningRepository.getInstance(app)

    /**
     * Starts at None, meaning no request is pending and no result is waiting to be handled.
     */
    private val _requestState = MutableStateFlow<AIMeaningRequestState>(AIMeaningRequestState.None)
    val requestState: StateFlow<AIMeaningRequestState> = _requestState

    fun generateNewMeaning(
        cardName: String,
        category: MeaningGenCategory,
        subcategory: MeaningGenSubcategory?,
        isTranslationEnabled: Boolean
    ) {
        viewModelScope.launch {
            _requestState.emit(AIMeaningRequestState.Requesting)
            // The coroutine suspends here until the repository returns; after that, the state
            // updates run back on the main dispatcher of viewModelScope.
            val result = withContext(Dispatchers.IO) {
                aiMeaningRepository.generateMeaning(
                    cardId = cardId,
                    cardName = cardName,
                    category = category,
                    subcategory = subcategory,
                    isTranslationEnabled = isTranslationEnabled
                )
            }
            if (result == null) {
                // Error carries null, so no failure detail reaches the UI.
                _requestState.emit(AIMeaningRequestState.Error(null))
            } else {
                // A successful generation costs one coin, if any are left
                val coins = FirestoreDatabase.instance.coinsAmount
                // If coinsAmount is null or 0, nothing is deducted but Success is still emitted;
                // with 3 coins, one is removed, leaving 2.
                if (coins != null && coins > 0) {
                    FirestoreDatabase.instance.removeCoins(1)
                }
                _requestState.emit(AIMeaningRequestState.Success(result))
            }
        }
    }

    /**
     * Runs on the caller's dispatcher, with no switch to IO.
     */
    suspend fun getCategories(): List<MeaningGenCategory> {
        return aiMeaningRepository.getAIMeaningCategories()
    }

    /**
     * Emits None inside a coroutine because emit is a suspend function.
     */
    fun consumeResult() {
        viewModelScope.launch {
            _requestState.emit(AIMeaningRequestState.None)
        }
    }

}
