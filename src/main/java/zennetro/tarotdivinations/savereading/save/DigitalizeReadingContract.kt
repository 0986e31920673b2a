/*
 * Launches DigitalizeReadingActivity through the Activity Result API, optionally handing it a
 * reading to edit, and reports only whether that activity finished with RESULT_OK.
 */
package zennetro.tarotdivinations.savereading.save

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import zennetro.tarotdivination.core.database.models.myreadings.MyReadingModel
import java.io.Serializable

class DigitalizeReadingContract : ActivityResultContract<MyReadingModel?, Boolean>() {

    override fun createIntent(context: Context, input: MyReadingModel?): Intent {
        return Intent(context, DigitalizeReadingActivity::class.java).apply {
            input?.let {
                // Only a non-null reading is attached; the cast throws ClassCastException if the
                // model is not Serializable.
                putExtra("ARG_EDIT_RECORD", it as Serializable)
            }
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        return resultCode == Activity.RESULT_OK
    }
}
