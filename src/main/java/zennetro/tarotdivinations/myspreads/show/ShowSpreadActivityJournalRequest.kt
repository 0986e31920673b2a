/*
 * Rebuilds a saved spread from a journal record: its items load on the IO dispatcher, then they
 * are placed, the interface is cleared and the spread is marked filled.
 */
package zennetro.tarotdivinations.myspreads.show

import zennetro.tarotdivination.core.database.models.journal.JournalRecord
import zennetro.tarotdivination.core.database.models.journal.MySpreadResultModel
import zennetro.tarotdivination.core.database.toMySpreadItem

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ShowSpreadActivity.loadJournalRecord(journalItem: JournalRecord) {
    val savedItems = withContext(Dispatchers.IO) {
        // Callers must pass a MySpreadResultModel, because any other JournalRecord fails this
        // cast.
        vm.getSavedSpreadItems((journalItem as MySpreadResultModel).id)
    }
    val mySpreadItems = savedItems.map { it.toMySpreadItem() }
    fillSpreadPlaces(mySpreadItems)
    initClearInterface()
    isSpreadFilled = true
}
