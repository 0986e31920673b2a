package zennetro.tarotdivinations.meaninggen.data.repo

import android.content.Context

import zennetro.tarotdivinations.firestore.database.FirestoreDatabase
import zennetro.tarotdivinations.firestore.model.AIMeaningCache
import zennetro.tarotdivinations.meaninggen.domain.AIMeaningsDatabase
import zennetro.tarotdivinations.meaninggen.domain.MeaningsGenDatabase
import zennetro.tarotdivinations.meaninggen.model.AIMeaningModel
import zennetro.tarotdivinations.meaninggen.model.MeaningGenCategory
import zennetro.tarotdivinations.meaninggen.model.MeaningGenSubcategory
import zennetro.tarotdivinations.network.data.RetrofitService

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps AI-generated card meanings in a local store and writes each new one to Firestore. Category
 * lists are read from a separate local database.
 */
class AIMeaningRepositoryImpl(context: Context) : AIMeaningRepository {

    private val db: MeaningsGenDatabase = MeaningsGenDatabase.getInstance(context)
    /**
     * This is the local store of generated meanings, and each row is keyed by its Firestore
     * document id.
     */
    private val aiMeaningsDb: AIMeaningsDatabase = AIMeaningsDatabase.getInstance(context)

    override suspend fun getMeaningsForCard(cardId: Int): List<AIMeaningModel> {
        return withContext(Dispatchers.IO) {
            aiMeaningsDb.getMeanings(cardId)
        }
    }

    override suspend fun generateMeaning(
        cardId: Int,
        cardName: String,
        category: MeaningGenCategory,
        subcategory: MeaningGenSubcategory?,
        isTranslationEnabled: Boolean
    ): AIMeaningModel? {

        // The device's display-language name is sent only when translation is enabled, for example
        // "français" for a French default locale; otherwise null is passed.
        val language: String? = if (isTranslationEnabled) {
            Locale.getDefault().displayLanguage
        } else {
            null
        }

        // Call network.
        val response = withContext(Dispatchers.IO) {
            // Any exception from the request is printed and becomes a null response, so a failed
            // call ends the same way as an error reply.
            try {
                RetrofitService.getInstance()
                    .generateMeaning(cardName, category.title, subcategory?.title, language)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        // Returns null if the call failed, the reply holds an error, or it has no meaning text.
        // Past this check, both response and its meaning are non-null.
        if (response?.error != null || response?.meaning == null) {
            return null
        }

        // Save to Firestore.
        val meaning = response.meaning!!
        val aiMeaningCache = AIMeaningCache(
            category = category.id,
            subcategory = subcategory?.id,
            cardId = cardId,
            meaning = meaning
        )

        // A local row is written only after Firestore returns an id. A null id returns null, so
        // every generated row shares its uid with a remote document.
        val uid = withContext(Dispatchers.IO) {
            FirestoreDatabase.instance
                .saveAIMeaning(aiMeaningCache)
        } ?: return null

        // Save to local database.
        return withContext(Dispatchers.IO) {
            aiMeaningsDb.saveMeaning(uid, cardId, category.id, subcategory?.id, category.title, subcategory?.title, response.meaning!!)
        }
    }

    override suspend fun getAIMeaningCategories(): List<MeaningGenCategory> {
        return withContext(Dispatchers.IO) {
            db.getCategories()
        }
    }

    override suspend fun reorder(order: List<AIMeaningModel>) {
        withContext(Dispatchers.IO) {
            aiMeaningsDb.saveNewOrder(order)
        }
    }

    /**
     * The local row is deleted first, then the Firestore document, both on the IO dispatcher.
     */
    override suspend fun deleteMeaning(uid: String) {
        withContext(Dispatchers.IO) {
            // Delete from local database.
            aiMeaningsDb.deleteMeaning(uid)
            // Delete from Firestore.
            FirestoreDatabase.instance
                .deleteAIMeaning(uid)
        }
    }

    /**
     * Runs on the caller's dispatcher and clears only the local store; Firestore documents stay,
     * so restoreMeanings can reload them.
     */
    override suspend fun clearDatabase() {
        aiMeaningsDb.dropAll()
    }

    override suspend fun restoreMeanings() {
        val documents = withContext(Dispatchers.IO) {
            FirestoreDatabase.instance.getAIMeanings()
        }

        // Each document that maps to AIMeaningCache is saved under its document id. The cache
        // holds only ids, so the category title becomes "" and the subcategory title null.
        for (document in documents) {
            val cached = document.toObject(AIMeaningCache::class.java)
            if (cached != null) {
                withContext(Dispatchers.IO) {
                    aiMeaningsDb.saveMeaning(document.id, cached.cardId, cached.category, cached.subcategory, "", null, cached.meaning)
                }
            }
        }
    }

}
