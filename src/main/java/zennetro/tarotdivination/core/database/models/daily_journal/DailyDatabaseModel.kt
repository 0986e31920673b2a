/*
 * A serializable daily journal entry that converts itself to ContentValues.
 */
package zennetro.tarotdivination.core.database.models.daily_journal

import android.content.ContentValues
import androidx.core.content.contentValuesOf
import java.io.Serializable

data class DailyDatabaseModel(
    val id: Int?,
    val imgId: Int,
    val note: String?,
    val date: Long,
    val title: String? = null
) : Serializable {
    /**
     * The keys are the column names; a null id, note or title is stored as an explicit null rather
     * than left out.
     */
    fun getContentValues(): ContentValues = contentValuesOf(
        "_id" to id,
        "date" to date,
        "img_id" to imgId,
        "note" to note,
        "title" to title
    )
}
