/*
 * Shows the big-cards hint once: if the helper says it is still needed, the dialog opens on the
 * main thread and the hint is then saved as shown.
 */
package zennetro.tarotdivinations.utils.hints

import android.content.Context
import zennetro.tarotdivinations.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HintHelper.showBigCardsHintInner(context: Context) {
    if (!isNeedToShowHint(showBigCardsHint)) return

    val hintDialog = HintDialog(context, context.getString(R.string.big_cards_hint))
    withContext(Dispatchers.Main) { hintDialog.show() }

    saveHintShowed(showBigCardsHint)
}
