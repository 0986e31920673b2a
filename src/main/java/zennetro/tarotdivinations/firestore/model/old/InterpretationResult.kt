/*
 * Holds a list of interpretations with a nullable error code.
 */
package zennetro.tarotdivinations.firestore.model.old

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class InterpretationResult(
    @SerializedName("choices") val interpretations: List<Interpretation>,
    var error: Int?
) : Serializable
