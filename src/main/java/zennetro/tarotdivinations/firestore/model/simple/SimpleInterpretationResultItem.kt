/*
 * Holds one card's text in a simple reading, with positionTitle always null.
 */
package zennetro.tarotdivinations.firestore.model.simple

import com.google.gson.annotations.SerializedName

import zennetro.tarotdivinations.firestore.model.BaseInterpretationItem

import java.io.Serializable

/**
 * Gson fills cardName from the "card" key; since every parameter has a default, Kotlin also
 * generates a no-argument constructor.
 */
data class SimpleInterpretationResultItem(
    @SerializedName("card")
    override val cardName: String? = null,

    @SerializedName("interpretation")
    override val interpretation: String? = null
): Serializable, BaseInterpretationItem {

    // A simple reading has no spread positions
    override val positionTitle: String?
        get() = null
}
