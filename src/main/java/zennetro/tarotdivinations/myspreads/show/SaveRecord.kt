/*
 * Saves the shown spread as a journal record: it gathers the image views of the main and
 * additional containers, merges them into cards with positions, turns them into result items for
 * this record id and hands them with the form to saveSpread; a failed save ends in an error
 * dialog.
 */
package zennetro.tarotdivinations.myspreads.show

import androidx.lifecycle.withResumed
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.journal.model.JournalEditModel
import zennetro.tarotdivinations.myspreads.show.features.AdditionalCardRepository
import zennetro.tarotdivinations.spreads.freestyle.getImageViews
import zennetro.tarotdivinations.utils.showAlertDialog
import zennetro.tarotdivinations.utils.toListMySpreadsResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ShowSpreadActivity.saveJournalRecord(form: JournalEditModel) {
	// Throws if the spread has no id yet.
	val recordId = spreadItem._id!!

	val cards = binding.msShowContainer.getImageViews()

	val additionalCards = binding.msAdditionalContainer.getImageViews()

	val cardsWithPositions = AdditionalCardRepository.combineCardsForSave(cards, additionalCards)

	val items = cardsWithPositions.toListMySpreadsResult(spreadItem._id!!)

	val isSuccess = vm.saveSpread(recordId, form, items)

	if (!isSuccess) {
		withContext(Dispatchers.Main) { // Гарантированный переход в основной поток
			withResumed { // Диалог показывается только когда экран в состоянии RESUMED
				showAlertDialog(
					getString(R.string.error_reading_save)
				)
			}
		}
	}
}
