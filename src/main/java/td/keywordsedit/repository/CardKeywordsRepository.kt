/*
 * Defines the contract for storing and reading keyword lists per card id, plus flows that report
 * saved lists and change notifications.
 */
package td.keywordsedit.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import td.keywordsedit.model.CardKeywordModel

interface CardKeywordsRepository {
  fun saveKeywords(cardId: Int, keywords: List<String>)

  fun getKeywords(cardId: Int): List<String>?

  fun getKeywordsChangedFlow(): Flow<List<String>?>

  fun getChangedNotificationFlow(): SharedFlow<Int>

  fun getAllKeywords(): List<CardKeywordModel>
}
