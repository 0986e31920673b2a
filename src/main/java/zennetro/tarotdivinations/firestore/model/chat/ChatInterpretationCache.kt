/*
 * Holds a cached chat reading (timestamp, question, result and card ids) for Firestore storage and
 * hands back its stored result as the shared interpretation type.
 */
package zennetro.tarotdivinations.firestore.model.chat

import zennetro.tarotdivinations.firestore.model.BaseInterpretation
import zennetro.tarotdivinations.firestore.model.FirestoreCacheModel
import java.io.Serializable

data class ChatInterpretationCache(
    override var date: Long? = null,
    override var question: String? = null,
    var interpretation: ChatInterpretationResult? = null,
    var cardIds: List<Int> = emptyList()
) : FirestoreCacheModel, Serializable {
    /**
     * Returns null when no result has been stored.
     */
    override fun toBaseModel(): BaseInterpretation? = interpretation
}
