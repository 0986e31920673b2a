/*
 * Stores a cached simple reading (date, question, result and drawn card ids) and hands its result
 * back as a BaseInterpretation.
 */
package zennetro.tarotdivinations.firestore.model.simple

import zennetro.tarotdivinations.firestore.model.BaseInterpretation
import zennetro.tarotdivinations.firestore.model.FirestoreCacheModel

import java.io.Serializable

data class SimpleInterpretationCache(
    override var date: Long? = null,
    override var question: String? = null,
    var interpretation: SimpleInterpretationResult? = null,
    var cardIds: List<Int> = listOf()
) : FirestoreCacheModel, Serializable {

    /**
     * Returns the stored result upcast to BaseInterpretation, or null when none has been set.
     */
    override fun toBaseModel(): BaseInterpretation? {
        return interpretation
    }
}
