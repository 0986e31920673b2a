/*
 * Keeps one read-only SQLite handle on the card database. On construction, the bundled
 * cards_data.db asset is copied over the app's "cardsData" database file whenever the stored
 * description version is not 4, and that file is then opened. Every getter runs a one-column query
 * on table "main" and reads the first matching row. Each getter turns a 1-based card position into
 * rank = position - 1. Keyword columns are split on ";" into lists, and description columns come
 * back as single strings.
 */
package zennetro.tarotdivinations.cardsdata

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import zennetro.tarotdivinations.helpers.SharedHelper
import zennetro.tarotdivinations.utils.log
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

/**
 * Read-only access to the bundled card database. While no database is open, every query
 * sees no database and returns an empty list or null.
 */
class CardsDataDatabase(context: Context) {
    /**
     * Set only in init, and every getter queries through it with a safe call.
     */
    private var cardsData: SQLiteDatabase? = null

    init {
        // This runs synchronously, so the file is copied and opened before the constructor
        // returns.
        run {
            // Resolves the "cardsData" file in the app's databases directory, which the copy below
            // overwrites.
            val dbFile: File = context.getDatabasePath("cardsData")

            // Copy the bundled database from assets when the stored version differs
            if (SharedHelper.getDescriptionDbVersion(context) != 4) {
                // The whole asset is read into memory and written in one call, replacing any
                // earlier copy.
                val inputStream: InputStream = context.assets.open("cards_data.db")
                FileOutputStream(dbFile).use {
                    it.write(inputStream.readBytes())
                    it.flush()
                }
                // The version is recorded only after the write finishes, so if copying throws, the
                // version stays unchanged and the next instance tries the copy again.
                SharedHelper.setDescriptionDbVersion(context, 4)
            }
            // The file is opened on every construction, whether or not a copy just happened.
            cardsData = SQLiteDatabase.openDatabase(
                dbFile.path,
                null,
                SQLiteDatabase.OPEN_READONLY
            )
        }
    }

    /**
     * Positions 1-78 read meanings_light at rank position - 1, and positions from 79 read
     * meanings_shadow at rank position - 79; for example, 80 gives rank 1 in meanings_shadow and
     * 78 gives rank 77 in meanings_light.
     */
    fun getCardMeaningKeywords(position: Int): List<String> {
        // Positions above 78 refer to the shadow meanings of the same cards
        val inverted = position > 78

        var internalPosition = position
        log("position: $position")

        val meaningColumn = if (inverted) "meanings_shadow" else "meanings_light"

        return cardsData?.query(
            "main",
            arrayOf(meaningColumn),
            "rank=${(if (inverted) internalPosition - 78 else internalPosition) - 1}",
            null,
            null,
            null,
            null
        ).use {
            // With no open database the query result is null, yet use still runs this block, which
            // then returns an empty list.
            when {
                it == null -> emptyList()
                else -> {
                    it.moveToFirst()
                    // The column holds one ";"-separated string, so "a;b" becomes ["a", "b"].
                    it.getString(it.getColumnIndex(meaningColumn)).split(";")
                }
            }
        } ?: emptyList()
    }

    /**
     * Returns null only for positions above 78, which lets the repository fall back to its own
     * keyword array; with no database the result is an empty list instead.
     */
    fun getCardKeywords(position: Int): List<String>? {
        if (position > 78) return null
        log("position: $position")

        return cardsData?.query(
            "main",
            arrayOf("keywords"),
            "rank=${position - 1}",
            null,
            null,
            null,
            null
        ).use {
            when {
                it == null -> emptyList()
                else -> {
                    it.moveToFirst()
                    it.getString(it.getColumnIndex("keywords")).split(";")
                }
            }
        } ?: emptyList()
    }

    /**
     * Positions above 78 and a missing database both give null; otherwise the rel column of rank
     * position - 1 is returned.
     */
    fun getCardRelationshipsDesc(position: Int): String? {
        if (position > 78) return null

        return cardsData?.query(
            "main",
            arrayOf("rel"),
            "rank=${position - 1}",
            null,
            null,
            null,
            null
        ).use {
            when {
                it == null -> null
                else -> {
                    it.moveToFirst()
                    it.getString(it.getColumnIndex("rel"))
                }
            }
        }
    }

    /**
     * Same lookup as the relationships getter, on the work column.
     */
    fun getCardWorkDesc(position: Int): String? {
        if (position > 78) return null

        return cardsData?.query(
            "main",
            arrayOf("work"),
            "rank=${position - 1}",
            null,
            null,
            null,
            null
        ).use {
            when {
                it == null -> null
                else -> {
                    it.moveToFirst()
                    it.getString(it.getColumnIndex("work"))
                }
            }
        }
    }

    /**
     * Same lookup, on the spiritual column.
     */
    fun getCardSpiritualDesc(position: Int): String? {
        if (position > 78) return null

        return cardsData?.query(
            "main",
            arrayOf("spiritual"),
            "rank=${position - 1}",
            null,
            null,
            null,
            null
        ).use {
            when {
                it == null -> null
                else -> {
                    it.moveToFirst()
                    it.getString(it.getColumnIndex("spiritual"))
                }
            }
        }
    }

    /**
     * Same lookup, on the personal column.
     */
    fun getCardPersonalDesc(position: Int): String? {
        if (position > 78) return null

        return cardsData?.query(
            "main",
            arrayOf("personal"),
            "rank=${position - 1}",
            null,
            null,
            null,
            null
        ).use {
            when {
                it == null -> null
                else -> {
                    it.moveToFirst()
                    it.getString(it.getColumnIndex("personal"))
                }
            }
        }
    }

    /**
     * Same lookup, on the fortune_telling column.
     */
    fun getCardFortuneDesc(position: Int): String? {
        if (position > 78) return null

        return cardsData?.query(
            "main",
            arrayOf("fortune_telling"),
            "rank=${position - 1}",
            null,
            null,
            null,
            null
        ).use {
            when {
                it == null -> null
                else -> {
                    it.moveToFirst()
                    it.getString(it.getColumnIndex("fortune_telling"))
                }
            }
        }
    }

    /**
     * Symbols are looked up only up to position 21, that is ranks up to 20, so position 22 already
     * returns null.
     */
    fun getCardSymbolsDescription(position: Int): String? {
        if (position > 21) return null
        return cardsData?.query(
            "main",
            arrayOf("symbols"),
            "rank=${position - 1}",
            null,
            null,
            null,
            null
        ).use {
            when {
                it == null -> null
                else -> {
                    it.moveToFirst()
                    it.getString(it.getColumnIndex("symbols"))
                }
            }
        }
    }
}
