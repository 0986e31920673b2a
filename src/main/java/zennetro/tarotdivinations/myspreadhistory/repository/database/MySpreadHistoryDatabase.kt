/*
 * Stores saved tarot spread results in one SQLite table and reads them back as MySpreadHistoryItem
 * objects. Each row's card list is turned into JSON text with Gson when written and parsed back
 * when read. The read methods filter by date range and/or spread id, return rows with the highest
 * row id first, and return an empty list on any failure. The delete methods remove one row, all
 * rows of a spread, or every row.
 */
package zennetro.tarotdivinations.myspreadhistory.repository.database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import zennetro.tarotdivinations.myspreadhistory.models.MySpreadHistoryItem
import zennetro.tarotdivinations.myspreadhistory.models.MySpreadItemResult

/**
 * Opens the database file "myspread_history" at schema version 1. SQLiteOpenHelper creates the
 * file on the first readableDatabase or writableDatabase access.
 */
class MySpreadHistoryDatabase(context: Context) : SQLiteOpenHelper(context, "myspread_history", null, 1, null) {
    override fun onCreate(db: SQLiteDatabase?) {
        // Runs only when the database file is first created. The db parameter is nullable in this
        // signature, so the statement runs only when db is non-null.
        db?.execSQL(MySpreadDatabaseConstants.createMySpreadHistoryMainTable)
    }

    /**
     * The version passed to the constructor is 1, so this is not called until that number is
     * raised.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {}

    /**
     * Save new or Update exist record in DB
     * @param item - object of MySpreadHistoryItem
     *
     * @return Int - RowId of saved record
     */
    fun saveWithReplace(item: MySpreadHistoryItem) :Int {
        val db = this.writableDatabase
        val values = ContentValues().apply {
            // Writing item.id lets a row with the same primary key be replaced in place. For
            // example, an item with id 7 overwrites row 7 and keeps the id 7.
            put(MySpreadDatabaseConstants.ROWS.rowId, item.id)
            put(MySpreadDatabaseConstants.ROWS.spreadId, item.spreadId)
            // The stored date is always the time of this call, not a date carried by the item.
            // Replacing a row therefore also moves its date to now.
            put(MySpreadDatabaseConstants.ROWS.date, System.currentTimeMillis())
            put(MySpreadDatabaseConstants.ROWS.title, item.title)
            // The card list is stored as a JSON array string. The read methods parse it back with
            // a TypeToken for List<MySpreadItemResult>.
            put(MySpreadDatabaseConstants.ROWS.jsonString,
                Gson().toJson(item.items))
        }
        // Returns the row id, or -1 if the write failed, narrowed from Long to Int.
        return db.insertWithOnConflict(
            MySpreadDatabaseConstants.mainTableName,
            null,
            values,
            SQLiteDatabase.CONFLICT_REPLACE
        ).toInt()
    }

    /**
     * Leaves out the id, so AUTOINCREMENT gives each call a new row that is larger than any id
     * used before. Repeated saves of the same item therefore pile up as separate rows.
     */
    fun saveSpreadHistory(item: MySpreadHistoryItem) :Int {
        val db = this.writableDatabase
        val values = ContentValues().apply {
            put(MySpreadDatabaseConstants.ROWS.spreadId, item.spreadId)
            put(MySpreadDatabaseConstants.ROWS.date, System.currentTimeMillis())
            put(MySpreadDatabaseConstants.ROWS.title, item.title)
            put(MySpreadDatabaseConstants.ROWS.jsonString,
                Gson().toJson(item.items))
        }
        // insert returns -1 on failure instead of throwing. The caller sees that -1 as an Int.
        return db.insert(
            MySpreadDatabaseConstants.mainTableName,
            null,
            values
        ).toInt()
    }

    /**
     * Get records from DB with date between from and to
     * @return List<MySpreadHistoryItem>
     */
    fun getAllRecord(from: Long, to: Long): List<MySpreadHistoryItem> {
        val gson = Gson()
        // The anonymous TypeToken subclass keeps the generic element type, which Gson needs to
        // build MySpreadItemResult objects instead of plain maps.
        val savedType = object : TypeToken<List<MySpreadItemResult>>() {}.type
        val returnList = mutableListOf<MySpreadHistoryItem>()

        try {
            val db = this.readableDatabase
            // Both bounds are exclusive. With from=1000 and to=2000, a row dated 1000 or 2000 is
            // left out. Rows come back with the highest id first.
            val cursor = db.rawQuery(
                "SELECT * FROM ${MySpreadDatabaseConstants.mainTableName} " +
                        "WHERE ${MySpreadDatabaseConstants.ROWS.date} > $from " +
                        "AND ${MySpreadDatabaseConstants.ROWS.date} < $to " +
                        "ORDER BY ${MySpreadDatabaseConstants.ROWS.rowId} DESC",
                null
            )

            // use closes the cursor whether the loop finishes or throws.
            cursor.use {
                // moveToFirst returns false for an empty result, which leaves the list empty.
                if (it.moveToFirst()) {
                    while(!it.isAfterLast) {
                        // The indices follow the CREATE TABLE order: title sits at index 2 and
                        // date at 3, so the order here differs from the constructor's argument
                        // order.
                        returnList.add(
                            MySpreadHistoryItem(
                                id = it.getInt(0),
                                spreadId = it.getInt(1),
                                title = it.getString(2),
                                date = it.getLong(3),
                                items = gson.fromJson(it.getString(4), savedType)
                            )
                        )
                        it.moveToNext()
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure here, including malformed JSON in one row, drops the rows already read
            // and returns an empty list.
            e.printStackTrace()
            return emptyList()
        }

        return returnList
    }

    fun getAllRecord(): List<MySpreadHistoryItem> {
        val gson = Gson()
        val savedType = object : TypeToken<List<MySpreadItemResult>>() {}.type
        val returnList = mutableListOf<MySpreadHistoryItem>()

        try {
            val db = this.readableDatabase
            // Passing null for the columns selects all of them in table order, so the same indices
            // apply. There is no filter and the newest ids come first.
            val cursor = db.query(
                MySpreadDatabaseConstants.mainTableName,
                null,
                null,
                null,
                null,
                null,
                "${MySpreadDatabaseConstants.ROWS.rowId} DESC"
            )

            cursor.use {
                if (it.moveToFirst()) {
                    while (!it.isAfterLast) {
                        returnList.add(
                            MySpreadHistoryItem(
                                id = it.getInt(0),
                                spreadId = it.getInt(1),
                                title = it.getString(2),
                                date = it.getLong(3),
                                items = gson.fromJson(it.getString(4), savedType)
                            )
                        )
                        it.moveToNext()
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure, as above, gives an empty list and not a partial one.
            e.printStackTrace()
            return emptyList()
        }

        return returnList
    }

    /**
     * Get record by spreadId
     * @param spreadId - spread id
     * @param from - timestamp for filter
     * @param to - timestamp for filter
     *
     * @return - List<MySpreadHistoryItem>
     */
    fun getSpreadHistoryById(spreadId: Int, from: Long, to: Long): List<MySpreadHistoryItem> {
        val gson = Gson()
        val savedType = object : TypeToken<List<MySpreadItemResult>>() {}.type
        val returnList = mutableListOf<MySpreadHistoryItem>()

        try {
            val db = this.readableDatabase
            // Unlike the date-only reader, both bounds here are inclusive. With from=1000 and
            // to=2000, rows dated 1000 and 2000 are kept if their spread_id matches.
            val cursor = db.rawQuery(
                "SELECT * FROM ${MySpreadDatabaseConstants.mainTableName} " +
                        "WHERE ${MySpreadDatabaseConstants.ROWS.date} >= $from " +
                        "AND ${MySpreadDatabaseConstants.ROWS.date} <= $to " +
                        "AND ${MySpreadDatabaseConstants.ROWS.spreadId}=$spreadId " +
                        "ORDER BY ${MySpreadDatabaseConstants.ROWS.rowId} DESC",
                null
            )

            cursor.use {
                if (it.moveToFirst()) {
                    while(!it.isAfterLast) {
                        returnList.add(
                            MySpreadHistoryItem(
                                id = it.getInt(0),
                                spreadId = it.getInt(1),
                                title = it.getString(2),
                                date = it.getLong(3),
                                items = gson.fromJson(it.getString(4), savedType)
                            )
                        )
                        it.moveToNext()
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure, as above, gives an empty list and not a partial one.
            e.printStackTrace()
            return emptyList()
        }

        return returnList
    }

    /**
     * Get record by spreadId
     * @param spreadId - spread id
     *
     * @return List<MySpreadHistoryItem>
     */
    fun getSpreadHistoryById(spreadId: Int) : List<MySpreadHistoryItem> {
        val gson = Gson()
        val savedType = object : TypeToken<List<MySpreadItemResult>>() {}.type
        val returnList = mutableListOf<MySpreadHistoryItem>()

        try {
            val db = this.readableDatabase
            // The spread id is written straight into the where clause with no bound arguments. The
            // results are all rows of that spread, with the highest id first.
            val cursor = db.query(
                MySpreadDatabaseConstants.mainTableName,
                null,
                "${MySpreadDatabaseConstants.ROWS.spreadId}=$spreadId",
                null,
                null,
                null,
                "${MySpreadDatabaseConstants.ROWS.rowId} DESC"
            )

            cursor.use {
                if (it.moveToFirst()) {
                    while(!it.isAfterLast) {
                        returnList.add(
                            MySpreadHistoryItem(
                                id = it.getInt(0),
                                spreadId = it.getInt(1),
                                title = it.getString(2),
                                date = it.getLong(3),
                                items = gson.fromJson(it.getString(4), savedType)
                            )
                        )
                        it.moveToNext()
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure, as above, gives an empty list and not a partial one.
            e.printStackTrace()
            return emptyList()
        }

        return returnList
    }

    fun clearDataForSpread(spreadId: Int) {
        val db = this.writableDatabase
        // Removes every row of the given spread. There is no try block here, so errors reach the
        // caller.
        db.delete(MySpreadDatabaseConstants.mainTableName, "${MySpreadDatabaseConstants.ROWS.spreadId}=$spreadId", null)
    }

    fun clearData() {
        val db = this.writableDatabase
        // A null where clause deletes every row in the table but keeps the table itself.
        db.delete(MySpreadDatabaseConstants.mainTableName, null, null)
    }

    fun deleteHistoryRow(spreadId: Int, rowId: Int) {
        try {
            val db = this.writableDatabase
            // Both ids must match. A rowId that belongs to a different spread deletes nothing.
            db.delete(
                MySpreadDatabaseConstants.mainTableName,
                "${MySpreadDatabaseConstants.ROWS.spreadId}=$spreadId AND " +
                        "${MySpreadDatabaseConstants.ROWS.rowId}=$rowId",
                null
            )
        } catch (e: Exception) {
            // Failures are only printed, so the caller cannot tell whether a row was removed.
            e.printStackTrace()
        }
    }
}
