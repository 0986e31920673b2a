/*
 * Records one card placed in a spread result: position, rotation, image id and an optional link to
 * another item. It is Serializable and also hand-written Parcelable, so createFromParcel must read
 * the fields in exactly the order writeToParcel writes them.
 */
package zennetro.tarotdivinations.myspreadhistory.models

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

public data class MySpreadItemResult(
    val _id: Int?,
    val toSpreadId: Int,
    val title: String?,
    val posX: Float,
    val posY: Float,
    val rotation: Int,
    var resultImageId: Int,
    var additionalForId: Int? = null
) : Serializable, Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable int is written as a 0/1 presence flag, followed by the value only when the
        // flag is 1.
        if (_id == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(_id)
        }
        parcel.writeInt(toSpreadId)
        parcel.writeString(title)
        parcel.writeFloat(posX)
        parcel.writeFloat(posY)
        parcel.writeInt(rotation)
        parcel.writeInt(resultImageId)
        if (additionalForId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(additionalForId!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    public companion object CREATOR : Parcelable.Creator<MySpreadItemResult> {
        override fun createFromParcel(parcel: Parcel): MySpreadItemResult {
            // Constructor arguments are evaluated left to right, so the reads follow the write
            // order, and a flag of 0 yields null without reading a value.
            return MySpreadItemResult(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<MySpreadItemResult?> {
            return arrayOfNulls(size)
        }
    }
}
