/*
 * Builds the view model for one card from the application and card id it was given.
 */
package zennetro.tarotdivinations.meaninggen.data.vm

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Makes the AIMeaningVM of one card.
 */
class AIMeaningVMFactory(
    private val app: Application,
    private val cardId: Int
) : ViewModelProvider.Factory {
    /**
     * create ignores modelClass and always returns an AIMeaningVM.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        AIMeaningVM(app, cardId) as T
}
