/*
 * Carries a simple reading's per-card items, its overall text and an error code; every field is
 * nullable and defaults to null.
 */
package zennetro.tarotdivinations.firestore.model.simple

import zennetro.tarotdivinations.firestore.model.BaseInterpretation

import java.io.Serializable

data class SimpleInterpretationResult(
    override val cards: List<SimpleInterpretationResultItem>? = null,
    override val overall: String? = null,
    override val error: Int? = null
): Serializable, BaseInterpretation
