/*
 * The caller chooses the NewHistorySpreadType, which goes into the intent unchanged. The caller
 * gets back the LoadSpreadItem that the activity returns.
 */
package zennetro.tarotdivinations.history.domain

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import zennetro.tarotdivination.core.database.models.journal.LoadSpreadItem
import zennetro.tarotdivinations.history.data.model.NewHistorySpreadType
import zennetro.tarotdivinations.history.view.activity.NewHistoryActivity

class PreHistoryContract : ActivityResultContract<NewHistorySpreadType, LoadSpreadItem?>() {

    override fun createIntent(context: Context, input: NewHistorySpreadType): Intent {
        return Intent(context, NewHistoryActivity::class.java).apply {
            putExtra("spread_type", input)
        }
    }

    /**
     * Null when the code is not RESULT_OK, when the intent is absent, or when no LoadSpreadItem is
     * stored under "load_result_model".
     */
    override fun parseResult(resultCode: Int, intent: Intent?): LoadSpreadItem? =
        when (resultCode) {
            RESULT_OK -> {
                val model = intent?.getParcelableExtra<LoadSpreadItem>("load_result_model")
                if (model is LoadSpreadItem) model else null
            }
            else -> null
        }
}
