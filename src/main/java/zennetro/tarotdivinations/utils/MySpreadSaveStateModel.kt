/*
 * Carries a nullable string, a boolean and an optional int through a Parcel, with write and read
 * orders kept in step.
 */
package zennetro.tarotdivinations.utils

import android.os.Parcel
import android.os.Parcelable

data class MySpreadSaveStateModel(val cardId: String?, val hasAdditional: Boolean, val additionalTo : Int?) : Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(cardId)
		// The boolean is stored as 1 or 0 and read back as "not zero".
		parcel.writeInt(if (hasAdditional) 1 else 0)
		// Presence flag first, then the value if there is one
		if (additionalTo == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(additionalTo)
		}
	}
	
	override fun describeContents(): Int = 0
	
	companion object CREATOR : Parcelable.Creator<MySpreadSaveStateModel>{
		override fun createFromParcel(parcel: Parcel): MySpreadSaveStateModel {
			// Arguments are evaluated left to right, which matches the write order; a zero flag
			// yields null without reading a further int.
			return MySpreadSaveStateModel(parcel.readString(), parcel.readInt() != 0,
				if (parcel.readInt() == 0) null else parcel.readInt())
		}
		
		override fun newArray(size: Int): Array<MySpreadSaveStateModel?> = arrayOfNulls(size)
	}
}
