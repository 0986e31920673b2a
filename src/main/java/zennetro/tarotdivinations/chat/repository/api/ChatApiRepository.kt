/*
 * Declares one suspend call that turns a question, card list and modelId into a
 * ChatInterpretationResult.
 */
package zennetro.tarotdivinations.chat.repository.api

import zennetro.tarotdivinations.firestore.model.chat.ChatInterpretationResult

interface ChatApiRepository {
    suspend fun makeCallToApi(question: String, cards: List<String>, modelId: Int): ChatInterpretationResult
}
