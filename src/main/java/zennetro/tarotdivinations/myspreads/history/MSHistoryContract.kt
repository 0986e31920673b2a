/*
 * Wraps the history screen as an activity-result contract. The input is a spread id sent as an
 * intent extra. The result is the list of item results the screen returns as JSON, or null when
 * none came back.
 */
package zennetro.tarotdivinations.myspreads.history

import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import zennetro.tarotdivinations.myspreadhistory.models.MySpreadItemResult
import zennetro.tarotdivinations.utils.log

class MSHistoryContract : ActivityResultContract<Int, List<MySpreadItemResult>?>() {

    override fun createIntent(context: Context, input: Int): Intent {
        return Intent(context, MSHistoryActivity::class.java).apply {
            putExtra(MSHistoryActivity.ARG_SPREAD_ID, input)
        }
    }

    /**
     * resultCode is not checked: a missing intent or a missing JSON extra gives null. The
     * TypeToken keeps the generic list type, so Gson builds MySpreadItemResult elements.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): List<MySpreadItemResult>? {
        intent?.let {
            val json = intent.getStringExtra(MSHistoryActivity.RESULT_SPREAD_DATA)
            log(json.toString())
            json?.let {
                return Gson().fromJson(
                    json,
                    object : TypeToken<List<MySpreadItemResult>>() {}.type
                )
            }
        }
        return null
    }
}
