/*
 * Holds one card of a spread reading, including its position title, as read from JSON.
 */
package zennetro.tarotdivinations.firestore.model.spread

import com.google.gson.annotations.SerializedName

import zennetro.tarotdivinations.firestore.model.BaseInterpretationItem

import java.io.Serializable

/**
 * Gson maps the "card" key to cardName, while the "interpretation" and "positionTitle" keys match
 * their property names.
 */
data class SpreadInterpretationResultItem(
    @SerializedName("card")
    override val cardName: String? = null,
    @SerializedName("interpretation")
    override val interpretation: String? = null,
    @SerializedName("positionTitle")
    override val positionTitle: String? = null
): Serializable, BaseInterpretationItem
