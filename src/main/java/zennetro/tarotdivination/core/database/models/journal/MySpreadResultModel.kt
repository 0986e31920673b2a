/*
 * Carries a saved spread result as a journal record and flattens it to and from an Android Parcel.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order: id,
 * toSpreadId, title, portrait flag, interpretation, flagged save date, image name and AI
 * interpretation id.
 */
package zennetro.tarotdivination.core.database.models.journal

import android.os.Parcel
import android.os.Parcelable

data class MySpreadResultModel(
    override var id: Int,
    val toSpreadId: Int,
    override var title: String,
    var isPortrait: Boolean,
    override var interpretation: String? = null,
    override var saveDate: Long?,
    var spreadImageName: String? = null,
    override var aiInterpretationId: String? = null
): JournalRecord, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(toSpreadId)
        parcel.writeString(title)
        // Booleans travel as an int, 1 for true and 0 for false, and the reader treats any nonzero
        // value as true.
        parcel.writeInt(if (isPortrait) 1 else 0)
        parcel.writeString(interpretation)
        val saveDate = this.saveDate
        // A leading flag marks whether the nullable save date follows
        if (saveDate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(saveDate)
        }
        parcel.writeString(spreadImageName)
        parcel.writeString(aiInterpretationId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MySpreadResultModel> {
        override fun createFromParcel(parcel: Parcel): MySpreadResultModel {
            // Reads in the exact write order, and because title is non-null here, a parcel holding
            // a null title throws.
            return MySpreadResultModel(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MySpreadResultModel?> {
            return arrayOfNulls(size)
        }
    }
}
