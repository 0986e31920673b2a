/*
 * Starts NewHistoryActivity for freestyle spreads with no input. It returns the
 * FreestyleSpreadItem that the activity sends back under "load_result_model", or null.
 */
package zennetro.tarotdivinations.history.domain

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import zennetro.tarotdivination.core.database.models.journal.FreestyleSpreadItem
import zennetro.tarotdivinations.history.data.model.NewHistorySpreadType
import zennetro.tarotdivinations.history.view.activity.NewHistoryActivity

class FreestyleHistoryContract : ActivityResultContract<Unit, FreestyleSpreadItem?>() {

    override fun createIntent(context: Context, input: Unit): Intent {
        return Intent(context, NewHistoryActivity::class.java).apply {
            putExtra("spread_type", NewHistorySpreadType.FreestyleSpread())
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): FreestyleSpreadItem? =
        when (resultCode) {
            RESULT_OK -> {
                val model = intent?.getParcelableExtra<FreestyleSpreadItem>("load_result_model")
                if (model is FreestyleSpreadItem) model else null
            }
            else -> null
        }
}
