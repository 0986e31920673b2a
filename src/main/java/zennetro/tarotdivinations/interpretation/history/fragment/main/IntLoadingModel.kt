/*
 * Implements FirestoreCacheModel with a default date of -1 and no question, and toBaseModel always
 * returns null.
 */
package zennetro.tarotdivinations.interpretation.history.fragment.main

import zennetro.tarotdivinations.firestore.model.BaseInterpretation
import zennetro.tarotdivinations.firestore.model.FirestoreCacheModel

data class IntLoadingModel(
    override var date: Long? = -1L,
    override var question: String? = null
) : FirestoreCacheModel {

    override fun toBaseModel(): BaseInterpretation? {
        return null
    }

}
