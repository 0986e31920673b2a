/*
 * Reads and deletes cached spread history in AppClass.db, picking the cache list by spread type.
 * Deletions run on Dispatchers.Default in the process-wide lifecycle scope, then call the caller's
 * callback on the main thread, so that callback may touch UI.
 */
package zennetro.tarotdivinations.history.old.repository

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import zennetro.tarotdivination.core.database.models.SpreadTypes
import zennetro.tarotdivination.core.database.models.journal.LoadSpreadItem
import zennetro.tarotdivinations.app.AppClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PreRepository {
    fun getCachedSpreadByType(type: SpreadTypes): List<LoadSpreadItem> {
        // Any type without its own branch reads oneCachedSpreads.
        return when (type) {
            SpreadTypes.THREE -> AppClass.db.threeCacheSpreads
            SpreadTypes.RELATIONSHIPS -> AppClass.db.relCacheSpreads
            SpreadTypes.CHAKRAS -> AppClass.db.chakrasCachedSpreads
            SpreadTypes.PERSON -> AppClass.db.personCachedSpreads
            else -> AppClass.db.oneCachedSpreads
        }
    }

    /**
     * The returned Job runs in the process scope, so it outlives the calling screen; onSuccess
     * runs only if the delete completes without throwing.
     */
    fun deleteRow(spreadType: SpreadTypes, id: Int, onSuccess: () -> Unit): Job =
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.Default) {
            AppClass.db.deleteCacheBy(id, spreadType)
            withContext(Dispatchers.Main) {
                onSuccess.invoke()
            }
        }

    /**
     * Removes every cached entry for the given type rather than a single row, with the same
     * main-thread callback handoff as deleteRow.
     */
    fun clearHistory(spreadType: SpreadTypes, onSuccess: () -> Unit): Job =
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.Default) {
            AppClass.db.deleteAllCacheIn(spreadType)
            withContext(Dispatchers.Main) {
                onSuccess.invoke()
            }
        }
}
