/*
 * Adapts a MySpreadResultModel into a LoadSpreadItem, copying its id, title, interpretation, save
 * date and AI interpretation id, and carries the spread's item results with it. Parcelling stores
 * only the model and the items. The inherited fields are derived again from the model in the
 * constructor when the object is read back.
 */
package zennetro.tarotdivinations.journal.model

import android.os.Parcel
import android.os.Parcelable

import zennetro.tarotdivination.core.database.models.journal.LoadSpreadItem
import zennetro.tarotdivination.core.database.models.journal.MySpreadResultModel
import zennetro.tarotdivinations.myspreadhistory.models.MySpreadItemResult

import java.util.ArrayList

data class MySpreadExportContainer(
    val mySpreadModel: MySpreadResultModel,
    val items: List<MySpreadItemResult>
) : LoadSpreadItem(
    id = mySpreadModel.id,
    title = mySpreadModel.title,
    data = emptyList(),
    interpretation = mySpreadModel.interpretation,
    saveDate = mySpreadModel.saveDate,
    aiInterpretationId = mySpreadModel.aiInterpretationId
), Parcelable {

    /**
     * The layout is the model, then the item count, then each item as a Parcelable with the same
     * flags, and the reader mirrors this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeParcelable(mySpreadModel, flags)
        writeInt(items.size)
        items.forEach { writeParcelable(it, flags) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MySpreadExportContainer> {
            override fun createFromParcel(parcel: Parcel): MySpreadExportContainer {
                val mySpreadModel = parcel.readParcelable<MySpreadResultModel>(
                    MySpreadExportContainer::class.java.classLoader
                )!!
                val size = parcel.readInt()
                val resultList = ArrayList<MySpreadItemResult>(size)
                for (i in 0 until size) {
                    // Each item is read with this class's loader, and a null entry throws through
                    // !!.
                    val item = parcel.readParcelable<MySpreadItemResult>(
                        MySpreadExportContainer::class.java.classLoader
                    )!!
                    resultList.add(item)
                }
                return MySpreadExportContainer(
                    mySpreadModel = mySpreadModel,
                    items = resultList
                )
            }

            override fun newArray(size: Int): Array<MySpreadExportContainer?> = arrayOfNulls(size)
        }
    }
}
