package zennetro.tarotdivinations.myspreads.show

import zennetro.tarotdivinations.helpers.DeckHelper

internal class FillItemHapticAction(
    private val singleCard: Boolean,
    private val activity: ShowSpreadActivity
) : () -> Unit {
    override fun invoke() {
        // Vibrates only when the action was built for a single card.
        if (singleCard) {
            DeckHelper.invokeHapticFeedback(activity)
        }
    }
}
