/*
 * Holds an edited journal title and optional description, and flattens them into a Parcel so they
 * can be passed between components.
 */
package zennetro.tarotdivinations.journal.model

import android.os.Parcel
import android.os.Parcelable

data class JournalEditModel(
    val title: String,
    val description: String?
) : Parcelable {

    /**
     * Writes title before description, and createFromParcel reads them back in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(title)
        writeString(description)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<JournalEditModel> {
            // A null title read back throws through !!, while a null description is kept as null.
            override fun createFromParcel(parcel: Parcel): JournalEditModel = JournalEditModel(
                parcel.readString()!!,
                parcel.readString()
            )

            override fun newArray(size: Int): Array<JournalEditModel?> = arrayOfNulls(size)
        }
    }
}
