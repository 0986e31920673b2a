/*
 * Serializable launch arguments; defaults request ALL types and spread id -1.
 */
package zennetro.tarotdivinations.journal.model

import java.io.Serializable

data class JournalLaunchModel(
    var journalType: JournalSpreadType = JournalSpreadType.ALL,
    var journalSpreadId: Int = -1
) : Serializable
