/*
 * Wraps the launch of JournalActivity as an activity result contract. A JournalLaunchModel
 * supplies the journal type and spread id for the intent, and the returned intent is unpacked into
 * an optional JournalRecord.
 */
package zennetro.tarotdivinations.journal.contract

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import zennetro.tarotdivination.core.database.models.journal.JournalRecord
import zennetro.tarotdivinations.journal.JournalActivity
import zennetro.tarotdivinations.journal.model.JournalLaunchModel

class JournalRecordsContract : ActivityResultContract<JournalLaunchModel, JournalRecord?>() {
    override fun createIntent(context: Context, input: JournalLaunchModel): Intent {
        return JournalActivity.getIntent(context, input.journalType, input.journalSpreadId)
    }

    /**
     * Yields null on any result other than RESULT_OK, on a null intent, or when the
     * "extraJourneyRecord" extra is absent or is not a JournalRecord.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): JournalRecord? {
        if (resultCode == Activity.RESULT_OK) {
            val model = intent?.getParcelableExtra<JournalRecord>("extraJourneyRecord")
            if (model is JournalRecord) {
                return model
            }
        }
        return null
    }
}
