/*
 * Opens DailyJournalActivity for one card and reads a string back from the result intent.
 * createIntent packs the int input and the current time into a new journal note extra, and
 * parseResult falls back to an empty string.
 */
package zennetro.tarotdivinations.dailyjournal

import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import zennetro.tarotdivination.core.database.models.daily_journal.DailyDatabaseModel
import zennetro.tarotdivinations.dailyjournal.view.DailyJournalActivity

class DailyJournalContract : ActivityResultContract<Int, String>() {
    /**
     * The extra holds the input, two null fields and the launch time in milliseconds.
     */
    override fun createIntent(context: Context, input: Int): Intent {
        return Intent(context, DailyJournalActivity::class.java)
            .putExtra(DailyJournalActivity.ARG_OPEN_FROM_DAILY_CARD, DailyDatabaseModel(null, input, null, System.currentTimeMillis()))
    }

    /**
     * Gives an empty string when there is no intent or no such extra.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): String = intent?.getStringExtra("ARG_OPEN_FROM_DAILY_CARD_ID") ?: ""
}
