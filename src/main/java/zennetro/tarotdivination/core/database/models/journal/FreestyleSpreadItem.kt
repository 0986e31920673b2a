/*
 * Describes a saved freestyle spread: a titled list of freely placed cards with an optional save
 * time and description, handled as a LoadSpreadItem. It writes its own Parcel layout, which its
 * CREATOR reads back, and getMySpreadItems converts placed cards into MySpreadItemResult values.
 */
package zennetro.tarotdivination.core.database.models.journal

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import zennetro.tarotdivination.core.database.extractInt
import zennetro.tarotdivinations.myspreadhistory.models.MySpreadItemResult

/**
 * The base constructor gets an empty card list and null for its three optional values; saveDate
 * and interpretation are overridden, so reads return this class's own values.
 */
data class FreestyleSpreadItem(
    val itemId: Int,
    val itemTitle: String,
    val freestyleRunes: List<FreestyleItem>,
    @SerializedName("dateOfSave")
    override var saveDate: Long?,
    @SerializedName("description")
    override var interpretation: String? = null,
) : LoadSpreadItem(
    itemId, itemTitle,
    emptyList(),
    null,
    null,
    null
) {
    companion object CREATOR : Parcelable.Creator<FreestyleSpreadItem> {
        override fun createFromParcel(parcel: Parcel): FreestyleSpreadItem {
            val id = parcel.readInt()
            val title = parcel.readString()!!

            // The count comes before the items so the loop knows how many FreestyleItem records to
            // read; each record takes four values.
            val itemCount = parcel.readInt()
            val itemList = mutableListOf<FreestyleItem>()

            for (i in 0 until itemCount) {
                itemList.add(FreestyleItem.createFromParcel(parcel))
            }

            val saveDate = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readLong()
            }

            val description = parcel.readString()

            return FreestyleSpreadItem(
                id,
                title,
                itemList,
                saveDate,
                description
            )
        }

        override fun newArray(size: Int): Array<FreestyleSpreadItem?> {
            return arrayOfNulls(size)
        }
    }

    fun getMySpreadItems(): List<MySpreadItemResult> {
        // Rotation is truncated to an Int, so 45.9 becomes 45.
        val items = freestyleRunes.map {
            MySpreadItemResult(
                0,
                0,
                "",
                it.posX,
                it.posY,
                it.rotation.toInt(),
                it.card.extractInt()
            )
        }

        return items
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(itemId)
            writeString(itemTitle)

            writeInt(freestyleRunes.size)

            freestyleRunes.forEach {
                it.writeToParcel(this, flags)
            }

            // Writes 1 and then the long when a save time is present, otherwise only 0; for
            // example, null gives one int, and 5000 gives 1 followed by 5000.
            saveDate?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)

            writeString(interpretation)
        }
    }
}
