/*
 * Starts NewHistoryActivity with the ALL spread type. It reports only whether the activity
 * finished with RESULT_OK and ignores any extras in the returned intent.
 */
package zennetro.tarotdivinations.history.domain

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import zennetro.tarotdivinations.history.data.model.NewHistorySpreadType
import zennetro.tarotdivinations.history.view.activity.NewHistoryActivity

class JournalHistoryContract : ActivityResultContract<Unit, Boolean>() {

    override fun createIntent(context: Context, input: Unit): Intent {
        return Intent(context, NewHistoryActivity::class.java).apply {
            putExtra("spread_type", NewHistorySpreadType.ALL())
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // True only for RESULT_OK. Cancel and every other code give false.
        return when (resultCode) {
            RESULT_OK -> {
                true
            }

            else -> false
        }
    }
}
