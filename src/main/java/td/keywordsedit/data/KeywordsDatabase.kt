/*
 * Stores each card's keyword list as one row in a SQLite table keyed by card id, and announces
 * changes. One shared instance comes from getInstance and keeps a single writable connection
 * opened at construction. saveKeywords joins the list into a string, replaces any row for that
 * card and then emits the card id on a shared flow exposed by getDidCheckKeywordsFLow. The read
 * methods split the stored string back into lists.
 */
package td.keywordsedit.data

import android.annotation.SuppressLint
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import androidx.core.content.contentValuesOf

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

import td.keywordsedit.model.CardKeywordModel

@SuppressLint("StaticFieldLeak")
class KeywordsDatabase(context: Context) :
    SQLiteOpenHelper(context, "keywords_db", null, 2) {
    /**
     * Opened once here and reused by every query, so building the helper creates or upgrades the
     * database straight away.
     */
    private var db: SQLiteDatabase = writableDatabase

    /**
     * Replays the last changed card id to each new collector.
     */
    private val didChangedNotificationFlow = MutableSharedFlow<Int>(1)

    private object SQL {
        const val tableName = "keywords"
        const val rowCardId = "cardId"
        const val rowKeywords = "keywords"
        const val createSQL =
            "CREATE TABLE IF NOT EXISTS $tableName ($rowCardId INTEGER PRIMARY KEY, $rowKeywords TEXT DEFAULT NULL)"
    }

    companion object {
        private var instance: KeywordsDatabase? = null

        fun getInstance(context: Context): KeywordsDatabase {
            return synchronized(this) {
                var inst = instance
                if (inst == null) {
                    // The application context keeps the singleton from holding on to an activity.
                    inst = KeywordsDatabase(context.applicationContext)
                    instance = inst
                }
                inst
            }
        }
    }

    /**
     * For example ["a", "b"] is stored as "a_;_b"; an empty list is stored as "" and reads back as
     * [""].
     */
    private val keywordsSeparator = "_;_"

    override fun onCreate(p0: SQLiteDatabase?) {
        p0?.execSQL(SQL.createSQL)
    }

    override fun onUpgrade(p0: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        // Only an upgrade from version 1 rebuilds the table, which drops all stored keywords.
        if (oldVersion == 1) {
            p0?.execSQL("DROP TABLE IF EXISTS ${SQL.tableName}")
            p0?.execSQL(SQL.createSQL)
        }
    }


    suspend fun saveKeywords(cardId: Int, keywords: List<String>) {
        val keywordsStr = keywords.joinToString(keywordsSeparator)
        val values = contentValuesOf(SQL.rowCardId to cardId, SQL.rowKeywords to keywordsStr)
        // cardId is the primary key, so saving again for a card replaces its earlier row.
        db.insertWithOnConflict(SQL.tableName, null, values, SQLiteDatabase.CONFLICT_REPLACE)

        didChangedNotificationFlow.emit(cardId)
    }

    fun getAllKeywords(): List<CardKeywordModel> {
        val cursor = db.query(SQL.tableName, null, null, null, null, null, null)
        val result = arrayListOf<CardKeywordModel>()

        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast) {
                val id = cursor.getInt(cursor.getColumnIndexOrThrow(SQL.rowCardId))
                val keywordsStr = cursor.getString(cursor.getColumnIndexOrThrow(SQL.rowKeywords))

                val keywords = keywordsStr.split(keywordsSeparator)
                result.add(CardKeywordModel(id, keywords))
                cursor.moveToNext()
            }
        }
        cursor.close()


        return result
    }

    fun getKeywords(cardId: Int): List<String>? {
        var keywords: List<String>? = null
        val cursor =
            db.query(SQL.tableName, null, SQL.rowCardId + "=" + cardId, null, null, null, null)
        if (cursor.moveToFirst()) {
            var keywordsString = cursor.getString(cursor.getColumnIndexOrThrow(SQL.rowKeywords))
            keywords = keywordsString.split(keywordsSeparator)

            cursor.close()
        } else {
            cursor.close()
        }

        // Null when no row exists for cardId.
        return keywords
    }

    fun getDidCheckKeywordsFLow():SharedFlow<Int>{
        return didChangedNotificationFlow
    }


}
