/*
 * Holds a cached reading in the older shape, where answer text and card names are kept apart from
 * card ids.
 */
package zennetro.tarotdivinations.firestore.model.old

import zennetro.tarotdivinations.firestore.model.BaseInterpretation
import zennetro.tarotdivinations.firestore.model.FirestoreCacheModel
import java.io.Serializable

data class InterpretationCache(
    override var date: Long? = null,
    override var question: String? = null,
    var answer: String? = null,
    var cards: List<String> = listOf(),
    var cardIds: List<Int> = listOf()
) : FirestoreCacheModel, Serializable {
    /**
     * Always returns null, so this cache yields no shared interpretation even when answer is set.
     */
    override fun toBaseModel(): BaseInterpretation? = null
}
