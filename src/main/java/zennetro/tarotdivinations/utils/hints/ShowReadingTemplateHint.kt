/*
 * Shows the reading-template hint in a HintDialog on the main dispatcher when isNeedToShowHint
 * allows it, then records it with saveHintShowed.
 */
package zennetro.tarotdivinations.utils.hints

import android.content.Context
import zennetro.tarotdivinations.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HintHelper.showReadingTemplateHintInner(context: Context) {
    if (isNeedToShowHint(showReadingsTemplateHint)) {
        val promoDialog = HintDialog(context, context.getString(R.string.hint_reading_from_designer))
        withContext(Dispatchers.Main) {
            promoDialog.show()
        }
        saveHintShowed(showReadingsTemplateHint)
    }
}
