/*
 * Reads and writes the share hint flag on the IO dispatcher, and opens the dialog on the main
 * thread only while the lifecycle owner is resumed.
 */
package zennetro.tarotdivinations.utils.hints

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.withResumed
import zennetro.tarotdivinations.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shows the share hint for my spreads once, as soon as the lifecycle is resumed.
 */
internal suspend fun HintHelper.runMySpreadShareHint(
    context: Context,
    lifecycleOwner: LifecycleOwner
) {
    val isNeedToShow = withContext(Dispatchers.IO) { isNeedToShowHint(shareMySpreadImportKey) }
    if (!isNeedToShow) return

    val hintDialog = HintDialog(context, context.getString(R.string.share_myspread_hint))

    withContext(Dispatchers.Main) {
        // withResumed suspends until the lifecycle reaches RESUMED; if the lifecycle is destroyed
        // first it throws, so the save below is skipped.
        lifecycleOwner.lifecycle.withResumed {
            hintDialog.show()
        }
    }

    // Saving only after showing means a dialog that never appeared is offered again.
    withContext(Dispatchers.IO) { saveHintShowed(shareMySpreadImportKey) }
}
