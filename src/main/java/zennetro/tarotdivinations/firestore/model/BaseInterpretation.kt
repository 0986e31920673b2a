/*
 * Shared read-only shape of an interpretation: overall text, per-card items and an optional error
 * number.
 */
package zennetro.tarotdivinations.firestore.model

import java.io.Serializable

interface BaseInterpretation : Serializable {
    val overall: String?
    val cards: List<BaseInterpretationItem>?
    val error: Int?
}
