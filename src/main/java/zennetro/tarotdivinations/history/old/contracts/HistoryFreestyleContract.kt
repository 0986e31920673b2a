/*
 * Works like the general history contract but is fixed to freestyle spreads: it takes no real
 * input and returns the FreestyleSpreadItem read from the RESULT_FREESTYLE_HISTORY extra, or null.
 */
package zennetro.tarotdivinations.history.old.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import zennetro.tarotdivination.core.database.models.SpreadTypes
import zennetro.tarotdivination.core.database.models.journal.FreestyleSpreadItem
import zennetro.tarotdivinations.history.old.view.HistoryActivity

class HistoryFreestyleContract : ActivityResultContract<Unit, FreestyleSpreadItem?>() {
    /**
     * The Unit input is ignored, and the screen always opens with SpreadTypes.FREESTYLE.
     */
    override fun createIntent(context: Context, input: Unit): Intent = HistoryActivity.getIntent(context, SpreadTypes.FREESTYLE)

    override fun parseResult(resultCode: Int, intent: Intent?): FreestyleSpreadItem? =
        if (Activity.RESULT_OK == resultCode) {
            // A cancelled result or a missing extra gives null.
            val data = intent?.getParcelableExtra<FreestyleSpreadItem>("RESULT_FREESTYLE_HISTORY") as? FreestyleSpreadItem

            if (data is FreestyleSpreadItem) data else null
        } else null
}
