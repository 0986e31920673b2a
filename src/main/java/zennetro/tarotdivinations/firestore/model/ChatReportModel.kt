/*
 * Holds one chat answer report for reportChatAnswer: its time, reason, question, card ids, answer
 * and user UID. Every field is nullable and defaults to null.
 */
package zennetro.tarotdivinations.firestore.model

import com.google.firebase.Timestamp

data class ChatReportModel(
    var date: Timestamp? = null,
    var reason: String? = null,
    var question: String? = null,
    var cards: List<Int>? = null,
    var answer: String? = null,
    var userUID: String? = null
)
