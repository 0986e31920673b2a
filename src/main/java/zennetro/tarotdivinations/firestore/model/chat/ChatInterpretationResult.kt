/*
 * Carries a chat reading's result as a shared interpretation: per-card items, an overall text and
 * an error code.
 */
package zennetro.tarotdivinations.firestore.model.chat

import com.google.gson.annotations.SerializedName
import zennetro.tarotdivinations.firestore.model.BaseInterpretation
import zennetro.tarotdivinations.firestore.model.simple.SimpleInterpretationResultItem
import java.io.Serializable

data class ChatInterpretationResult(
    override val cards: List<SimpleInterpretationResultItem>? = null,
    @SerializedName("answer")
    override val overall: String? = null,
    override val error: Int? = null
) : Serializable, BaseInterpretation
