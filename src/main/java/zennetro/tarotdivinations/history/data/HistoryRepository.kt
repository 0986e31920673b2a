/*
 * Loads tarot reading history for one chosen spread kind, or for all kinds together, and publishes
 * it newest first through a state flow. It reads from two sources: the app database for one-card,
 * three-card and freestyle readings, and a separate database for custom-spread history. Every
 * query reads the shared date range in datesFilter, and all reads and deletes run on the IO
 * dispatcher. Deleting, clearing and changing the filter each finish by calling populate again, so
 * observers of historyFlow get the refreshed list. The flow stays empty until populate or filterBy
 * runs for the first time.
 */
package zennetro.tarotdivinations.history.data

import android.content.Context
import zennetro.tarotdivination.core.database.SQLiteMain
import zennetro.tarotdivination.core.database.models.SpreadTypes
import zennetro.tarotdivinations.history.data.model.HistoryListFilter
import zennetro.tarotdivinations.history.data.model.NewHistorySpreadType
import zennetro.tarotdivinations.history.model.FreestyleHistoryRecord
import zennetro.tarotdivinations.history.model.HistoryModels
import zennetro.tarotdivinations.history.model.MySpreadHistoryRecord
import zennetro.tarotdivinations.history.model.OneCardHistoryRecord
import zennetro.tarotdivinations.history.model.ThreeCardsHistoryRecord
import zennetro.tarotdivinations.myspreadhistory.models.MySpreadHistoryItem
import zennetro.tarotdivinations.myspreadhistory.repository.database.MySpreadHistoryDatabase
import zennetro.tarotdivinations.myspreads.main.repository.PredefinedDatabase
import zennetro.tarotdivinations.utils.log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class HistoryRepository(context: Context, private val spreadType: NewHistorySpreadType) {
    private val mySpreadHistoryDatabase = MySpreadHistoryDatabase(context)
    private val spreadsDatabase = PredefinedDatabase.getInstance(context)
    private val appDb = SQLiteMain.getINSTANCE(context)
    /**
     * Holds the shared date range that every query reads; only filterBy and clearFilter change it.
     */
    private val datesFilter = HistoryListFilter()

    private val _historyFlow = MutableStateFlow<List<HistoryModels>>(emptyList())
    /**
     * This is the read-only view for observers; it holds an empty list until the first successful
     * populate.
     */
    val historyFlow: StateFlow<List<HistoryModels>> = _historyFlow

    suspend fun populate() {
        _historyFlow.emit(
            try {
                // The list is sorted here, so the order in which getHistory concatenates its
                // sources does not matter.
                getHistory().sortedByDescending(HistoryModels::date)
            } catch (e: Exception) {
                e.printStackTrace()
                // This exits populate without emitting, so after a failure the flow keeps showing
                // the previous list.
                return
            }
        )
    }

    private suspend fun getHistory(): List<HistoryModels> {
        // The spread kind comes from the constructor; for ALL this goes through getFullHistory.
        return getHistoryOfSpread(spreadType)
    }

    /**
     * Joins the three app-database kinds with the custom-spread history across all spread ids,
     * still limited to the date range.
     */
    private suspend fun getFullHistory(): List<HistoryModels> {
        val oneCardRecords = getHistoryOfSpread(NewHistorySpreadType.OneCard())
        val threeCardRecords = getHistoryOfSpread(NewHistorySpreadType.ThreeCards())
        val freestyleRecords = getHistoryOfSpread(NewHistorySpreadType.FreestyleSpread())

        val full = oneCardRecords + threeCardRecords + freestyleRecords
        // Unlike the per-kind branches, this read has no local catch; an exception reaches
        // populate, which then emits nothing for the whole list.
        val mySpreadItems = withContext(Dispatchers.IO) {
            mySpreadHistoryDatabase.getAllRecord(datesFilter.startDate, datesFilter.endDate)
                .map { mySpreadItem -> getMySpreadHistoryModel(mySpreadItem) }
        }

        return full + mySpreadItems
    }

    /**
     * Each branch catches its own exception and returns an empty list, so in the ALL case one
     * failing kind does not stop the others.
     */
    private suspend fun getHistoryOfSpread(spreadType: NewHistorySpreadType): List<HistoryModels> {
        return when (spreadType) {
            is NewHistorySpreadType.OneCard -> {
                withContext(Dispatchers.IO) {
                    try {
                        appDb.getOneCachedSpreads(datesFilter.startDate, datesFilter.endDate)
                            .map { OneCardHistoryRecord(it) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        emptyList()
                    }
                }
            }

            is NewHistorySpreadType.ThreeCards -> {
                withContext(Dispatchers.IO) {
                    try {
                        appDb.getThreeCacheSpreads(datesFilter.startDate, datesFilter.endDate)
                            .map { ThreeCardsHistoryRecord(it) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        emptyList()
                    }
                }
            }

            is NewHistorySpreadType.FreestyleSpread -> {
                withContext(Dispatchers.IO) {
                    try {
                        appDb.getFreestyleCachedSpreads(datesFilter.startDate, datesFilter.endDate)
                            .map { FreestyleHistoryRecord(it) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        emptyList()
                    }
                }
            }

            is NewHistorySpreadType.MySpread -> {
                withContext(Dispatchers.IO) {
                    try {
                        // This branch uses the id carried by the parameter, which shadows the
                        // constructor's spreadType, and returns history for that one custom
                        // spread.
                        mySpreadHistoryDatabase.getSpreadHistoryById(
                            spreadType.id,
                            datesFilter.startDate,
                            datesFilter.endDate
                        ).map { getMySpreadHistoryModel(it) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        emptyList()
                    }
                }
            }

            is NewHistorySpreadType.ALL -> {
                getFullHistory()
            }
        }
    }

    /**
     * The record's class picks the store and table to delete from. Exceptions are not caught here,
     * so if a delete fails populate is skipped and the error reaches the caller.
     */
    suspend fun deleteRecord(model: HistoryModels) {
        when (model) {
            is OneCardHistoryRecord -> {
                withContext(Dispatchers.IO) {
                    // A null id throws here before anything is deleted.
                    appDb.deleteCacheBy(model.id!!, SpreadTypes.ONE)
                }
            }

            is ThreeCardsHistoryRecord -> {
                withContext(Dispatchers.IO) {
                    appDb.deleteCacheBy(model.id!!, SpreadTypes.THREE)
                }
            }

            is FreestyleHistoryRecord -> {
                withContext(Dispatchers.IO) {
                    appDb.deleteCacheBy(model.id!!, SpreadTypes.FREESTYLE)
                }
            }

            is MySpreadHistoryRecord -> {
                withContext(Dispatchers.IO) {
                    // Custom-spread rows are found by the pair of spread id and row id.
                    mySpreadHistoryDatabase.deleteHistoryRow(model.item.spreadId, model.item.id!!)
                }
            }
        }

        // Reloads the list with the current filter so the deleted row disappears from the flow.
        populate()
    }

    suspend fun clearHistory() {
        try {
            // Any exception from the private overload is caught here; the reload at its end is
            // then skipped, so the flow keeps the old list.
            clearHistory(spreadType)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private suspend fun clearHistory(spreadType: NewHistorySpreadType) {
        when (spreadType) {
            is NewHistorySpreadType.OneCard -> {
                withContext(Dispatchers.IO) {
                    appDb.deleteAllCacheIn(SpreadTypes.ONE)
                }
            }

            is NewHistorySpreadType.ThreeCards -> {
                withContext(Dispatchers.IO) {
                    appDb.deleteAllCacheIn(SpreadTypes.THREE)
                }
            }

            is NewHistorySpreadType.FreestyleSpread -> {
                withContext(Dispatchers.IO) {
                    appDb.deleteAllCacheIn(SpreadTypes.FREESTYLE)
                }
            }

            is NewHistorySpreadType.MySpread -> {
                withContext(Dispatchers.IO) {
                    mySpreadHistoryDatabase.clearDataForSpread(spreadType.id)
                }
            }

            is NewHistorySpreadType.ALL -> {
                // All four stores are cleared in one IO block in this order; if one call throws,
                // the stores after it are left as they were.
                withContext(Dispatchers.IO) {
                    appDb.deleteAllCacheIn(SpreadTypes.ONE)
                    appDb.deleteAllCacheIn(SpreadTypes.THREE)
                    appDb.deleteAllCacheIn(SpreadTypes.FREESTYLE)
                    mySpreadHistoryDatabase.clearData()
                }
            }
        }

        populate()
    }

    private suspend fun getMySpreadHistoryModel(savedSpread: MySpreadHistoryItem): MySpreadHistoryRecord {
        // Ids up to 100000 belong to spreads kept in the app database, larger ones to predefined spreads
        val spread = if (savedSpread.spreadId <= 100000) {
            withContext(Dispatchers.IO) {
                appDb.getMySpread(savedSpread.spreadId)
            }
        } else {
            withContext(Dispatchers.IO) {
                spreadsDatabase.getSpreadById(savedSpread.spreadId)
            }
        }

        // If neither store finds the spread, the title is null and the size falls back to 1080 by
        // 1920.
        return MySpreadHistoryRecord(spread?.title, spread?.width ?: 1080, spread?.height ?: 1920,
            savedSpread
        )
    }

    suspend fun filterBy(startDate: Long, endDate: Long) {
        // The new range applies to every later query, including those made by deleteRecord and
        // clearHistory.
        datesFilter.setDates(startDate, endDate)
        log("trying populate")
        populate()
    }

    suspend fun clearFilter() {
        // Both bounds are set to zero; the list is then reloaded with that range.
        datesFilter.setDates(0, 0)
        populate()
    }
}
