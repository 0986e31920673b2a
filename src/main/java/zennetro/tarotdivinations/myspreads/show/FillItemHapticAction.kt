/*
 * Gives haptic feedback when a single card starts filling, and does nothing when several cards are
 * filled together.
 */
package zennetro.tarotdivinations.myspreads.show

import zennetro.tarotdivinations.helpers.DeckHelper

internal fun fillItemStart(
    singleCard: Boolean,
    activity: ShowSpreadActivity
) {
        if (singleCard) {
            DeckHelper.invokeHapticFeedback(activity)
        }
}
