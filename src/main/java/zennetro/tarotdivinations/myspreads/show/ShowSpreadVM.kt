/*
 * Holds the spread screen's save state: a cached journal draft and the id of the history row for
 * the current spread. saveSpread writes the journal entry off the main thread and drops the draft
 * only when the write succeeds. saveMySpreadHistory inserts a history row in viewModelScope and
 * remembers its id, which updateMySpreadHistory needs in order to overwrite that same row.
 * clearHistoryId forgets the id, so updates are ignored until another history save has finished.
 */
package zennetro.tarotdivinations.myspreads.show

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import zennetro.tarotdivination.core.database.SQLiteMain
import zennetro.tarotdivinations.journal.model.JournalEditModel
import zennetro.tarotdivinations.myspreadhistory.models.MySpreadItemResult
import zennetro.tarotdivinations.myspreadhistory.repository.MSHistoryRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShowSpreadVM(app: Application): AndroidViewModel(app) {

    private val db = SQLiteMain.getINSTANCE(app)
    /**
     * Draft kept while the journal editor is collapsed; it survives a failed save and is cleared
     * by a successful one.
     */
    private var journalCache: JournalEditModel? = null
    /**
     * Set only inside the saveMySpreadHistory coroutine, so it stays null until that insert
     * completes.
     */
    private var historyId: Int? = null
    private val historyRepository: MSHistoryRepository = MSHistoryRepository(app)

    /**
     * Returns false instead of throwing when the database write fails, and the draft then stays in
     * the cache.
     */
    suspend fun saveSpread(spreadId: Int, jRecord: JournalEditModel, items: List<MySpreadItemResult>): Boolean{
        return try{
            withContext(Dispatchers.IO){
                db.saveMySpreadResultJournal(
                    spreadId,
                    jRecord.title,
                    jRecord.description,
                    items
                )
            }
            journalCache = null
            true
        } catch (e: Exception){
            e.printStackTrace()
            false
        }
    }

    /**
     * A null title becomes an empty string, while a null note is passed through as null.
     */
    fun getCustomRecord(title: String?, note: String?) = JournalEditModel(title ?: "", note)

    fun setJournalRecordCache(journalEditModel: JournalEditModel?){
        this.journalCache = journalEditModel
    }

    fun getCollapsedRecord() = journalCache

    fun saveMySpreadHistory(spreadId: Int, items: List<MySpreadItemResult>){
        viewModelScope.launch(Dispatchers.IO) {
            try{
                historyId = historyRepository.saveMySpreadHistoryItem(spreadId, items)
            } catch (e: Exception){
                e.printStackTrace()
            }
        }
    }

    fun updateMySpreadHistory(spreadId: Int, items: List<MySpreadItemResult>) {
        // Without an id there is no row to overwrite, so an update made before the first history
        // save finishes is dropped.
        if(historyId == null) return
        viewModelScope.launch(Dispatchers.IO) {
            try{
                historyRepository.saveMySpreadHistoryItemOnConflict(historyId, spreadId, items)
            } catch (e: Exception){
                e.printStackTrace()
            }
        }
    }

    /**
     * Runs on the calling thread, unlike the save methods.
     */
    fun getSavedSpreadItems(spreadId: Int): List<MySpreadItemResult> = db.getMySpreadItemsResults(spreadId)

    fun clearHistoryId(){
        this.historyId = null
    }

}
