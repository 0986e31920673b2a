/*
 * Shows the save/load hint only when isNeedToShowHint allows it and its counter is above 1.
 * Otherwise it ticks the counter; after showing, it disables the counter and records the hint.
 */
package zennetro.tarotdivinations.utils.hints

import android.content.Context
import zennetro.tarotdivinations.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HintHelper.showSaveLoadHintInner(context: Context) {
    val showSaveLoadHintCount = getCount(showSaveLoadHintCounter)
    if (!isNeedToShowHint(showSaveLoadHint) || showSaveLoadHintCount <= 1) {
        // A count of -1 is never ticked. For example, a count of 1 ticks and returns, while a
        // count of 2 shows the dialog.
        if (showSaveLoadHintCount != -1) {
            tickCounter(showSaveLoadHintCounter, showSaveLoadHintCount)
        }
        return
    }
    val promoDialog = HintDialog(context, context.getString(R.string.hint_save_load_spreads))
    withContext(Dispatchers.Main) {
        promoDialog.show()
    }
    disableCounter(showSaveLoadHintCounter)
    saveHintShowed(showSaveLoadHint)
}
