/*
 * Connects the activity-result API to HistoryActivity: the spread type passed at launch goes into
 * the start intent, and the returned result becomes a chosen LoadSpreadItem or null.
 */
package zennetro.tarotdivinations.history.old.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import zennetro.tarotdivination.core.database.models.SpreadTypes
import zennetro.tarotdivination.core.database.models.journal.LoadSpreadItem
import zennetro.tarotdivinations.history.old.view.HistoryActivity

class HistoryActivityContract : ActivityResultContract<SpreadTypes, LoadSpreadItem?>() {

    override fun createIntent(context: Context, input: SpreadTypes): Intent = HistoryActivity.getIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): LoadSpreadItem? =
        if (Activity.RESULT_OK == resultCode) {
            // A result code other than RESULT_OK, a null intent, or no parcelable under
            // RESULT_HISTORY all give null, so callers treat null as nothing chosen.
            val data = intent?.getParcelableExtra<LoadSpreadItem>("RESULT_HISTORY") as? LoadSpreadItem

            if (data is LoadSpreadItem) data else null
        } else null
}
