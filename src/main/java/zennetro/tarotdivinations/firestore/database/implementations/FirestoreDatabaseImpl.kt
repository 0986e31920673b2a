/*
 * Stores and reads a signed-in user's data in Cloud Firestore. This covers four collections of
 * interpretation records under users/{uid}, a coins field on the user document, AI meanings, and
 * top-level reports and article suggestions. Every user-scoped call first asks LoginRepository for
 * the uid, and when there is none it does nothing or returns an empty list or null. The coin
 * balance lives in a StateFlow fed by a snapshot listener that startCoinsListening registers once
 * and stopCoinsListening removes, so coinsFlow and coinsAmount show server values only while
 * listening. setDeletedEmail arms a one-shot check inside that listener that zeroes the coins of
 * an account whose email matches.
 */
package zennetro.tarotdivinations.firestore.database.implementations

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import zennetro.tarotdivinations.articles.models.ArticleSuggestionModel
import zennetro.tarotdivinations.articles.models.ArticleType
import zennetro.tarotdivinations.auth.LoginRepository
import zennetro.tarotdivinations.auth.log
import zennetro.tarotdivinations.firestore.database.FirestoreDatabase
import zennetro.tarotdivinations.firestore.database.model.CacheType
import zennetro.tarotdivinations.firestore.database.model.DocumentCacheModel
import zennetro.tarotdivinations.firestore.model.AIMeaningCache
import zennetro.tarotdivinations.firestore.model.ChatReportModel
import zennetro.tarotdivinations.firestore.model.FirestoreCacheModel
import zennetro.tarotdivinations.firestore.model.chat.ChatInterpretationCache
import zennetro.tarotdivinations.firestore.model.old.InterpretationCache
import zennetro.tarotdivinations.firestore.model.simple.SimpleInterpretationCache
import zennetro.tarotdivinations.firestore.model.spread.SpreadInterpretationCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class FirestoreDatabaseImpl : FirestoreDatabase {
    /**
     * Set through setDeletedEmail. The coins listener compares it once with the current user's
     * email and clears it on a match, so each call to setDeletedEmail can trigger at most one
     * reset.
     */
    private var deletedEmail: String? = null
    /**
     * A non-null value means the coins listener is active, which lets startCoinsListening avoid
     * registering a second one.
     */
    private var listenerId: ListenerRegistration? = null
    private val db = Firebase.firestore
    /**
     * Starts at 0, so readers see 0 until the first snapshot arrives.
     */
    private val mutableCoinsFlow = MutableStateFlow(0)
    private val loginRepository = LoginRepository.getInstance()

    override suspend fun getInterpretations(
        from: Long,
        to: Long
    ): List<FirestoreCacheModel> {
        // Without a signed-in user there is no document path to query, so an empty list is
        // returned without touching Firestore.
        val uid = loginRepository.getUserUid() ?: return emptyList()
        val interpretations = mutableListOf<FirestoreCacheModel>()

        // The four collections are queried one after another with the same strict range, date >
        // from and date < to, so records exactly on either bound are excluded. For example,
        // from=100 and to=200 matches dates 101 through 199.
        val simpleInterpretations = db.collection("users").document(uid).collection("simple_interpretations")
            .whereGreaterThan("date", from)
            .whereLessThan("date", to)
            .get()
            .await()
            .toObjects(SimpleInterpretationCache::class.java)

        val spreadInterpretations = db.collection("users").document(uid).collection("spread_interpretations")
            .whereGreaterThan("date", from)
            .whereLessThan("date", to)
            .get()
            .await()
            .toObjects(SpreadInterpretationCache::class.java)

        val chatInterpretations = db.collection("users").document(uid).collection("chat_interpretations")
            .whereGreaterThan("date", from)
            .whereLessThan("date", to)
            .get()
            .await()
            .toObjects(ChatInterpretationCache::class.java)

        val oldInterpretations = db.collection("users").document(uid).collection("interpretation")
            .whereGreaterThan("date", from)
            .whereLessThan("date", to)
            .get().await()
            .toObjects(InterpretationCache::class.java)

        // The merged list is sorted newest first. Because sortedByDescending is stable, the order
        // of these addAll calls only decides the order of records with equal dates.
        interpretations.addAll(simpleInterpretations)
        interpretations.addAll(spreadInterpretations)
        interpretations.addAll(oldInterpretations)
        interpretations.addAll(chatInterpretations)

        return interpretations.sortedByDescending { it.date }
    }

    /**
     * Runs the same four range queries as getInterpretations but keeps the raw snapshots, each
     * tagged with its CacheType. This lets deleteRecord(DocumentCacheModel) delete by document id.
     */
    override suspend fun getInterpretationsDocuments(from: Long, to: Long): List<DocumentCacheModel> {
        val uid = loginRepository.getUserUid() ?: return emptyList()
        val interpretations = mutableListOf<DocumentCacheModel>()

        val simpleInterpretations = db.collection("users").document(uid).collection("simple_interpretations")
            .whereGreaterThan("date", from)
            .whereLessThan("date", to)
            .get()
            .await()
            .documents
            .map { DocumentCacheModel(it, CacheType.SIMPLE) }

        val spreadInterpretations = db.collection("users").document(uid).collection("spread_interpretations")
            .whereGreaterThan("date", from)
            .whereLessThan("date", to)
            .get()
            .await()
            .documents
            .map { DocumentCacheModel(it, CacheType.SPREAD) }

        val chatInterpretations = db.collection("users").document(uid).collection("chat_interpretations")
            .whereGreaterThan("date", from)
            .whereLessThan("date", to)
            .get()
            .await()
            .documents
            .map { DocumentCacheModel(it, CacheType.CHAT) }

        val oldInterpretations = db.collection("users").document(uid).collection("interpretation")
            .whereGreaterThan("date", from)
            .whereLessThan("date", to)
            .get().await()
            .documents
            .map { DocumentCacheModel(it, CacheType.OLD) }

        interpretations.addAll(simpleInterpretations)
        interpretations.addAll(spreadInterpretations)
        interpretations.addAll(oldInterpretations)
        interpretations.addAll(chatInterpretations)

        // getLong returns null for a document without a date. Kotlin orders null below any value,
        // so such documents end up last in this descending sort.
        return interpretations.sortedByDescending { it.document.getLong("date") }
    }

    /**
     * FieldValue.increment is applied atomically on the server, so concurrent adds and removes are
     * not lost; amount=5 sends -5. The method returns before the write lands, and the new balance
     * reaches coinsFlow through the snapshot listener.
     */
    override fun removeCoins(amount: Int) {
        db.collection("users").document(loginRepository.getUserUid() ?: return).update("coins", FieldValue.increment(-amount.toLong()))
    }

    override fun addCoins(amount: Int) {
        db.collection("users").document(loginRepository.getUserUid() ?: return).update("coins", FieldValue.increment(amount.toLong()))
    }

    override fun add30Coins() {
        addCoins(30)
    }

    override suspend fun saveInterpretation(interpretationCache: InterpretationCache) {
        TODO("Not yet implemented")
    }

    /**
     * add stores the model under a generated document id, and await suspends until Firestore
     * completes the write.
     */
    override suspend fun saveSimpleInterpretation(interpretationCache: SimpleInterpretationCache) {
        db.collection("users").document(loginRepository.getUserUid() ?: return).collection("simple_interpretations")
            .add(interpretationCache).await()
    }

    override suspend fun saveChatInterpretation(interpretationCache: ChatInterpretationCache) {
        db.collection("users").document(loginRepository.getUserUid() ?: return).collection("chat_interpretations")
            .add(interpretationCache).await()
    }

    override suspend fun saveSpreadInterpretation(interpretationCache: SpreadInterpretationCache) {
        db.collection("users").document(loginRepository.getUserUid() ?: return).collection("spread_interpretations")
            .add(interpretationCache)
    }

    /**
     * Typed records carry no document id, so the target is found by querying its collection for
     * the same date and deleting the first match. If several records share that date only one is
     * removed; if none match, nothing happens. A record of any other FirestoreCacheModel type
     * returns before any query.
     */
    override fun deleteRecord(record: FirestoreCacheModel) {
        val category = when (record) {
            is SimpleInterpretationCache -> "simple_interpretations"
            is InterpretationCache -> "interpretation"
            is SpreadInterpretationCache -> "spread_interpretations"
            is ChatInterpretationCache -> "chat_interpretations"
            else -> return
        }
        val uid = loginRepository.getUserUid() ?: return
        db.collection("users").document(uid).collection(category)
            .whereEqualTo("date", record.date)
            .limit(1)
            .get()
            .addOnSuccessListener { snapshot ->
                snapshot.documents.firstOrNull()?.let {
                    db.collection("users").document(uid).collection(category).document(it.id).delete()
                }
            }
    }

    /**
     * The snapshot already holds its id, so the document is deleted directly by path with no
     * query. The when covers every CacheType.
     */
    override fun deleteRecord(record: DocumentCacheModel) {
        val category = when (record.type) {
            CacheType.SIMPLE -> "simple_interpretations"
            CacheType.OLD -> "interpretation"
            CacheType.SPREAD -> "spread_interpretations"
            CacheType.CHAT -> "chat_interpretations"
        }
        val uid = loginRepository.getUserUid() ?: return
        db.collection("users").document(uid).collection(category)
            .document(record.document.id).delete()
    }

    override fun add100Coins() {
        addCoins(100)
    }

    override val coinsFlow: StateFlow<Int>
        get() = mutableCoinsFlow

    /**
     * Returns null when no user is signed in.
     */
    private fun getUserDocument(): DocumentReference? {
        return db.collection("users").document(loginRepository.getUserUid() ?: return null)
    }

    override fun startCoinsListening() {
        // When no user is signed in, getUserDocument gives null and listenerId stays null, so a
        // later call can try to register again.
        if (listenerId != null) return
        listenerId = getUserDocument()?.addSnapshotListener { value, error ->
            if (value == null) return@addSnapshotListener
            log("RECEIVED COIN MESSAGE")
            // A missing coins field becomes 0 when the flow is set below.
            val coins = value.getLong("coins")?.toInt()

            // On an email match the field is cleared first, so the reset runs once. A background
            // thread then waits 2000 ms and writes coins = 0 to the document of whichever user is
            // signed in at that moment. That write produces another snapshot, which brings the
            // flow to 0.
            deletedEmail?.let {
                if (it == loginRepository.getUserEmail()) {
                    deletedEmail = null
                    log("USER WITH SAME EMAIL DETECTED")
                    Thread {
                        Thread.sleep(2000)
                        loginRepository.getUserUid()?.let { uid ->
                            db.collection("users").document(uid).update("coins", 0)
                        }
                    }.start()
                }
            }
            // This snapshot's balance is published even when a reset was just scheduled, so the
            // old value can show until the reset's snapshot arrives.
            mutableCoinsFlow.value = coins ?: 0
        }
    }

    /**
     * Clearing listenerId lets startCoinsListening register a fresh listener later, for example
     * for another user.
     */
    override fun stopCoinsListening() {
        listenerId?.remove()
        listenerId = null
    }

    /**
     * Reports go to a top-level collection rather than under the user document, and the write is
     * not awaited.
     */
    override fun reportChatAnswer(model: ChatReportModel) {
        db.collection("reports").add(model)
    }

    override fun saveArticleSuggestion(articleType: ArticleType, suggestion: String) {
        // The uid is null when no one is signed in, and the suggestion is still written with it.
        db.collection("articlesSuggestions").add(ArticleSuggestionModel(articleType, suggestion, loginRepository.getUserUid()))
    }

    /**
     * Returns the flow's current value, which is 0 before the first snapshot.
     */
    override val coinsAmount: Int?
        get() = mutableCoinsFlow.value

    override fun setDeletedEmail(email: String?) {
        deletedEmail = email
    }

    /**
     * Returns the generated document id, which deleteAIMeaning takes to remove the entry later, or
     * null without a signed-in user.
     */
    override suspend fun saveAIMeaning(cache: AIMeaningCache): String? {
        val uid = loginRepository.getUserUid() ?: return null
        val documentReference = db.collection("users").document(uid).collection("ai_meanings").add(cache).await()
        return documentReference.id
    }

    override suspend fun getAIMeanings(): List<DocumentSnapshot> {
        val uid = loginRepository.getUserUid() ?: return listOf()
        return db.collection("users").document(uid).collection("ai_meanings").get().await().documents
    }

    /**
     * The parameter is an ai_meanings document id, not a user id. The delete call is issued on
     * Dispatchers.IO.
     */
    override suspend fun deleteAIMeaning(uid: String) {
        val userUid = loginRepository.getUserUid() ?: return
        withContext(Dispatchers.IO) {
            db.collection("users").document(userUid).collection("ai_meanings").document(uid).delete()
        }
    }
}
