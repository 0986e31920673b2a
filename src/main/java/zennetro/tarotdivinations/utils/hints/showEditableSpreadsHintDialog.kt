/*
 * Shows the what's-new hint about editable spreads only when the hint is still needed and a stored
 * counter is above 3; after showing, the hint is saved and the counter disabled.
 */
package zennetro.tarotdivinations.utils.hints

import android.content.Context
import zennetro.tarotdivinations.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HintHelper.showEditableSpreadsHintInner(context: Context) {
    val counterValue = getCount(showEditableSpreadsWithUseAsTemplateHintCounter)
    if (!isNeedToShowHint(showEditableSpreadsWithUseAsTemplateHint) || counterValue <= 3) {
        // A counter reading -1 is never ticked; for example, 3 only ticks and returns, while 4
        // with the hint needed opens the dialog.
        if (counterValue != -1)
            tickCounter(showEditableSpreadsWithUseAsTemplateHintCounter, counterValue)
        return
    }

    val hintDialog = HintDialog(context, context.getString(R.string.whats_new_message))
    withContext(Dispatchers.Main) { hintDialog.show() }

    saveHintShowed(showEditableSpreadsWithUseAsTemplateHint)
    disableCounter(showEditableSpreadsWithUseAsTemplateHintCounter)
}
