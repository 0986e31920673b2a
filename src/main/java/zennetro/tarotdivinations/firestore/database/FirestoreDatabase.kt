/*
 * Declares the app's Firestore operations: saving four kinds of interpretation, changing and
 * watching a coin balance, listing and deleting stored interpretations, reporting chat answers,
 * managing AI meanings and sending article suggestions. Callers reach it through the companion's
 * instance, which builds a FirestoreDatabaseImpl on first access and returns that same object
 * afterwards. Saves, reads and the AI-meaning calls are suspend functions. Coin changes, record
 * deletions, reports and suggestions are plain calls.
 */
package zennetro.tarotdivinations.firestore.database

import com.google.firebase.firestore.DocumentSnapshot

import zennetro.tarotdivinations.articles.models.ArticleType
import zennetro.tarotdivinations.firestore.database.implementations.FirestoreDatabaseImpl
import zennetro.tarotdivinations.firestore.database.model.DocumentCacheModel
import zennetro.tarotdivinations.firestore.model.AIMeaningCache
import zennetro.tarotdivinations.firestore.model.ChatReportModel
import zennetro.tarotdivinations.firestore.model.FirestoreCacheModel
import zennetro.tarotdivinations.firestore.model.chat.ChatInterpretationCache
import zennetro.tarotdivinations.firestore.model.old.InterpretationCache
import zennetro.tarotdivinations.firestore.model.simple.SimpleInterpretationCache
import zennetro.tarotdivinations.firestore.model.spread.SpreadInterpretationCache

import kotlinx.coroutines.flow.StateFlow

interface FirestoreDatabase {

    /**
     * Nullable, so it can have no value, while coinsFlow is a StateFlow and always holds a current
     * Int.
     */
    val coinsAmount: Int?

    val coinsFlow: StateFlow<Int>

    suspend fun saveInterpretation(interpretationCache: InterpretationCache)

    suspend fun saveSimpleInterpretation(interpretationCache: SimpleInterpretationCache)

    suspend fun saveSpreadInterpretation(interpretationCache: SpreadInterpretationCache)

    suspend fun saveChatInterpretation(interpretationCache: ChatInterpretationCache)

    fun removeCoins(amount: Int)

    fun addCoins(amount: Int)

    fun add30Coins()

    fun add100Coins()

    fun setDeletedEmail(email: String?)

    suspend fun getInterpretations(from: Long, to: Long): List<FirestoreCacheModel>

    suspend fun getInterpretationsDocuments(from: Long, to: Long): List<DocumentCacheModel>

    /**
     * This overload and the next one delete a record given in either of its two forms: a model or
     * a raw document tagged with its kind.
     */
    fun deleteRecord(record: FirestoreCacheModel)

    fun deleteRecord(record: DocumentCacheModel)

    fun reportChatAnswer(model: ChatReportModel)

    suspend fun saveAIMeaning(cache: AIMeaningCache): String?

    suspend fun getAIMeanings(): List<DocumentSnapshot>

    suspend fun deleteAIMeaning(uid: String)

    fun saveArticleSuggestion(articleType: ArticleType, suggestion: String)

    fun startCoinsListening()

    fun stopCoinsListening()

    companion object {

        // Lazily created shared implementation
        val instance: FirestoreDatabase
            get() {
                // Reuses the stored object when there is one; otherwise it creates the
                // implementation and stores it through also, so later reads return that same
                // object.
                return cachedInstance ?: FirestoreDatabaseImpl().also {
                    cachedInstance = it
                }
            }

        private var cachedInstance: FirestoreDatabase? = null
    }
}
