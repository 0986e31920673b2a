package zennetro.tarotdivinations.firestore.model.old

import java.io.Serializable

/**
 * One answer in InterpretationResult's "choices".
 */
data class Interpretation(
    val text: String
) : Serializable
