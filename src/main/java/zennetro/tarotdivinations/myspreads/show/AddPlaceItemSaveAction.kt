/*
 * Saves the current layout of a shown spread back into its history entry through the activity's
 * view model.
 */
package zennetro.tarotdivinations.myspreads.show

import zennetro.tarotdivinations.myspreads.show.features.AdditionalCardRepository
import zennetro.tarotdivinations.spreads.freestyle.getImageViews
import zennetro.tarotdivinations.utils.toListMySpreadsResult

internal fun onCardMenuFirstAction(
    activity: ShowSpreadActivity
) {
        with(activity) {
            // Saving needs both a filled spread and a stored id, and the id is then used twice: as
            // the entry to update and to tag each converted result.
            if (isSpreadFilled && spreadItem._id != null) {
                vm.updateMySpreadHistory(
                    spreadItem._id!!,
                    AdditionalCardRepository.combineCardsForSave(
                        binding.msShowContainer.getImageViews(),
                        binding.msAdditionalContainer.getImageViews()
                    ).toListMySpreadsResult(spreadItem._id!!)
                )
            }
        }
}
