/*
 * Holds one freestyle card's position, rotation, image name and arcana type, and lets it travel in
 * a Parcel, such as a saved-state Bundle. writeToParcel and CREATOR.createFromParcel must read and
 * write the fields in the same order.
 */
package zennetro.tarotdivinations.utils

import android.os.Parcel
import android.os.Parcelable

import zennetro.tarotdivination.core.database.models.MSCardArcanaType

data class FreestyleCardStateModel(
    val x: Float,
    val y: Float,
    val rotation: Float,
    val imageRes: String?,
    var arcanaType: MSCardArcanaType = MSCardArcanaType.NONE
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(x)
        parcel.writeFloat(y)
        parcel.writeFloat(rotation)
        parcel.writeString(imageRes)
        // The enum is written by its name. On reading, the !! fails if the string is null, and
        // valueOf throws if the name matches no MSCardArcanaType constant.
        parcel.writeString(arcanaType.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FreestyleCardStateModel> {
        override fun createFromParcel(parcel: Parcel): FreestyleCardStateModel {
            return FreestyleCardStateModel(
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readString(),
                MSCardArcanaType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<FreestyleCardStateModel?> {
            return arrayOfNulls(size)
        }
    }

}
