/*
 * Common contract for saved journal entries that travel as Parcels.
 */
package zennetro.tarotdivination.core.database.models.journal

import android.os.Parcelable

interface JournalRecord : Parcelable {
    val id: Int
    var title: String
    var saveDate: Long?
    var interpretation: String?
    var aiInterpretationId: String?
}
