/*
 * Pairs a card image id with its journal note, which may be null.
 */
package zennetro.tarotdivinations.dailyjournal.model

import zennetro.tarotdivination.core.database.models.daily_journal.DailyDatabaseModel

import java.io.Serializable

data class DailyAdapterModel(
    val imgId: Int,
    var noteModel: DailyDatabaseModel?
) : Serializable
