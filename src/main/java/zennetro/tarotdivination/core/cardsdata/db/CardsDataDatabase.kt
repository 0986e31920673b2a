/*
 * Reads tarot card texts from a bundled SQLite file that is first copied into app storage, and
 * returns them as strings, keyword lists or model objects. The companion's copyDatabaseIfNeeded
 * must have put cards_data.db in filesDir before getInstance first runs, because the constructor
 * opens that file read-only at once. Each lookup maps a card id to a row rank: ids 1 to 78 are
 * upright cards at ranks 0 to 77, and ids above 78 are the same cards reversed at rank id minus
 * 79. Reversed lookups either read the "dark" or "shadow" columns or return nothing.
 */
package zennetro.tarotdivination.core.cardsdata.db

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import zennetro.tarotdivination.core.cardsdata.R
import zennetro.tarotdivination.core.cardsdata.helpers.TranslationHelper
import zennetro.tarotdivination.core.cardsdata.model.CardDescriptionModel
import zennetro.tarotdivination.core.cardsdata.model.DailyDescriptionModel
import zennetro.tarotdivination.core.cardsdata.prefs.CardsDataPrefs
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds one read-only connection, the localized "reversed" prefix and the table name, so every
 * query made through the instance uses the same language.
 */
class CardsDataDatabase(context: Context){

    /**
     * The file is opened when the object is built, so the constructor depends on the copy made by
     * copyDatabaseIfNeeded.
     */
    private var cardsData: SQLiteDatabase =
        SQLiteDatabase.openDatabase(File(context.filesDir, "cards_data.db").path,
            null, SQLiteDatabase.OPEN_READONLY)
    private val reversedString = context.getString(R.string.reversed_short)

    /**
     * The table is chosen once, at construction, so a later language change does not reach this
     * instance or the cached singleton.
     */
    private val mainTableName: String =
        if(TranslationHelper.isSpanishLanguage()) "main_es"
        else "main"


    /**
     * Builds the full description in one query, choosing the light or dark column for each text
     * that has both forms.
     */
    fun getCardDescription(cardId: Int): CardDescriptionModel {
        // For example, cardId 80 is reversed and reads rank 1, the same row as upright cardId 2.
        val isReversed = cardId > 78
        val columns = arrayOf(
            "name",
            if (isReversed) "short_dark" else "short",
            "daily",
            if (isReversed) "fortune_telling_dark" else "fortune_telling",
            if (isReversed) "keywords_dark" else "keywords",
            if (isReversed) "meanings_shadow" else "meanings_light",
            "rel",
            "work",
            "spiritual",
            "personal",
            "dates"
        )
        val cursor : Cursor? = cardsData.query(
            mainTableName,
            columns,
            "rank=${if (isReversed) cardId - 79 else cardId - 1}",
            null,
            null,
            null,
            null)
        cursor?.use {
            // An id with no matching row, such as 0 or anything above 156, falls through to the
            // error model.
            if(it.moveToFirst()){
                var name = it.getString(it.getColumnIndex("name"))
                if (isReversed) {
                    // A reversed name gets the localized short prefix, so card 80 shows as that
                    // prefix followed by the name of card 2.
                    name = "$reversedString $name"
                }
                // Keywords and meanings are stored as one semicolon-joined string, so "a;b"
                // becomes the list ["a", "b"].
                val keywords =
                    it.getString(it.getColumnIndex(if (isReversed) "keywords_dark" else "keywords")).split(";")
                val meanings =
                    it.getString(it.getColumnIndex(if (isReversed) "meanings_shadow" else "meanings_light")).split(";")
                val shortText =
                    it.getString(it.getColumnIndex(if (isReversed) "short_dark" else "short"))
                val fortuneTelling =
                    it.getString(it.getColumnIndex(if (isReversed) "fortune_telling_dark" else "fortune_telling"))
                // Reversed cards have no daily, relationship, work, spiritual, personal or dates
                // text, so these fields are null even though the query fetched the columns.
                val dailyText =
                    if(isReversed) null else it.getString(it.getColumnIndex("daily"))
                val rel =
                    if(isReversed) null else it.getString(it.getColumnIndex("rel"))
                val work =
                    if(isReversed) null else it.getString(it.getColumnIndex("work"))
                val spiritual =
                    if(isReversed) null else it.getString(it.getColumnIndex("spiritual"))
                val personal =
                    if(isReversed) null else it.getString(it.getColumnIndex("personal"))
                val dates = if(isReversed) null else it.getString(it.getColumnIndex("dates"))
                // The two nulls fill the model slots that this query does not read.
                return CardDescriptionModel(
                    cardId, name, shortText,
                    keywords, meanings, null, null,
                    rel, work, spiritual, personal,
                    fortuneTelling, dates, dailyText
                )
            } else {
                return CardDescriptionModel.error()
            }
        }
        return CardDescriptionModel.error()
    }

    /**
     * Returns the short text of the card, the dark variant for reversed ids, and null when the row
     * is missing or the column is SQL NULL.
     */
    fun getCardAdvice(position: Int): String? {
        val isReversed : Boolean = position > 78
        val shortTextFieldName = if (isReversed) "short_dark" else "short"
        cardsData?.let {db ->
            val cursor = db.query(
                mainTableName,
                arrayOf(shortTextFieldName),
                "rank=${if(isReversed) position - 79 else position - 1}",
                null, null, null, null)
            cursor?.use {
                if(it.moveToFirst()){
                    return if(it.isNull(0)) null else it.getString(0)
                } else {
                    return null
                }
            }
        }
        return null
    }

    /**
     * Returns the meanings column for the card's orientation, split on semicolons, and null when
     * no row matches.
     */
    fun getCardMeaningKeywords(position: Int): List<String>? {
        val isReversed : Boolean = position > 78
        val shortTextFieldName = if (isReversed) "meanings_shadow" else "meanings_light"
        cardsData?.let {db ->
            val cursor = db.query(
                mainTableName,
                arrayOf(shortTextFieldName),
                "rank=${if(isReversed) position - 79 else position - 1}",
                null, null, null, null)
            cursor?.use {
                if(it.moveToFirst()){
                    val meanings = it.getString(cursor.getColumnIndex(shortTextFieldName))
                    return meanings?.split(";")
                } else {
                    return null
                }
            }
        }
        return listOf()
    }

    /**
     * Returns the card name with the reversed prefix for ids above 78, or the literal "Unknown"
     * when no row matches the rank.
     */
    fun getCardTitle(position: Int): String {
        val isReversed = position > 78
        val cursor = cardsData.query(
            mainTableName,
            arrayOf("name"),
            "rank=${if (isReversed) position - 79 else position - 1}",
            null, null, null, null
        )
        cursor?.use {
            if (it.moveToFirst()) {
                var cardName = it.getString(it.getColumnIndex("name"))
                if (isReversed)
                    cardName = "$reversedString $cardName"
                return cardName
            } else {
                return "Unknown"
            }
        }
        return "Unknown"
    }

    /**
     * Returns the keywords for the card's orientation split on semicolons, and an empty list when
     * no row matches.
     */
    fun getCardKeywords(position: Int): List<String> {
        val isReversed = position > 78
        val fieldName = if(isReversed) "keywords_dark" else "keywords"
        cardsData?.let { db ->
            val cursor = db.query(
                mainTableName, arrayOf(fieldName),
                "rank=${if (isReversed) position - 79 else position - 1}",
                null, null, null, null
            )
            cursor?.use {
                if (it.moveToFirst()) {
                    val keywords = it.getString(it.getColumnIndex(fieldName))
                    return keywords.split(";")
                } else {
                    return listOf()
                }
            }
        }
        return listOf()
    }

    //Get daily description
    fun getCardDailyDesc(position: Int) : String? {
        // Only upright cards have a daily text, so reversed ids return null without running a
        // query.
        val isReversed = position > 78
        if(isReversed) return null
        val cursor = cardsData.query(
            mainTableName, arrayOf("daily"),
            "rank=${position - 1}",
            null, null, null, null
        )
        cursor?.use {
            if (it.moveToFirst()) {
                return it.getString(it.getColumnIndex("daily"))
            } else {
                return null
            }
        }
        return null
    }
    //Get card relationships desc
    fun getCardRelationshipsDesc(position: Int): String? {
        // Like the other single-column getters below, this reads an upright-only column, and its
        // rank is always position minus 1.
        val isReversed = position > 78
        if (isReversed) return null
        val cursor = cardsData.query(
            mainTableName, arrayOf("rel"),
            "rank=${position - 1}",
            null, null, null, null
        )
        cursor?.use {
            if (it.moveToFirst()) {
                return it.getString(it.getColumnIndex("rel"))
            } else {
                return null
            }
        }
        return null
    }

    //Get card work desc
    fun getCardWorkDesc(position: Int): String? {
        val isReversed = position > 78
        if (isReversed) return null
        val cursor = cardsData.query(
            mainTableName, arrayOf("work"),
            "rank=${position - 1}",
            null, null, null, null
        )
        cursor?.use {
            if (it.moveToFirst()) {
                return it.getString(it.getColumnIndex("work"))
            } else {
                return null
            }
        }
        return null
    }

    //Get card spiritual desc
    fun getCardSpiritualDesc(position: Int): String? {
        val isReversed = position > 78
        if (isReversed) return null
        val cursor = cardsData.query(
            mainTableName, arrayOf("spiritual"),
            "rank=${position - 1}",
            null, null, null, null
        )
        cursor?.use {
            if (it.moveToFirst()) {
                return it.getString(it.getColumnIndex("spiritual"))
            } else {
                return null
            }
        }
        return null
    }

    //Get card personal desc
    fun getCardPersonalDesc(position: Int): String? {
        val isReversed = position > 78
        if (isReversed) return null
        val cursor = cardsData.query(
            mainTableName, arrayOf("personal"),
            "rank=${position - 1}",
            null, null, null, null
        )
        cursor?.use {
            if (it.moveToFirst()) {
                return it.getString(it.getColumnIndex("personal"))
            } else {
                return null
            }
        }
        return null
    }

    //Get card fortune telling desc
    fun getCardFortuneDesc(position: Int): String?{
        // Unlike the other upright-only getters, fortune telling has a dark column, so reversed
        // ids are looked up at rank position minus 79.
        val isReversed = position > 78
        val fieldName = if(isReversed) "fortune_telling_dark" else "fortune_telling"
        val cursor = cardsData.query(
            mainTableName, arrayOf(fieldName),
            "rank=${if(isReversed) position - 79 else position - 1}",
            null, null, null, null
        )
        cursor?.use {
            if (it.moveToFirst()) {
                return it.getString(it.getColumnIndex(fieldName))
            } else {
                return null
            }
        }
        return null
    }

    //Get card symbols desc
    fun getCardSymbolsDescription(position: Int): String? {
        val isReversed = position > 78
        if (isReversed) return null
        val cursor = cardsData.query(
            mainTableName, arrayOf("symbols"),
            "rank=${position - 1}",
            null, null, null, null
        )
        cursor?.use {
            if (it.moveToFirst()){
                return it.getString(it.getColumnIndex("symbols"))
            } else {
                return null
            }
        }
        return null
    }

    //Get dates desc
    fun getCardDates(position: Int): String? {
        val isReversed = position > 78
        if (isReversed) return null
        val cursor = cardsData.query(
            mainTableName, arrayOf("dates"),
            "rank=${position - 1}",
            null, null, null, null
        )
        cursor?.use {
            if (it.moveToFirst()) {
                return it.getString(it.getColumnIndex("dates"))
            } else {
                return null
            }
        }
        return null
    }

    //Get RWS description
    fun getRWSDescription(forCard: Int): String? {
        // Uses a raw SQL string instead of query(), but the rank rule and the reversed cutoff are
        // the same as in the other upright-only getters.
        val isReversed = forCard > 78
        if (isReversed) return null
        val cursor = cardsData.rawQuery(
            "SELECT rws FROM $mainTableName WHERE rank=${forCard - 1}",
            null
        )
        cursor?.use {
            if (it.moveToFirst()){
                return it.getString(it.getColumnIndex("rws"))
            } else {
                return null
            }
        }
        return null
    }

    /**
     * Combines three lookups into a DailyDescriptionModel; for reversed ids getCardDailyDesc is
     * always null, so the text falls back to the short dark advice.
     */
    fun getDailyDescription(cardId: Int): DailyDescriptionModel {
        return DailyDescriptionModel(
            getCardTitle(cardId) ?: "",
            getCardKeywords(cardId) ?: listOf(),
            getCardDailyDesc(cardId) ?: getCardAdvice(cardId)
        )
    }

    companion object {

        /**
         * Lazily created and cached for the process, so every caller shares one connection and one
         * table choice.
         */
        private var instance: CardsDataDatabase? = null
        /**
         * This number is compared with the stored version; any difference, higher or lower, makes
         * the asset copy run again.
         */
        private const val DB_VERSION = 28

        fun getInstance(context: Context): CardsDataDatabase {
            if (instance == null) {
                // The application context is stored so the cached instance does not keep an
                // activity or other short-lived context.
                instance = CardsDataDatabase(context.applicationContext)
            }
            return instance!!
        }

        /**
         * Must finish before the first getInstance call, since the constructor opens the copied
         * file; the work runs on the IO dispatcher so callers can start it from the main thread.
         */
        suspend fun copyDatabaseIfNeeded(context: Context) {
            withContext(Dispatchers.IO) {
                val cardsDataDb = File(context.filesDir, "cards_data.db")
                val currentDBVersion = CardsDataPrefs.getCurrentCardsDatabaseVersion(context)
                if(currentDBVersion != DB_VERSION){
                    val inputStream = context.assets.open("cards_data.db")
                    val outStream = FileOutputStream(cardsDataDb)
                    // The bundled asset overwrites any existing file in filesDir, so local changes
                    // to that file do not survive a version change.
                    inputStream.copyTo(outStream)
                    outStream.flush()
                    outStream.close()
                    inputStream.close()
                    // The version is saved only after the copy and closes complete, so if an
                    // exception stops the copy, the next call tries again.
                    CardsDataPrefs.setCurrentCardsDatabaseVersion(context, DB_VERSION)
                }
            }
        }
    }

}
