/*
 * Shows the additional card hint dialog once after its counter passes one, then marks it shown and
 * disables the counter, with storage calls on the caller's dispatcher.
 */
package zennetro.tarotdivinations.utils.hints

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.withResumed
import zennetro.tarotdivinations.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HintHelper.showAdditionalCardHintInner(activity: AppCompatActivity) {
    val launchesCount = getCount(additionalCardCountKey)
    val needToShow = isNeedToShowHint(additionalCardKey)
    if (!needToShow || launchesCount <= 1) {
        // A count of -1 is left untouched rather than ticked.
        if (launchesCount != -1) tickCounter(additionalCardCountKey, launchesCount)
        return
    }
    val hintDialog = HintDialog(activity, activity.getString(R.string.hint_additional_card))
    withContext(Dispatchers.Main) { activity.withResumed { hintDialog.show() } }
    saveHintShowed(additionalCardKey)
    disableCounter(additionalCardCountKey)
}
