/*
 * A generation dialog whose CardDescriptionVM is scoped to its parent fragment. It must be shown
 * as a child fragment, because requireParentFragment throws otherwise.
 */
package zennetro.tarotdivinations.aimeaning.request

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import zennetro.tarotdivinations.cardsdata.data.CardDescriptionVM

class AIMeaningGenDialogInFragment: AIMeaningGenDialog() {

  override val descVM: CardDescriptionVM by viewModels(
    ownerProducer = { this.requireParentFragment() }
  )

  companion object {
    fun getInstance(cardId: Int) = AIMeaningGenDialogInFragment().apply {
      arguments = bundleOf("cardIdExtra" to cardId)
    }
  }
}
