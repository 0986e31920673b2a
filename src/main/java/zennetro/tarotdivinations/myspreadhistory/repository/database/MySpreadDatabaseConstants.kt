/*
 * Names the single history table, its columns and the SQL that creates it. The statement puts the
 * columns in the order id, spread_id, title, date, spread_json, and the database readers depend on
 * that order when they read by index.
 */
package zennetro.tarotdivinations.myspreadhistory.repository.database

object MySpreadDatabaseConstants {
    const val mainTableName = "myspreadshistory_main"

    object ROWS {
        const val rowId = "id"
        const val spreadId = "spread_id"
        const val date = "date"
        const val title = "title"
        const val jsonString = "spread_json"
    }

    const val createMySpreadHistoryMainTable = "CREATE TABLE '$mainTableName'" +
            " ('${ROWS.rowId}' INTEGER," +
            "'${ROWS.spreadId}' INTEGER NOT NULL," +
            "'${ROWS.title}' TEXT,"+
            "'${ROWS.date}' INTEGER NOT NULL," +
            "'${ROWS.jsonString}' TEXT NOT NULL," +
            "PRIMARY KEY('${ROWS.rowId}' AUTOINCREMENT)" +
            ");"
}
