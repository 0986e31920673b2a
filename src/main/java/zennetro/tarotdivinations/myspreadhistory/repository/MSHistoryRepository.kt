/*
 * Keeps spread history rows and their preview images in step, writing rows through
 * MySpreadHistoryDatabase and image files through PreviewRepository. Saves run on the caller's
 * thread and return the database's Int result. Deletes launch on this class's Default-dispatcher
 * scope and return the Job so callers can wait. Reads pair each stored row with a pending
 * preview-image request.
 */
package zennetro.tarotdivinations.myspreadhistory.repository

import android.content.Context
import zennetro.tarotdivinations.myspreadhistory.models.MSHistoryRecycleModel
import zennetro.tarotdivinations.myspreadhistory.models.MySpreadHistoryItem
import zennetro.tarotdivinations.myspreadhistory.models.MySpreadItemResult
import zennetro.tarotdivinations.myspreadhistory.repository.database.MySpreadHistoryDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class MSHistoryRepository(context : Context) : CoroutineScope{

    private val db = MySpreadHistoryDatabase(context)
    private val previewRepository = PreviewRepository(context)

    /**
     * SupervisorJob keeps one failed delete from cancelling other coroutines launched on this
     * repository.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Default + SupervisorJob()

    fun saveMySpreadHistoryItem(spreadId: Int, itemsList: List<MySpreadItemResult>) : Int {
        // One clock read feeds both title and date so the two always agree.
        val timeStamp = System.currentTimeMillis()
        return db.saveSpreadHistory(MySpreadHistoryItem(id = null,
            spreadId = spreadId,
            title = DateFormatters.format(timeStamp),
            date = timeStamp,
            items = itemsList
        ))
    }

    /**
     * Unlike saveMySpreadHistoryItem, this passes the caller's id through to saveWithReplace; the
     * title and date are still regenerated from the current time.
     */
    fun saveMySpreadHistoryItemOnConflict(id: Int?, spreadId: Int, itemsList: List<MySpreadItemResult>) : Int {
        val timeStamp = System.currentTimeMillis()
        return db.saveWithReplace(MySpreadHistoryItem(id = id,
            spreadId = spreadId,
            title = DateFormatters.format(timeStamp),
            date = timeStamp,
            items = itemsList
        ))
    }

    suspend fun getMySpreadHistoryItems(spreadId: Int) : List<MSHistoryRecycleModel> {
        return withContext(Dispatchers.Default){
            db.getSpreadHistoryById(spreadId).map {
                // Each row must carry a non-null id or this throws; the preview is handed over as
                // an unawaited Deferred.
                MSHistoryRecycleModel(it, previewRepository.getPreviewRequest(spreadId, it.id!!))
            }
        }
    }

    fun deleteRecord(spreadId: Int, historyId : Int) : Job {
        return launch {
            // The row goes first, then the image file, so a throwing row delete ends the coroutine
            // before the preview is removed.
            db.deleteHistoryRow(spreadId, historyId)
            previewRepository.deletePreview(spreadId, historyId)
        }
    }

    fun clearHistoryForSpread(spreadId: Int) : Job {
        return launch {
            db.clearDataForSpread(spreadId)
            previewRepository.deleteAllPreviewsForSpread(spreadId)
        }
    }

    companion object {

        /**
         * Builds its own database and preview helpers so a spread can be cleared without a
         * repository instance; the work runs on Default under a fresh MainScope.
         */
        fun clearSpread(context: Context, spreadId: Int) : Job {
            return MainScope().launch(Dispatchers.Default) {
                val db = MySpreadHistoryDatabase(context)
                val previewRepository = PreviewRepository(context)
                db.clearDataForSpread(spreadId)
                previewRepository.deleteAllPreviewsForSpread(spreadId)
            }
        }

    }
}
