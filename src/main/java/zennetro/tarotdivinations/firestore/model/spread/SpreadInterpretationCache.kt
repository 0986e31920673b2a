/*
 * Stores a cached spread reading and returns its result as a BaseInterpretation; unlike the simple
 * cache, it keeps AICardModel objects in cardData beside the raw ids.
 */
package zennetro.tarotdivinations.firestore.model.spread

import zennetro.tarotdivinations.firestore.model.AICardModel
import zennetro.tarotdivinations.firestore.model.BaseInterpretation
import zennetro.tarotdivinations.firestore.model.FirestoreCacheModel

import java.io.Serializable

data class SpreadInterpretationCache(
    override var date: Long? = null,
    override var question: String? = null,
    var interpretation: SpreadInterpretationResult? = null,
    var cardIds: List<Int> = listOf(),
    var cardData: List<AICardModel> = listOf()
) : FirestoreCacheModel, Serializable {

    /**
     * Yields null when no interpretation has been stored.
     */
    override fun toBaseModel(): BaseInterpretation? {
        return interpretation
    }
}
