/*
 * Reads localized article text from the read-only SQLite file that ArticlesDatabaseCopier writes
 * into the app's files directory. The constructor opens that file at once, so the copy must
 * already exist. getArticle then picks a table by the device language and a row id by article
 * type.
 */
package zennetro.tarotdivinations.articles

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import zennetro.tarotdivinations.articles.models.ArticleType

import java.util.Locale

class ArticlesDatabase(context: Context) {

    private val db : SQLiteDatabase

    init {
        db = SQLiteDatabase.openDatabase(
            ArticlesDatabaseCopier.getDatabasePath(context).path, null, SQLiteDatabase.OPEN_READONLY)
    }

    fun getArticle(articleType: ArticleType) : String? {
        // Spanish locales read the "es" table, and every other language falls back to "en".
        val table = if (Locale.getDefault().language == Locale("es").language) "es" else "en"
        return db.query(table, null, "id = ${getIdByType(articleType)}", null, null, null, null)
            .use {
                if (!it.moveToFirst()) {
                    return null
                }
                // Column index 1 holds the article text, and only the first matching row is read.
                return it.getString(1)
            }
    }

    /**
     * Maps each type to a fixed row id, for example CUPS gives 5. Any type not listed here reads
     * row 1.
     */
    private fun getIdByType(articleType: ArticleType) : Int {
        return when (articleType) {
            ArticleType.MAJOR -> 2
            ArticleType.MINOR -> 3
            ArticleType.WANDS -> 4
            ArticleType.CUPS -> 5
            ArticleType.SWORDS -> 6
            ArticleType.PENTACLES -> 7
            ArticleType.REVERSED -> 8
            else -> 1
        }
    }
}
