/*
 * Validates an interpretation request, saves it to the database and starts a background worker,
 * exposing the dialog state as a flow. Results do not return from requestInterpretation; they
 * arrive through the repository's result flow, which the init block turns into answer states.
 */
package zennetro.tarotdivinations.interpretation.view.dialogs.request

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import zennetro.tarotdivinations.flow.FlowDescModel
import zennetro.tarotdivinations.interpretation.repository.InterpretationsRepository
import zennetro.tarotdivinations.interpretation.repository.ai.AIRepository
import zennetro.tarotdivinations.interpretation.repository.ai.AIRequestModel
import zennetro.tarotdivinations.interpretation.repository.ai.database.AIRequestDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

class RequestInterpretationViewModel(application: Application) : AndroidViewModel(application) {
    private val requestDatabase = AIRequestDatabase.getInstance(application)

    /**
     * Null until the first state is emitted.
     */
    private val _uiStateFlow = MutableStateFlow<AiInterpretationUIState?>(null)
    val uiStateFlow: StateFlow<AiInterpretationUIState?> = _uiStateFlow

    val aiRepository = AIRepository.getInstance(application.applicationContext)

    init {
        viewModelScope.launch {
            // Each result replaces the whole state, so isLoading falls back to false; the error
            // comes from the answer itself.
            aiRepository.interpretationResultFlow.collectLatest { value ->
                _uiStateFlow.emit(
                    AiInterpretationUIState(
                        answer = value,
                        error = value.error
                    )
                )
            }
        }
    }

    fun requestInterpretation(
        question: String,
        cards: List<FlowDescModel>,
        spreadName: String?,
        isTranslationDisabled: Boolean,
        isAiCacheDisabled: Boolean,
        isBlindReading: Boolean,
        type: Int? = null
    ) {
        // A blank question passes when a spread name is given or the reading is blind; for
        // example, blank text with a null spread and no blind reading gives QUESTION_IS_EMPTY, and
        // nothing is saved.
        if (question.isBlank() && spreadName == null && !isBlindReading) {
            _uiStateFlow.tryEmit(
                AiInterpretationUIState(
                    error = InputErrors.QUESTION_IS_EMPTY
                )
            )
            return
        }

        // Replaces any earlier answer or error with a bare loading state.
        _uiStateFlow.tryEmit(
            AiInterpretationUIState(
                isLoading = true
            )
        )

        val cost: Int = InterpretationsRepository.calculateCostForSpread(cards.size)

        // The question-mark check has no effect; the request keeps the original question
        val trimmedQuestion = question.trim()
        if (trimmedQuestion.isNotBlank()) {
            trimmedQuestion.last()
            "?".toCharArray().first()
        }

        // Runs on the IO dispatcher because it writes to the database; the request is saved before
        // the worker starts.
        viewModelScope.launch(Dispatchers.IO) {
            val request = AIRequestModel(
                id = null,
                question = question,
                cost = cost,
                cards = cards,
                isTranslationsDisabled = isTranslationDisabled,
                spreadTitle = spreadName,
                isAiCacheDisabled = isAiCacheDisabled,
                isBlindReading = isBlindReading,
                type = type
            )

            // The returned id is stored on the request so the worker gets the saved record's id.
            request.id = requestDatabase.saveRequest(request)

            aiRepository.launchInterpretationWorker(request)
        }
    }
}
