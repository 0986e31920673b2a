/*
 * Builds one card-guessing round as soon as the view model is created. It picks three distinct
 * card ids from a random suit, loads up to three keywords for the first id and titles for all
 * three, then publishes them as one model. The flow holds null until the coroutine emits, so
 * observers must handle that empty state.
 */
package zennetro.tarotdivinations.interpretation.view.dialogs.guess

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import zennetro.tarotdivination.core.cardsdata.db.CardsDataDatabase
import zennetro.tarotdivinations.interpretation.view.dialogs.guess.model.GuessCardModel
import zennetro.tarotdivinations.interpretation.view.dialogs.guess.model.GuessCardVariantModel
import zennetro.tarotdivinations.learn.models.LearnSuitModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class GuessDialogVM(app: Application) : AndroidViewModel(app) {

    private val cardsDatabase: CardsDataDatabase =
        CardsDataDatabase.getInstance(app)

    private val _guessCardFlow = MutableStateFlow<GuessCardModel?>(null)
    val guessCardFlow: StateFlow<GuessCardModel?> = _guessCardFlow

    init {
        requestGuessData()
    }

    private fun requestGuessData() {
        viewModelScope.launch {
            val randomSuitModel = LearnSuitModel.randomSuite
            val randomCardId1 = randomSuitModel.cards.random()
            // Each filter removes ids already chosen, so the three ids differ; random() throws on
            // an empty list, so the suit needs at least three cards.
            val randomCardId2 = randomSuitModel.cards.filter { id -> id != randomCardId1 }.random()
            val randomCardId3 = randomSuitModel.cards.filter { id ->
                id != randomCardId1 && id != randomCardId2
            }.random()

            val rightCardKeywords = withContext(Dispatchers.IO) {
                cardsDatabase.getCardKeywords(randomCardId1).take(3)
            }

            // Shuffling keeps the correct title from always appearing first among the three
            // variants.
            val variantsOfName = withContext(Dispatchers.Default) {
                listOf(
                    GuessCardVariantModel(randomCardId1, cardsDatabase.getCardTitle(randomCardId1)),
                    GuessCardVariantModel(randomCardId2, cardsDatabase.getCardTitle(randomCardId2)),
                    GuessCardVariantModel(randomCardId3, cardsDatabase.getCardTitle(randomCardId3))
                ).shuffled()
            }

            // The first argument, randomCardId1, marks which variant is the right answer.
            _guessCardFlow.emit(
                GuessCardModel(
                    randomCardId1,
                    rightCardKeywords,
                    variantsOfName
                )
            )
        }
    }
}
