/*
 * Starts NewHistoryActivity for the single MySpread whose id is the Int input. It returns the
 * MySpreadHistoryItem the activity sends back, or null.
 */
package zennetro.tarotdivinations.history.domain

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import zennetro.tarotdivinations.history.data.model.NewHistorySpreadType
import zennetro.tarotdivinations.history.view.activity.NewHistoryActivity
import zennetro.tarotdivinations.myspreadhistory.models.MySpreadHistoryItem

class MySpreadHistoryContract : ActivityResultContract<Int, MySpreadHistoryItem?>() {

    override fun createIntent(context: Context, input: Int): Intent {
        return Intent(context, NewHistoryActivity::class.java).apply {
            putExtra("spread_type", NewHistorySpreadType.MySpread(input))
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): MySpreadHistoryItem? =
        when (resultCode) {
            RESULT_OK -> {
                // Read as a Serializable rather than as a Parcelable like the other history
                // contracts. The type check turns a missing or differently typed extra into null.
                val model = intent?.getSerializableExtra("load_result_model")
                if (model is MySpreadHistoryItem) model else null
            }
            else -> null
        }
}
