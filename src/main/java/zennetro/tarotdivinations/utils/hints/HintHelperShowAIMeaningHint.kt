/*
 * Shows the AI meaning hint dialog once to a logged-in user after enough launches, running storage
 * work on the IO dispatcher and the dialog on the main thread.
 */
package zennetro.tarotdivinations.utils.hints

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.withResumed
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.auth.LoginRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HintHelper.runAIMeaningHint(context: AppCompatActivity) {
    val launchesCount = withContext(Dispatchers.IO) { getCount(aiMeaningCountKey) }
    val needToShow = withContext(Dispatchers.IO) { isNeedToShowHint(aiMeaningKey) }
    // A read count of 0, 1 or 2 only ticks the counter, so the dialog needs a count of at least 3.
    if (!needToShow || launchesCount <= 2) {
        withContext(Dispatchers.IO) { tickCounter(aiMeaningCountKey, launchesCount) }
        return
    }
    if (!LoginRepository.getInstance().isUserLoggedIn()) return
    val hintDialog = HintDialog(context, context.getString(R.string.hint_ai_meaning))
    // withResumed holds the show until the activity is resumed.
    withContext(Dispatchers.Main) { context.withResumed { hintDialog.show() } }
    withContext(Dispatchers.IO) {
        saveHintShowed(aiMeaningKey)
        disableCounter(aiMeaningCountKey)
    }
}
