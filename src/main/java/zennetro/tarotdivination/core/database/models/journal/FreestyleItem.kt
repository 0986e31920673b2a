/*
 * Holds one card placed freely on a canvas, with its position and rotation, and moves it to and
 * from an Android Parcel.
 */
package zennetro.tarotdivination.core.database.models.journal

import android.os.Parcel
import android.os.Parcelable

data class FreestyleItem(
    val card: String,
    val posX: Float,
    val posY: Float,
    val rotation: Float
): Parcelable {
    companion object CREATOR : Parcelable.Creator<FreestyleItem> {
        override fun createFromParcel(parcel: Parcel): FreestyleItem {
            // Reads values in the order writeToParcel writes them: card, posX, posY, rotation. A
            // null card string makes the !! throw.
            return FreestyleItem(
                parcel.readString()!!,
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<FreestyleItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(card)
            writeFloat(posX)
            writeFloat(posY)
            writeFloat(rotation)
        }
    }
}
