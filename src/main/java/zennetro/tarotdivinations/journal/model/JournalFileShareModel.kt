/*
 * Pairs a journal record with its spread type for file sharing.
 */
package zennetro.tarotdivinations.journal.model

import zennetro.tarotdivination.core.database.models.journal.JournalRecord

data class JournalFileShareModel(
    val spreadType: JournalSpreadType,
    val model: JournalRecord
)
