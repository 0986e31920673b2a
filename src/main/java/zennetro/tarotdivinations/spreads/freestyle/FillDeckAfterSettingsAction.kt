/*
 * Callback for the deck settings dialog that saves the settings and refills the deck.
 */
package zennetro.tarotdivinations.spreads.freestyle

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class FillDeckAfterSettingsAction(private val activity: NewFreestyleActivity) : () -> Unit {

    override operator fun invoke() {
        activity.lifecycleScope.launch {
            SaveDeckSettingsAction(activity).invoke()
        }
        // Runs at once, without waiting for the launched save.
        activity.fillDeck()
    }

}
