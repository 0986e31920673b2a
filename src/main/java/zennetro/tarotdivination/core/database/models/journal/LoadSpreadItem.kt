/*
 * Represents a saved spread record with its cards, notes and optional save time, and moves it
 * through an Android Parcel. On construction it also tries to derive the millisecond value date
 * from a dot-separated date at the start of the title.
 */
package zennetro.tarotdivination.core.database.models.journal

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Calendar

open class LoadSpreadItem(
    @SerializedName("recordId")
    override val id: Int,
    @SerializedName("recordTitle")
    override var title: String,
    @SerializedName("cards")
    open val data: List<String>,
    @SerializedName("notes")
    override var interpretation: String? = null,
    @SerializedName("unixSaveDate")
    override var saveDate: Long? = null,
    @SerializedName("unused")
    override var aiInterpretationId: String? = null,
) : JournalRecord {
    /**
     * Stays 0 when the title's first word has fewer than three dot-separated parts, because init
     * catches the index error.
     */
    var date: Long = 0

    companion object CREATOR : Parcelable.Creator<LoadSpreadItem> {
        override fun createFromParcel(parcel: Parcel): LoadSpreadItem {
            // Arguments follow the write order of writeToParcel: id, title, card list, notes,
            // save-time flag and value, then aiInterpretationId.
            return LoadSpreadItem(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readString(),
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readLong()
                },
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<LoadSpreadItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(id)
            writeString(title)
            writeStringList(data)
            writeString(interpretation)

            saveDate?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)

            writeString(aiInterpretationId)
        }
    }

    init {
        // The title starts with a "day.month.year" date; parse it when present
        try {
            // A part that is not a number is skipped and keeps the current value, and the time of
            // day stays current. For example, a first word of 5.7.x sets day 5 and month index 6
            // (months are zero-based) and keeps this year.
            val arrayString = title.split(" ")[0].split(".")

            val day: Int? = arrayString[0].toIntOrNull()

            val month: Int? = arrayString[1].toIntOrNull()

            val year: Int? = arrayString[2].toIntOrNull()

            val cal = Calendar.getInstance()

            if (day != null)
                cal.set(Calendar.DAY_OF_MONTH, day)

            if (month != null)
                cal.set(Calendar.MONTH, month - 1)

            if (year != null)
                cal.set(Calendar.YEAR, year)

            date = cal.timeInMillis
        } catch (e: Exception) {
        }
    }
}
