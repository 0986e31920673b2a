/*
 * Exposes database saves of freestyle spread records and their cache to the UI, running each write
 * on the IO dispatcher, and holds one journal edit model in memory between screens.
 */
package zennetro.tarotdivinations.spreads.freestyle.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import zennetro.tarotdivination.core.database.SQLiteMain
import zennetro.tarotdivination.core.database.models.journal.FreestyleItem
import zennetro.tarotdivinations.journal.model.JournalEditModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FreestyleViewModel(
	app: Application
) : AndroidViewModel(app) {
	
	private val db: SQLiteMain = SQLiteMain.getINSTANCE(app)
	/**
	 * Held only in memory, so it is gone once this ViewModel is cleared.
	 */
	private var journalCache: JournalEditModel? = null
	
	fun saveFreestyleRecord(
		title: String,
		desc: String?,
		items: MutableList<FreestyleItem>,
	) {
		// The call returns at once; the write finishes later off the main thread.
		viewModelScope.launch(Dispatchers.IO) {
			db.saveFreestyleJournal(title, desc, items)
		}
	}
	
	fun saveFreestyleCache(
		items: MutableList<FreestyleItem>,
	) {
		viewModelScope.launch(Dispatchers.IO) {
			db.saveFreestyleCacheJournal(items)
		}
	}
	
	fun setJournalRecordCache(
		journalEditModel: JournalEditModel?,
	) {
		this.journalCache = journalEditModel
	}
	
	/**
	 * Returns whatever setJournalRecordCache last stored, or null before any call.
	 */
	fun getCollapsedRecord(): JournalEditModel? = this.journalCache
	
}
