/*
 * Defines the contract for loading, deleting, restoring, reordering and generating AI-written card
 * meanings, and hands out one shared implementation. Callers obtain it through getInstance, and
 * every operation is a suspend function, so each call must run inside a coroutine.
 */
package zennetro.tarotdivinations.meaninggen.data.repo

import android.content.Context

import zennetro.tarotdivinations.meaninggen.model.AIMeaningModel
import zennetro.tarotdivinations.meaninggen.model.MeaningGenCategory
import zennetro.tarotdivinations.meaninggen.model.MeaningGenSubcategory

interface AIMeaningRepository {
    companion object {
        private var instance: AIMeaningRepository? = null
        /**
         * Builds AIMeaningRepositoryImpl on the first call only; later calls return that same
         * object and ignore the context they pass.
         */
        fun getInstance(context: Context): AIMeaningRepository {
            if (instance == null) {
                instance = AIMeaningRepositoryImpl(context)
            }
            return instance!!
        }
    }
    suspend fun getMeaningsForCard(cardId: Int): List<AIMeaningModel>
    suspend fun deleteMeaning(uid: String)
    suspend fun restoreMeanings()
    suspend fun clearDatabase()
    suspend fun getAIMeaningCategories(): List<MeaningGenCategory>
    /**
     * A null result is what AIMeaningVM treats as a failed generation.
     */
    suspend fun generateMeaning(
        cardId: Int,
        cardName: String,
        category: MeaningGenCategory,
        subcategory: MeaningGenSubcategory?,
        isTranslationEnabled: Boolean
    ): AIMeaningModel?
    suspend fun reorder(order: List<AIMeaningModel>)
}
