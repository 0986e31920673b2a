/*
 * Saves the activity's current deckSettings through deckSaver, suspending until saveSettings
 * returns.
 */
package zennetro.tarotdivinations.spreads.freestyle

internal class SaveDeckSettingsAction(private val activity: NewFreestyleActivity) {

    suspend operator fun invoke() {
        activity.deckSaver.saveSettings(activity.deckSettings)
    }

}
