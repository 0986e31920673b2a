/*
 * Opens the deck settings dialog and hands it FillDeckAfterSettingsAction as its callback.
 */
package zennetro.tarotdivinations.spreads.freestyle

import zennetro.tarotdivinations.spreads.freestyle.deck.deck_settings.DeckSettingsDialog

internal suspend fun openDeckSettings(activity: NewFreestyleActivity) {
    // Loads the settings from deckSaver only on first use and caches them on the activity.
    if (activity.deckSettings == null) { activity.deckSettings = activity.deckSaver.getDeckSettings() }
    DeckSettingsDialog(activity, activity.deckSettings!!, activity.deckSaver).show(FillDeckAfterSettingsAction(activity))
}
