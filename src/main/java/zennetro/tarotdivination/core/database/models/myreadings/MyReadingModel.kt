/*
 * Holds a saved reading (spread name, question, date, note, placed cards, orientation and starting
 * screen size) and presents it as a JournalRecord by mapping title, saveDate and interpretation
 * onto question, date and note. It travels as a Parcelable: writeToParcel writes the fields in a
 * fixed order, and Creator.createFromParcel reads them back in exactly that order, with the cards
 * written as a count followed by one serialized item each.
 */
package zennetro.tarotdivination.core.database.models.myreadings

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable

import zennetro.tarotdivination.core.database.models.journal.JournalRecord
import zennetro.tarotdivination.core.database.models.journal.MySpreadPlaceItem

import java.io.Serializable

/**
 * initialWidth and initialHeight default to the system display's pixel size at the moment an
 * instance is built without them.
 */
data class MyReadingModel(
    override var id: Int = 0,
    var spreadName: String?,
    var question: String?,
    var date: Long,
    var note: String? = null,
    var cards: List<MySpreadPlaceItem>,
    var portraitOrientation: Boolean = true,
    val initialWidth: Int = Resources.getSystem().displayMetrics.widthPixels,
    val initialHeight: Int = Resources.getSystem().displayMetrics.heightPixels
) : Serializable, Parcelable, JournalRecord {

    override var title: String
        get() {
            // Falls back from question to spreadName and then to a fixed label, so title is never
            // null.
            return question ?: spreadName ?: "Reading Record"
        }
        set(value) {
            question = value
        }
    override var saveDate: Long?
        get() {
            return date
        }
        set(value) {
            // date is non-null, so assigning null leaves the stored date unchanged.
            value?.let { date = it }
        }
    override var interpretation: String?
        get() {
            return note
        }
        set(value) {
            note = value
        }

    // Readings keep no AI interpretation; assignments are ignored.
    override var aiInterpretationId: String?
        get() {
            return null
        }
        set(value) {}

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(spreadName)
        parcel.writeString(question)
        parcel.writeLong(date)
        parcel.writeString(note)
        // The count tells the reader how many serialized cards follow, and each card goes through
        // Java serialization.
        parcel.writeInt(cards.size)
        cards.forEach { parcel.writeSerializable(it) }
        parcel.writeInt(if (portraitOrientation) 1 else 0)
        parcel.writeInt(initialWidth)
        parcel.writeInt(initialHeight)
    }

    class Creator : Parcelable.Creator<MyReadingModel> {
        override fun createFromParcel(parcel: Parcel): MyReadingModel {
            val id = parcel.readInt()
            val spreadName = parcel.readString()
            val question = parcel.readString()
            val date = parcel.readLong()
            val note = parcel.readString()
            val size = parcel.readInt()
            val cards = ArrayList<Any?>(size)
            for (i in 0 until size) {
                cards.add(parcel.readSerializable())
            }
            // The boolean is stored as an Int, and any non-zero value reads back as true.
            val portraitOrientation = parcel.readInt() != 0
            val initialWidth = parcel.readInt()
            val initialHeight = parcel.readInt()
            // readSerializable returns untyped objects, so the collected list is cast to the card
            // type without a check.
            @Suppress("UNCHECKED_CAST")
            return MyReadingModel(
                id,
                spreadName,
                question,
                date,
                note,
                cards as List<MySpreadPlaceItem>,
                portraitOrientation,
                initialWidth,
                initialHeight
            )
        }

        override fun newArray(size: Int): Array<MyReadingModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyReadingModel> = Creator()
    }
}
