/*
 * Reads saved freestyle spreads from the shared AppClass.db, loads a spread's saved preview image
 * by id, and deletes one freestyle entry or all of them. Callbacks run on the main thread.
 * Deletions are launched in the process-wide lifecycle scope, so they are not cancelled when the
 * calling screen ends.
 */
package zennetro.tarotdivinations.history.old.repository

import android.content.Context
import android.graphics.Bitmap

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope

import zennetro.tarotdivination.core.database.models.SpreadTypes
import zennetro.tarotdivination.core.database.models.journal.FreestyleSpreadItem
import zennetro.tarotdivinations.app.AppClass
import zennetro.tarotdivinations.history.old.SaveHistoryPreviewHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FreestyleRepository(
    private val context: Context
) {
    /**
     * There is no backing field, so every read queries the database again.
     */
    val freestyleSavedSpreads: List<FreestyleSpreadItem>
        get() = AppClass.db.getFreestyleCachedSpreads()

    suspend fun getFreestylePreviewFor(id: Int, onResult: (Bitmap?) -> Unit) {
        // The preview is read on the IO dispatcher. The callback then runs on Main and may receive
        // null.
        val previewResult = withContext(Dispatchers.IO) { SaveHistoryPreviewHelper.getSavedPreview(context, SpreadTypes.FREESTYLE.name, id) }

        withContext(Dispatchers.Main) { onResult(previewResult) }
    }

    fun delete(id: Int, onSuccess: () -> Unit) =
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            AppClass.db.deleteCacheBy(id, SpreadTypes.FREESTYLE)

            withContext(Dispatchers.Main) {
                onSuccess()
            }
        }

    /**
     * Unlike delete, this gives the caller no completion callback.
     */
    fun deleteAll() =
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            AppClass.db.deleteAllCacheIn(SpreadTypes.FREESTYLE)
        }
}
