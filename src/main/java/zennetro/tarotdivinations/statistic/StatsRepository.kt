/*
 * Records drawn card ids into a statistic table and reads aggregate figures back from it. Writes
 * go through the companion's saveCard overloads, which pass the id to SQLiteMain.saveItemForStats
 * in an IO coroutine and only print failures. Reads are instance methods that fill a SQL template
 * with time bounds via String.format, run it on the readable database and turn the single result
 * row into a card id or a count. Each read has a one-bound form (date after from) and a two-bound
 * form (date strictly between from and to). Card categories are picked out by the id ranges in the
 * *_QUERY_PART fragments.
 */
package zennetro.tarotdivinations.statistic

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import zennetro.tarotdivination.core.database.SQLiteMain
import zennetro.tarotdivinations.app.AppClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * An instance holds only the database handle and fixed query strings, so no method call depends on
 * an earlier one.
 */
class StatsRepository {

    /**
     * Taken from AppClass when the repository is built; the companion functions have no instance,
     * so they read AppClass.db directly instead.
     */
    private val db: SQLiteMain = AppClass.db

    /**
     * Writes live here so a caller can record a draw without building a repository; each returns
     * its Job, which a caller may join to wait for the insert.
     */
    companion object {
        fun saveCard(cardId: Int): Job {
            // Each call makes a new scope bound to the main dispatcher, but the launch below moves
            // the work onto Dispatchers.IO, so the write never runs on the main thread.
            val scope = MainScope()
            return scope.launch(Dispatchers.IO) {
                try {
                    AppClass.db.saveItemForStats(cardId)
                } catch (e: Exception) {
                    // The exception is printed and dropped, so the Job still completes normally
                    // and the caller gets no sign that the save failed.
                    e.printStackTrace()
                }
            }
        }

        /**
         * Accepts an id mixed with other characters and keeps only its digits before saving.
         */
        fun saveCard(cardId: String): Job {
            // Uses the scope shared by the whole process instead of creating a new MainScope for
            // each call.
            val scope = ProcessLifecycleOwner.get().lifecycleScope
            return scope.launch(Dispatchers.IO) {
                try {
                    // Example: "c12r" keeps "12" and saves 12, and "a1b2c3" joins to 123; a minus
                    // sign is dropped too, so "-5" saves 5; input with no digits, or a digit run
                    // past Int range such as "99999999999", makes toIntOrNull return null and
                    // nothing is saved.
                    Regex("\\D").replace(cardId, "").toIntOrNull()?.let {
                        AppClass.db.saveItemForStats(it)
                    }
                } catch (e: Exception) {
                    // Catches failures from the database call; parse problems never reach here
                    // because toIntOrNull returns null instead of throwing.
                    e.printStackTrace()
                }
            }
        }
    }

    // Card ids below 79 are upright cards, ids above 78 are their reversed versions.
    private val CUPS_QUERY_PART = "((card > 36 AND card" +
            " < 51) OR (card > 114 AND card < 129))"

    /**
     * Swords: upright 51..64, reversed 129..142; each suit's reversed range is its upright range
     * plus 78, e.g. 51 + 78 = 129 and 64 + 78 = 142, and the cups fragment above follows the same
     * rule (37..50 and 115..128).
     */
    private val SWORDS_QUERY_PART = "((card > 50 AND card" +
            " < 65) OR (card > 128 AND card < 143))"

    /**
     * Pentacles: upright 65..78; the reversed side has no upper bound, so every id above 142 falls
     * here.
     */
    private val PENTACLES_QUERY_PART = "((card > 64 AND card" +
            " < 79) OR card > 142)"

    /**
     * Wands: upright 23..36, reversed 101..114 (23 + 78 = 101, 36 + 78 = 114).
     */
    private val WANDS_QUERY_PART = "((card > 22 AND card" +
            " < 37) OR (card > 100 AND card < 115))"

    /**
     * Major arcana: every id below 23 plus 79..100; this fragment and the four suit fragments
     * together cover each integer id exactly once.
     */
    private val MAJOR_ARCANA_QUERY_PART = "(card < 23" +
            " OR (card > 78 AND card < 101))"

    /**
     * Templates use the positional specifiers %1$d and %2$d. GROUP BY card with ORDER BY COUNT(*)
     * DESC LIMIT 1 leaves the most frequent id; when counts tie, the query does not fix which id
     * is returned.
     */
    private val queryMostMajorCard = "SELECT card FROM statistic WHERE date" +
            " > %1\$d AND $MAJOR_ARCANA_QUERY_PART" +
            " GROUP BY card ORDER BY COUNT(*) DESC LIMIT 1"

    /**
     * Both bounds are exclusive: with from = 100 and to = 200 the clause reads "(date > 100 AND
     * date < 200)", so a row dated exactly 100 or 200 is left out.
     */
    private val queryMostMajorCardTo = "SELECT card FROM statistic WHERE (date" +
            " > %1\$d AND date < %2\$d) AND $MAJOR_ARCANA_QUERY_PART" +
            " GROUP BY card ORDER BY COUNT(*) DESC LIMIT 1"

    /**
     * Equals the union of the four suit fragments: 23..78 for upright cards and everything above
     * 100 for reversed ones.
     */
    private val MINOR_ARCANA_QUERY_PART = "((card > 22 AND card" +
            " < 79) OR card > 100)"

    private val queryMostMinorCard = "SELECT card FROM statistic WHERE date" +
            " > %1\$d AND $MINOR_ARCANA_QUERY_PART" +
            " GROUP BY card ORDER BY COUNT(*) DESC LIMIT 1"

    private val queryMostMinorCardTo = "SELECT card FROM statistic WHERE (date" +
            " > %1\$d AND date < %2\$d) AND $MINOR_ARCANA_QUERY_PART" +
            " GROUP BY card ORDER BY COUNT(*) DESC LIMIT 1"

    /**
     * Upright and reversed templates split only at 78/79 and use no suit fragment; between them
     * they match every id.
     */
    private val queryMostUprightCard = "SELECT card FROM statistic" +
            " WHERE date > %1\$d AND card < 79 " +
            " GROUP BY card ORDER BY COUNT(*) DESC LIMIT 1"

    private val queryMostUprightCardTo = "SELECT card FROM statistic" +
            " WHERE (date > %1\$d AND date < %2\$d) AND card < 79 " +
            " GROUP BY card ORDER BY COUNT(*) DESC LIMIT 1"

    private val queryMostReversedCard = "SELECT card FROM statistic" +
            " WHERE date > %1\$d AND card > 78" +
            " GROUP BY card ORDER BY COUNT(*) DESC LIMIT 1"

    private val queryMostReversedCardTo = "SELECT card FROM statistic" +
            " WHERE (date > %1\$d AND date < %2\$d) AND card > 78" +
            " GROUP BY card ORDER BY COUNT(*) DESC LIMIT 1"

    /**
     * Suit templates differ from one another only in the fragment they embed.
     */
    private val queryMostCupsCard = "SELECT card FROM statistic WHERE date" +
            " > %1\$d AND $CUPS_QUERY_PART" +
            " GROUP BY card ORDER BY COUNT(*) DESC LIMIT 1"

    private val queryMostCupsCardTo = "SELECT card FROM statistic WHERE (date" +
            " > %1\$d AND date < %2\$d) AND $CUPS_QUERY_PART" +
            " GROUP BY card ORDER BY COUNT(*) DESC LIMIT 1"

    private val queryMostSwordsCard = "SELECT card FROM statistic WHERE date" +
            " > %1\$d AND $SWORDS_QUERY_PART" +
            " GROUP BY card ORDER BY COUNT(*) DESC LIMIT 1"

    private val queryMostSwordsCardTo = "SELECT card FROM statistic WHERE (date" +
            " > %1\$d AND date < %2\$d) AND $SWORDS_QUERY_PART" +
            " GROUP BY card ORDER BY COUNT(*) DESC LIMIT 1"

    private val queryMostPentaclesCard = "SELECT card FROM statistic WHERE date" +
            " > %1\$d AND $PENTACLES_QUERY_PART" +
            " GROUP BY card ORDER BY COUNT(*) DESC LIMIT 1"

    private val queryMostPentaclesCardTo = "SELECT card FROM statistic WHERE (date" +
            " > %1\$d AND date < %2\$d) AND $PENTACLES_QUERY_PART" +
            " GROUP BY card ORDER BY COUNT(*) DESC LIMIT 1"

    private val queryMostWandsCard = "SELECT card FROM statistic WHERE date" +
            " > %1\$d AND $WANDS_QUERY_PART" +
            " GROUP BY card ORDER BY COUNT(*) DESC LIMIT 1"

    private val queryMostWandsCardTo = "SELECT card FROM statistic WHERE (date" +
            " > %1\$d AND date < %2\$d) AND $WANDS_QUERY_PART" +
            " GROUP BY card ORDER BY COUNT(*) DESC LIMIT 1"

    /**
     * The count templates use an aggregate with no GROUP BY, so SQLite returns one row even when
     * nothing matches, holding 0; count(card) skips rows whose card is NULL.
     */
    private val queryMajorCardsAppear = "SELECT count(card) FROM statistic WHERE date" +
            " > %1\$d AND $MAJOR_ARCANA_QUERY_PART"

    private val queryMajorCardsAppearTo = "SELECT count(card) FROM statistic WHERE (date" +
            " > %1\$d AND date < %2\$d) AND $MAJOR_ARCANA_QUERY_PART"

    private val queryMinorCardsAppear = "SELECT count(card) FROM statistic WHERE date" +
            " > %1\$d AND $MINOR_ARCANA_QUERY_PART"

    private val queryMinorCardsAppearTo = "SELECT count(card) FROM statistic WHERE (date" +
            " > %1\$d AND date < %2\$d) AND $MINOR_ARCANA_QUERY_PART"

    private val queryUprightCardsAppear = "SELECT count(card) FROM statistic" +
            " WHERE date > %1\$d AND card < 79"

    /**
     * Same filter as the one-bound upright count, with an extra exclusive upper bound on date.
     */
    private val queryUprightCardsAppearTo = "SELECT count(card) FROM statistic" +
            " WHERE (date > %1\$d  AND date < %2\$d) AND card < 79"

    private val queryReversedCardsAppear = "SELECT count(card) FROM statistic" +
            " WHERE date > %1\$d AND card > 78"

    private val queryReversedCardsAppearTo = "SELECT count(card) FROM statistic" +
            " WHERE (date > %1\$d AND date < %2\$d) AND card > 78"

    private val queryCupsCardsAppear = "SELECT count(card) FROM statistic WHERE date" +
            " > %1\$d AND $CUPS_QUERY_PART"

    private val queryCupsCardsAppearTo = "SELECT count(card) FROM statistic WHERE (date" +
            " > %1\$d AND date < %2\$d) AND $CUPS_QUERY_PART"

    private val querySwordsCardsAppear = "SELECT count(card) FROM statistic WHERE date" +
            " > %1\$d AND $SWORDS_QUERY_PART"

    private val querySwordsCardsAppearTo = "SELECT count(card) FROM statistic WHERE (date" +
            " > %1\$d AND date < %2\$d) AND $SWORDS_QUERY_PART"

    private val queryPentaclesCardsAppear = "SELECT count(card) FROM statistic WHERE date" +
            " > %1\$d AND $PENTACLES_QUERY_PART"

    private val queryPentaclesCardsAppearTo = "SELECT count(card) FROM statistic WHERE (date" +
            " > %1\$d AND date < %2\$d) AND $PENTACLES_QUERY_PART"

    private val queryWandsCardsAppear = "SELECT count(card) FROM statistic WHERE date" +
            " > %1\$d AND $WANDS_QUERY_PART"

    private val queryWandsCardsAppearTo = "SELECT count(card) FROM statistic WHERE (date" +
            " > %1\$d AND date < %2\$d) AND $WANDS_QUERY_PART"

    /**
     * Builds its query inline with no category filter, so it returns the most frequent id of any
     * kind after from, or null when no row is later. Locale.US keeps the formatted digits ASCII
     * whatever the device locale, and because from is a Long formatted with %d, only a number
     * enters the SQL text.
     */
    fun getOverallCard(from: Long): Int? {
        return db.readableDatabase.rawQuery(String.format(Locale.US, "SELECT card FROM statistic WHERE date" +
                " > %d GROUP BY card ORDER BY COUNT(*) DESC LIMIT 1", from), null).use { c ->
            return if (c.moveToFirst()) c.getInt(c.getColumnIndex("card")) else null
        }
    }

    /**
     * Same lookup bounded on both sides; when from >= to no date can satisfy both tests and null
     * comes back.
     */
    fun getOverallCard(from: Long, to: Long): Int? {
        return db.readableDatabase.rawQuery(String.format(Locale.US, "SELECT card FROM statistic WHERE date >" +
                " %d AND date < %d GROUP BY card ORDER BY COUNT(*) DESC LIMIT 1", from, to), null).use { c ->
            return if (c.moveToFirst()) c.getInt(c.getColumnIndex("card")) else null
        }
    }

    /**
     * The Most getters share one pattern: format the template, run it synchronously on the
     * caller's thread, and read the card column of the first row; use closes the cursor even on
     * the return from inside the block.
     */
    fun getMostMajorCard(from: Long): Int? {
        db.readableDatabase.rawQuery(String.format(Locale.US, queryMostMajorCard, from), null).use { c ->
            return if (c.moveToFirst()) c.getInt(c.getColumnIndex("card")) else null
        }
    }

    fun getMostMajorCard(from: Long, to: Long): Int? {
        db.readableDatabase.rawQuery(String.format(Locale.US, queryMostMajorCardTo, from, to), null).use { c ->
            return if (c.moveToFirst()) c.getInt(c.getColumnIndex("card")) else null
        }
    }

    /**
     * Can return an id from any suit, upright or reversed, because the minor fragment spans all
     * four suits.
     */
    fun getMostMinorCard(from: Long): Int? {
        db.readableDatabase.rawQuery(String.format(Locale.US, queryMostMinorCard, from), null).use { c ->
            return if (c.moveToFirst()) c.getInt(c.getColumnIndex("card")) else null
        }
    }

    fun getMostMinorCard(from: Long, to: Long): Int? {
        db.readableDatabase.rawQuery(String.format(Locale.US, queryMostMinorCardTo, from, to), null).use { c ->
            return if (c.moveToFirst()) c.getInt(c.getColumnIndex("card")) else null
        }
    }

    fun getMostUprightCard(from: Long): Int? {
        db.readableDatabase.rawQuery(String.format(Locale.US, queryMostUprightCard, from), null).use { c ->
            return if (c.moveToFirst()) c.getInt(c.getColumnIndex("card")) else null
        }
    }

    fun getMostUprightCard(from: Long, to: Long): Int? {
        db.readableDatabase.rawQuery(String.format(Locale.US, queryMostUprightCardTo, from, to), null).use { c ->
            return if (c.moveToFirst()) c.getInt(c.getColumnIndex("card")) else null
        }
    }

    /**
     * Any id returned here is above 78; subtracting 78 gives the matching upright id under the
     * range scheme of the fragments.
     */
    fun getMostReversedCard(from: Long): Int? {
        db.readableDatabase.rawQuery(String.format(Locale.US, queryMostReversedCard, from), null).use { c ->
            return if (c.moveToFirst()) c.getInt(c.getColumnIndex("card")) else null
        }
    }

    fun getMostReversedCard(from: Long, to: Long): Int? {
        db.readableDatabase.rawQuery(String.format(Locale.US, queryMostReversedCardTo, from, to), null).use { c ->
            return if (c.moveToFirst()) c.getInt(c.getColumnIndex("card")) else null
        }
    }

    /**
     * Returns null, not 0, when no cups card falls in the window, so callers must handle the
     * missing case.
     */
    fun getMostCupsCard(from: Long): Int? {
        db.readableDatabase.rawQuery(String.format(Locale.US, queryMostCupsCard, from), null).use { c ->
            return if (c.moveToFirst()) c.getInt(c.getColumnIndex("card")) else null
        }
    }

    fun getMostCupsCard(from: Long, to: Long): Int? {
        db.readableDatabase.rawQuery(String.format(Locale.US, queryMostCupsCardTo, from, to), null).use { c ->
            return if (c.moveToFirst()) c.getInt(c.getColumnIndex("card")) else null
        }
    }

    fun getMostSwordsCard(from: Long): Int? {
        db.readableDatabase.rawQuery(String.format(Locale.US, queryMostSwordsCard, from), null).use { c ->
            return if (c.moveToFirst()) c.getInt(c.getColumnIndex("card")) else null
        }
    }

    fun getMostSwordsCard(from: Long, to: Long): Int? {
        db.readableDatabase.rawQuery(String.format(Locale.US, queryMostSwordsCardTo, from, to), null).use { c ->
            return if (c.moveToFirst()) c.getInt(c.getColumnIndex("card")) else null
        }
    }

    /**
     * Because the reversed pentacles range is open-ended, an id above 142 can be returned here.
     */
    fun getMostPentaclesCard(from: Long): Int? {
        db.readableDatabase.rawQuery(String.format(Locale.US, queryMostPentaclesCard, from), null).use { c ->
            return if (c.moveToFirst()) c.getInt(c.getColumnIndex("card")) else null
        }
    }

    fun getMostPentaclesCard(from: Long, to: Long): Int? {
        db.readableDatabase.rawQuery(String.format(Locale.US, queryMostPentaclesCardTo, from, to), null).use { c ->
            return if (c.moveToFirst()) c.getInt(c.getColumnIndex("card")) else null
        }
    }

    fun getMostWandsCard(from: Long): Int? {
        db.readableDatabase.rawQuery(String.format(Locale.US, queryMostWandsCard, from), null).use { c ->
            return if (c.moveToFirst()) c.getInt(c.getColumnIndex("card")) else null
        }
    }

    fun getMostWandsCard(from: Long, to: Long): Int? {
        db.readableDatabase.rawQuery(String.format(Locale.US, queryMostWandsCardTo, from, to), null).use { c ->
            return if (c.moveToFirst()) c.getInt(c.getColumnIndex("card")) else null
        }
    }

    /**
     * The Appear getters return 0 instead of null; the else branch covers only a cursor with no
     * rows, since the aggregate otherwise always yields one row.
     */
    fun getMajorCardsAppear(from: Long): Int {
        db.readableDatabase.rawQuery(String.format(Locale.US, queryMajorCardsAppear, from), null).use { c ->
            return if (c.moveToFirst()) c.getInt(0) else 0
        }
    }

    fun getMajorCardsAppear(from: Long, to: Long): Int {
        db.readableDatabase.rawQuery(String.format(Locale.US, queryMajorCardsAppearTo, from, to), null).use { c ->
            return if (c.moveToFirst()) c.getInt(0) else 0
        }
    }

    /**
     * For the same bounds, the major count plus this minor count equals the number of rows with a
     * non-null card in the window.
     */
    fun getMinorCardsAppear(from: Long): Int {
        db.readableDatabase.rawQuery(String.format(Locale.US, queryMinorCardsAppear, from), null).use { c ->
            return if (c.moveToFirst()) c.getInt(0) else 0
        }
    }

    fun getMinorCardsAppear(from: Long, to: Long): Int {
        db.readableDatabase.rawQuery(String.format(Locale.US, queryMinorCardsAppearTo, from, to), null).use { c ->
            return if (c.moveToFirst()) c.getInt(0) else 0
        }
    }

    /**
     * Likewise, the upright and reversed counts for the same bounds add up to that same total.
     */
    fun getUprightCardsAppear(from: Long): Int {
        db.readableDatabase.rawQuery(String.format(Locale.US, queryUprightCardsAppear, from), null).use { c ->
            return if (c.moveToFirst()) c.getInt(0) else 0
        }
    }

    fun getUprightCardsAppear(from: Long, to: Long): Int {
        db.readableDatabase.rawQuery(String.format(Locale.US, queryUprightCardsAppearTo, from, to), null).use { c ->
            return if (c.moveToFirst()) c.getInt(0) else 0
        }
    }

    fun getReversedCardsAppear(from: Long): Int {
        db.readableDatabase.rawQuery(String.format(Locale.US, queryReversedCardsAppear, from), null).use { c ->
            return if (c.moveToFirst()) c.getInt(0) else 0
        }
    }

    fun getReversedCardsAppear(from: Long, to: Long): Int {
        db.readableDatabase.rawQuery(String.format(Locale.US, queryReversedCardsAppearTo, from, to), null).use { c ->
            return if (c.moveToFirst()) c.getInt(0) else 0
        }
    }

    /**
     * Counts rows, not distinct cards, so a cups card drawn three times adds 3.
     */
    fun getCupsCardsAppear(from: Long): Int {
        db.readableDatabase.rawQuery(String.format(Locale.US, queryCupsCardsAppear, from), null).use { c ->
            return if (c.moveToFirst()) c.getInt(0) else 0
        }
    }

    fun getCupsCardsAppear(from: Long, to: Long): Int {
        db.readableDatabase.rawQuery(String.format(Locale.US, queryCupsCardsAppearTo, from, to), null).use { c ->
            return if (c.moveToFirst()) c.getInt(0) else 0
        }
    }

    fun getSwordsCardsAppear(from: Long): Int {
        db.readableDatabase.rawQuery(String.format(Locale.US, querySwordsCardsAppear, from), null).use { c ->
            return if (c.moveToFirst()) c.getInt(0) else 0
        }
    }

    fun getSwordsCardsAppear(from: Long, to: Long): Int {
        db.readableDatabase.rawQuery(String.format(Locale.US, querySwordsCardsAppearTo, from, to), null).use { c ->
            return if (c.moveToFirst()) c.getInt(0) else 0
        }
    }

    /**
     * Counts every stored id above 142, because the reversed pentacles range has no upper bound.
     */
    fun getPentaclesCardsAppear(from: Long): Int {
        db.readableDatabase.rawQuery(String.format(Locale.US, queryPentaclesCardsAppear, from), null).use { c ->
            return if (c.moveToFirst()) c.getInt(0) else 0
        }
    }

    fun getPentaclesCardsAppear(from: Long, to: Long): Int {
        db.readableDatabase.rawQuery(String.format(Locale.US, queryPentaclesCardsAppearTo, from, to), null).use { c ->
            return if (c.moveToFirst()) c.getInt(0) else 0
        }
    }

    fun getWandsCardsAppear(from: Long): Int {
        db.readableDatabase.rawQuery(String.format(Locale.US, queryWandsCardsAppear, from), null).use { c ->
            return if (c.moveToFirst()) c.getInt(0) else 0
        }
    }

    /**
     * As in every two-bound getter, from fills %1$d and to fills %2$d; swapping them makes the
     * window empty and the result 0.
     */
    fun getWandsCardsAppear(from: Long, to: Long): Int {
        db.readableDatabase.rawQuery(String.format(Locale.US, queryWandsCardsAppearTo, from, to), null).use { c ->
            return if (c.moveToFirst()) c.getInt(0) else 0
        }
    }
}
