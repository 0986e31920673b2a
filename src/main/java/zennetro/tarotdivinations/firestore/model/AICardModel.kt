/*
 * Holds a card id and an optional additional card id. It can be passed between Android components
 * as a Parcelable or stored as Serializable.
 */
package zennetro.tarotdivinations.firestore.model

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

class AICardModel(
    var cardId: Int = 0,
    var additionalCardId: Int? = null
) : Parcelable, Serializable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(cardId)
        // A presence flag precedes the optional additional card id
        val additionalCardId = additionalCardId
        if (additionalCardId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(additionalCardId)
        }
    }

    companion object CREATOR : Parcelable.Creator<AICardModel> {
        override fun createFromParcel(parcel: Parcel): AICardModel {
            return AICardModel(
                cardId = parcel.readInt(),
                additionalCardId = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
            )
        }

        override fun newArray(size: Int): Array<AICardModel?> {
            return arrayOfNulls(size)
        }
    }
}
