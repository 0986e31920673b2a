/*
 * Describes one card placement with a name, optional id, x/y position and rotation; SerializedName
 * maps the snake_case JSON keys, and rotation defaults to 0.
 */
package zennetro.tarotdivinations.network.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ReadingVisionItem(
    @SerializedName("card_name")
    var cardName: String,
    @SerializedName("card_id")
    var cardId: Int?,
    @SerializedName("pos_x")
    var posX: Float,
    @SerializedName("pos_y")
    var posY: Float,
    var rotation: Int = 0
) : Serializable
