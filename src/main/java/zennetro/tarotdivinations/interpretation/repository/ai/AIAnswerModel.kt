/*
 * Holds one AI reading result: the question, a new- or old-format interpretation, the cards, and
 * an optional error code.
 */
package zennetro.tarotdivinations.interpretation.repository.ai

import zennetro.tarotdivinations.firestore.model.AICardModel
import zennetro.tarotdivinations.firestore.model.BaseInterpretation
import zennetro.tarotdivinations.firestore.model.old.InterpretationResult

import java.io.Serializable

data class AIAnswerModel (
    val question: String,
    val newInterpretation: BaseInterpretation?,
    val oldInterpretation: InterpretationResult?,
    val cardsIds: List<AICardModel>,
    val error: Int? = null
) : Serializable {
    companion object {
        /**
         * Builds a failure result with an empty question, no interpretations or cards, and only
         * the error set.
         */
        fun error(error: Int): AIAnswerModel {
            return AIAnswerModel("", null, null, emptyList(), error)
        }
    }
}
