/*
 * Implements the card keyword repository over the shared KeywordsDatabase instance. Saves run in
 * the injected scope on the dispatcher, IO by default, then publish the list to a replaying flow;
 * reads run on the caller's thread.
 */
package td.keywordsedit.repository

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import td.keywordsedit.data.KeywordsDatabase
import td.keywordsedit.model.CardKeywordModel

internal class CardKeywordsRepositoryImpl(
  context: Context,
  private val coroutineScope: CoroutineScope,
  private val dispatcher: CoroutineDispatcher = Dispatchers.IO
): CardKeywordsRepository {

  private val db: KeywordsDatabase = KeywordsDatabase.getInstance(context)
  /**
   * Replay of 1 hands each new collector the most recently saved list; nothing is replayed before
   * the first successful save.
   */
  private val _keywordsFlow = MutableSharedFlow<List<String>?>(replay = 1)

  override fun saveKeywords(cardId: Int, keywords: List<String>) {
    coroutineScope.launch(dispatcher) {
      try {
        db.saveKeywords(cardId, keywords)
        // Reached only after the database write returns, so a failed save emits nothing and the
        // exception is only printed.
        keywords.let { _keywordsFlow.emit(it) }
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }

  override fun getKeywords(cardId: Int): List<String>? {
    return try {
      db.getKeywords(cardId)
    } catch (e: Exception) {
      e.printStackTrace()
      // Failures are printed and reported as null, so callers cannot tell an error from a null
      // database result.
      null
    }
  }

  override fun getKeywordsChangedFlow(): SharedFlow<List<String>?> {
    return _keywordsFlow
  }

  override fun getChangedNotificationFlow(): SharedFlow<Int> {
    return db.getDidCheckKeywordsFLow()
  }

  override fun getAllKeywords(): List<CardKeywordModel> {
    return db.getAllKeywords()
  }

  companion object {
    suspend fun getAllKeywordsKeywords(context: Context): List<CardKeywordModel> {
      return KeywordsDatabase.getInstance(context).getAllKeywords()
    }

    fun getKeywordsForCard(context: Context, cardId: Int): List<String>? {
      return KeywordsDatabase.getInstance(context).getKeywords(cardId)
    }

    suspend fun saveAllKeywords(context: Context, keywords: List<CardKeywordModel>) {
      val db = KeywordsDatabase.getInstance(context)
      keywords.forEach { item ->
        db.saveKeywords(item.cardId, item.keywords)
      }
    }
  }
}
