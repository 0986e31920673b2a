/*
 * Dialog state with an optional answer, an integer error code and a loading flag; each field
 * defaults to null or false.
 */
package zennetro.tarotdivinations.interpretation.view.dialogs.request

import zennetro.tarotdivinations.interpretation.repository.ai.AIAnswerModel

data class AiInterpretationUIState(
    val answer: AIAnswerModel? = null,
    val error: Int? = null,
    val isLoading: Boolean = false
)
