package zennetro.tarotdivinations.myspreads.show

import zennetro.tarotdivinations.myspreads.show.features.AdditionalCardRepository
import zennetro.tarotdivinations.spreads.freestyle.getImageViews
import zennetro.tarotdivinations.utils.BRIDGE_toListMySpreadsResult

internal class AddPlaceItemSaveAction(
    private val activity: ShowSpreadActivity
) : () -> Unit {
    override fun invoke() {
        with(activity) {
            // Saves only when the spread is filled and already has a stored id; main and
            // additional cards are merged into one list first.
            if (isSpreadFilled && spreadItem._id != null) {
                vm.updateMySpreadHistory(
                    spreadItem._id!!,
                    AdditionalCardRepository.combineCardsForSave(
                        getImageViews(binding.msShowContainer),
                        getImageViews(binding.msAdditionalContainer)
                    ).BRIDGE_toListMySpreadsResult(spreadItem._id!!)
                )
            }
        }
    }
}
