/*
 * Mirrors the simple result but holds SpreadInterpretationResultItem entries, so each card can
 * carry a position title.
 */
package zennetro.tarotdivinations.firestore.model.spread

import zennetro.tarotdivinations.firestore.model.BaseInterpretation

import java.io.Serializable

data class SpreadInterpretationResult(
    override val cards: List<SpreadInterpretationResultItem>? = null,
    override val overall: String? = null,
    override val error: Int? = null
): Serializable, BaseInterpretation
