/*
 * Holds a placement (x, y, rotation) plus three nullable strings, an arcana type and an optional
 * int id, and carries them through a Parcel. writeToParcel and CREATOR must read and write fields
 * in exactly the same order.
 */
package zennetro.tarotdivinations.utils

import android.os.Parcel
import android.os.Parcelable
import zennetro.tarotdivination.core.database.models.MSCardArcanaType

data class MySpreadCreateStateModel(
	val x : Float,
	val y : Float,
	val rotation : Float,
	val imageRes : String?,
	val title : String?,
	val subtitle : String?,
	var arcanaType : MSCardArcanaType = MSCardArcanaType.NONE,
	var cardId: Int? = null) : Parcelable {
	
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeFloat(x)
		parcel.writeFloat(y)
		parcel.writeFloat(rotation)
		parcel.writeString(imageRes)
		parcel.writeString(title)
		parcel.writeString(subtitle)
		// The enum is stored by constant name and restored with valueOf, so renaming a constant
		// makes older parcels fail to read.
		parcel.writeString(arcanaType.name)
		// Presence flag first, then the value if there is one
		val id = cardId
		if (id == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(id)
		}
	}
	
	override fun describeContents() = 0
	
	companion object CREATOR : Parcelable.Creator<MySpreadCreateStateModel>
	{
		/**
		 * Reads run in write order; the flag int decides whether another int follows, e.g. 1 then
		 * 7 gives cardId 7, while 0 gives null and reads nothing more.
		 */
		override fun createFromParcel(parcel: Parcel) = MySpreadCreateStateModel(
			parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readString(),
			parcel.readString(), parcel.readString(),
			MSCardArcanaType.valueOf(parcel.readString()!!),
			if (parcel.readInt() == 0) null else parcel.readInt())
		
		override fun newArray(size: Int): Array<out MySpreadCreateStateModel?>? {
			return arrayOfNulls(size)
		}
	}
}
