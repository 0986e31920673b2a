/*
 * Builds the state for one card's description screen: on creation it loads the card's fixed
 * description, attaches the user's saved note and the card's AI meanings, and publishes them as
 * one DescriptionModel through a StateFlow. The add, delete and note methods each copy the current
 * value and emit the copy. Until the first load emits, the flow holds null, and those copies stay
 * null.
 */
package zennetro.tarotdivinations.cardsdata.data

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import zennetro.tarotdivination.core.cardsdata.db.CardsDataDatabase
import zennetro.tarotdivination.core.cardsdata.model.CardDescriptionModel
import zennetro.tarotdivination.core.database.SQLiteMain
import zennetro.tarotdivinations.cardsdata.models.DescriptionModel
import zennetro.tarotdivinations.meaninggen.data.repo.AIMeaningRepository
import zennetro.tarotdivinations.meaninggen.model.AIMeaningModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class CardDescriptionVM(
    app: Application,
    private val cardId: Int
): AndroidViewModel(app) {

    private val aiMeaningsRepo = AIMeaningRepository.getInstance(app)
    private val appDb = SQLiteMain.getINSTANCE(app)

    private val cardsData = CardsDataDatabase.getInstance(app)

    private val _cardDataFlow = MutableStateFlow<DescriptionModel?>(null)

    val cardDataFlow: StateFlow<DescriptionModel?> = _cardDataFlow

    init {
        viewModelScope.launch {
            val defaultCardData = getDefaultCardData()
            // User notes are stored under the card's image key
            defaultCardData.note = withContext(Dispatchers.IO){
                // For cardId 5 the lookup key is "img5".
                appDb.getDescForCard("img" + cardId)
            }

            val aiNotes = withContext(Dispatchers.IO){ aiMeaningsRepo.getMeaningsForCard(cardId) }
            // Only this emit replaces the initial null, so the update methods below have nothing
            // to copy until it has run.
            _cardDataFlow.emit(DescriptionModel(defaultCardData, aiNotes))
        }
    }

    fun addAIMeaning(meaning: AIMeaningModel) {
        viewModelScope.launch {
            // The new meaning is only added to the in-memory list here. If the flow is still null,
            // copy returns null and null is emitted again.
            val list = _cardDataFlow.value?.aiMeanings?.toMutableList() ?: mutableListOf()
            list.add(meaning)
            val updatedData = _cardDataFlow.value?.copy(aiMeanings = list.toList())
            _cardDataFlow.emit(updatedData)
        }
    }

    fun deleteAIMeaning(meaning: AIMeaningModel) {
        viewModelScope.launch(Dispatchers.IO) {
            // The stored row is deleted by uid first. Then remove drops the first list entry equal
            // to the meaning.
            aiMeaningsRepo.deleteMeaning(meaning.uid)
            val list = _cardDataFlow.value?.aiMeanings?.toMutableList()
            list?.remove(meaning)
            val updatedData = _cardDataFlow.value?.copy(aiMeanings = list?.toList() ?: listOf())
            _cardDataFlow.emit(updatedData)
        }
    }

    fun changeNote(note: String?) {
        viewModelScope.launch {
            // If no state exists yet, the description is read from the cards database instead.
            val cardDescriptionModel = _cardDataFlow.value?.cardMeaning ?: withContext(Dispatchers.IO){ cardsData.getCardDescription(cardId) }
            val newModel = cardDescriptionModel.copy(note = note)
            val updatedData = _cardDataFlow.value?.copy(cardMeaning = newModel)
            _cardDataFlow.emit(updatedData)
        }
    }

    private suspend fun getDefaultCardData(): CardDescriptionModel{
        return withContext(Dispatchers.IO){
            cardsData.getCardDescription(cardId)
        }
    }

}
