/*
 * Adapts a stored MyReadingModel into a LoadSpreadItem, copying its id, note, date and AI
 * interpretation id and deriving the title, while carrying the reading's place items with it. Only
 * the model and the item list go into a Parcel. The inherited fields are rebuilt from the model
 * when the constructor runs on read, so they stay consistent with it.
 */
package zennetro.tarotdivinations.journal.model

import android.os.Parcel
import android.os.Parcelable

import zennetro.tarotdivination.core.database.models.journal.LoadSpreadItem
import zennetro.tarotdivination.core.database.models.journal.MySpreadPlaceItem
import zennetro.tarotdivination.core.database.models.myreadings.MyReadingModel

import java.util.ArrayList

data class MyReadingExportContainer(
    val myReadingModel: MyReadingModel,
    val items: List<MySpreadPlaceItem>
) : LoadSpreadItem(
    id = myReadingModel.id,
    title = questionOf(myReadingModel),
    data = emptyList(),
    interpretation = myReadingModel.note,
    saveDate = myReadingModel.date,
    aiInterpretationId = myReadingModel.aiInterpretationId
), Parcelable {

    /**
     * The layout is the model, then the item count, then each item as a Serializable, and
     * createFromParcel must read in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeParcelable(myReadingModel, flags)
        writeInt(items.size)
        items.forEach { writeSerializable(it) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MyReadingExportContainer> {
            override fun createFromParcel(parcel: Parcel): MyReadingExportContainer {
                val myReadingModel = parcel.readParcelable<MyReadingModel>(
                    MyReadingExportContainer::class.java.classLoader
                )!!
                // An empty list was written with a count of 0, so the loop is skipped.
                val size = parcel.readInt()
                val resultList = ArrayList<MySpreadPlaceItem>(size)
                for (i in 0 until size) {
                    // The cast fails if a stored item is null or of another type.
                    resultList.add(parcel.readSerializable() as MySpreadPlaceItem)
                }
                return MyReadingExportContainer(
                    myReadingModel = myReadingModel,
                    items = resultList
                )
            }

            override fun newArray(size: Int): Array<MyReadingExportContainer?> = arrayOfNulls(size)
        }

        // Falls back to the spread name, then to an empty title
        private fun questionOf(model: MyReadingModel): String {
            return model.question ?: model.spreadName ?: ""
        }
    }
}
