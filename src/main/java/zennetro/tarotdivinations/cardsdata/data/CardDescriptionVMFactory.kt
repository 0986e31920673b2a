package zennetro.tarotdivinations.cardsdata.data

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Makes the CardDescriptionVM of one card.
 */
class CardDescriptionVMFactory(
    private val app: Application,
    private val cardId: Int
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        CardDescriptionVM(app, cardId) as T
}
