/*
 * Loads, updates and deletes saved tarot journal entries by sending each request to the SQLiteMain
 * database according to the spread type or the record's runtime class. Reads return one list per
 * spread kind, or all kinds merged, sorted newest first. Writes and deletes look at the concrete
 * JournalRecord subclass to pick the matching database call. Every public method is a suspend
 * function that moves its database work onto Dispatchers.Default.
 */
package zennetro.tarotdivinations.journal.repository

import android.content.Context

import zennetro.tarotdivination.core.database.SQLiteMain
import zennetro.tarotdivination.core.database.models.SpreadTypes
import zennetro.tarotdivination.core.database.models.journal.FreestyleSpreadItem
import zennetro.tarotdivination.core.database.models.journal.JournalRecord
import zennetro.tarotdivination.core.database.models.journal.MySpreadResultModel
import zennetro.tarotdivination.core.database.models.journal.records.ChakraCardsRecord
import zennetro.tarotdivination.core.database.models.journal.records.OneCardRecord
import zennetro.tarotdivination.core.database.models.journal.records.PersonCardsRecord
import zennetro.tarotdivination.core.database.models.journal.records.RelCardsRecord
import zennetro.tarotdivination.core.database.models.journal.records.ThreeCardsRecord
import zennetro.tarotdivination.core.database.models.myreadings.MyReadingModel
import zennetro.tarotdivinations.journal.model.JournalSpreadType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReadingJournalRepository(context: Context) {

    /**
     * Every read, update and delete in this class goes through this one database object, obtained
     * from SQLiteMain.getINSTANCE with the context passed to the constructor.
     */
    private val db: SQLiteMain = SQLiteMain.getINSTANCE(context)

    /**
     * Picks the list or lists for the requested type, then sorts them. spreadId is only read for
     * MYSPREAD, where null means the results of every user spread.
     */
    suspend fun getJournalData(
        type: JournalSpreadType,
        spreadId: Int? = null,
    ): List<JournalRecord> = withContext(Dispatchers.Default) {
        val list = when (type) {
            JournalSpreadType.ONE -> {
                getOneSpreadModels()
            }

            JournalSpreadType.THREE -> {
                getThreeSpreadModels()
            }

            JournalSpreadType.PERSON -> {
                getPersonSpreadModels()
            }

            JournalSpreadType.CHAKRA -> {
                getChakraSpreadModels()
            }

            JournalSpreadType.RELATIONSHIPS -> {
                getRelSpreadModels()
            }

            JournalSpreadType.MYSPREAD -> {
                getMySpreadModels(spreadId)
            }

            JournalSpreadType.FREESTYLE -> {
                getFreestyleModels()
            }

            JournalSpreadType.MYREADING -> {
                getSavedReadingsWOItems()
            }

            // Joins the eight lists in the order written. getMySpreadModels is called here without
            // an argument, so any spreadId passed in is ignored and the results of every user
            // spread are included.
            JournalSpreadType.ALL -> {
                getOneSpreadModels() + getThreeSpreadModels() + getPersonSpreadModels() +
                        getChakraSpreadModels() + getRelSpreadModels() + getMySpreadModels() +
                        getFreestyleModels() + getSavedReadingsWOItems()
            }
        }
        // Newest first. Kotlin's sortedByDescending is a stable sort, so two records with the same
        // saveDate keep the order in which they were joined above.
        list.sortedByDescending { it.saveDate }
    }

    private fun getOneSpreadModels(): List<JournalRecord> = db.oneSavedSpreads

    private fun getThreeSpreadModels(): List<JournalRecord> = db.threeSavedSpreads

    private fun getRelSpreadModels(): List<JournalRecord> = db.relSavedSpreads

    private fun getPersonSpreadModels(): List<JournalRecord> = db.personSavedSpreads

    private fun getChakraSpreadModels(): List<JournalRecord> = db.chakrasSavedSpreads

    private fun getFreestyleModels(): List<JournalRecord> = db.freestyleSavedSpreads

    /**
     * With an id, only that spread's results are loaded, for example spreadId = 5 calls
     * getMySpreadsResults(5). With null, the method reads the mySpreadsResults property instead.
     */
    private fun getMySpreadModels(spreadId: Int? = null): List<JournalRecord> {
        return if (spreadId == null) db.mySpreadsResults else db.getMySpreadsResults(spreadId)
    }

    private fun getSavedReadingsWOItems(): List<JournalRecord> = db.savedReadingsWOItems

    /**
     * Chooses the update call from the record's runtime class. Each of the eight subclasses has
     * its own update method on SQLiteMain.
     */
    suspend fun updateSpreadData(record: JournalRecord): Unit = withContext(Dispatchers.Default) {
        when (record) {
            is OneCardRecord -> db.updateOneSpread(record)
            is ThreeCardsRecord -> db.updateThreeSpread(record)
            is RelCardsRecord -> db.updateRelSpread(record)
            is ChakraCardsRecord -> db.updateChakraSpread(record)
            is PersonCardsRecord -> db.updatePersonSpread(record)
            is FreestyleSpreadItem -> db.updateFreestyleSpread(record)
            is MySpreadResultModel -> db.updateMySpreadResult(record)
            is MyReadingModel -> db.updateMyReadingResult(record)
        }
    }

    /**
     * The six built-in spread kinds share deleteBy, which takes the record id and a SpreadTypes
     * tag. User spread results and saved readings have their own delete methods, which take only
     * the id.
     */
    suspend fun deleteSpreadData(record: JournalRecord): Unit = withContext(Dispatchers.Default) {
        when (record) {
            is OneCardRecord -> db.deleteBy(record.id, SpreadTypes.ONE)
            is ThreeCardsRecord -> db.deleteBy(record.id, SpreadTypes.THREE)
            is RelCardsRecord -> db.deleteBy(record.id, SpreadTypes.RELATIONSHIPS)
            is ChakraCardsRecord -> db.deleteBy(record.id, SpreadTypes.CHAKRAS)
            is PersonCardsRecord -> db.deleteBy(record.id, SpreadTypes.PERSON)
            is FreestyleSpreadItem -> db.deleteBy(record.id, SpreadTypes.FREESTYLE)
            is MySpreadResultModel -> db.deleteMySpreadResult(record.id)
            is MyReadingModel -> db.deleteReading(record.id)
        }
    }

}
