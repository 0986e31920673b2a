/*
 * A generation dialog whose CardDescriptionVM is shared with the host activity. getInstance stores
 * the card id in the arguments under "cardIdExtra".
 */
package zennetro.tarotdivinations.aimeaning.request

import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import zennetro.tarotdivinations.cardsdata.data.CardDescriptionVM

class AIMeaningGenDialogInActivity: AIMeaningGenDialog() {

  override val descVM: CardDescriptionVM by activityViewModels()

  companion object {
    fun getInstance(cardId: Int) = AIMeaningGenDialogInActivity().apply {
      arguments = bundleOf("cardIdExtra"  to cardId)
    }
  }
}
