/*
 * Shared shape of stored interpretation records. Each can be turned into a BaseInterpretation,
 * which may come back null.
 */
package zennetro.tarotdivinations.firestore.model

interface FirestoreCacheModel {

    var question: String?

    var date: Long?

    fun toBaseModel(): BaseInterpretation?
}
