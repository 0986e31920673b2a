/*
 * Opens the database file named descdb at version 1 and writes text fields into its table named
 * main. onCreate and onUpgrade do nothing, so the file must already contain that table.
 */
package zennetro.tarotdivinations.tmp

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class DBForData(private val context: Context) : SQLiteOpenHelper(context, "descdb", null, 1) {
    override fun onCreate(db: SQLiteDatabase?) {

    }

    /**
     * Updates the row whose rank equals index; if no row matches, nothing is written.
     */
    fun saveModel(index: Int, model: TmpGsonModel) {
        writableDatabase.update(
            "main",
            ContentValues().apply {
                put("rel", model.focus_relationships)
                put("work", model.focus_work)
                put("spiritual", model.focus_spirituality)
                put("personal", model.focus_personalgrowth)
            },
            "rank=$index",
            null
        )
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {

    }
}
