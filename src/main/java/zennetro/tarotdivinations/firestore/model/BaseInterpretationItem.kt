/*
 * Shared shape of one card entry: card name, position title and interpretation text.
 */
package zennetro.tarotdivinations.firestore.model

import java.io.Serializable

interface BaseInterpretationItem : Serializable {

    val cardName: String?

    val positionTitle: String?

    val interpretation: String?
}
