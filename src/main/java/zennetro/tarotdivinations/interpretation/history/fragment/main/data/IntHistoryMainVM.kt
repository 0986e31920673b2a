/*
 * Holds the interpretation history screen's state as a StateFlow and keeps an in-memory copy of
 * the documents loaded for the selected date range. Loading runs on the IO dispatcher, first for
 * the Today range at construction, then whenever fetchDataFor picks another range. Search and
 * deletion work only on that cached list, so they need no new query to show their result.
 */
package zennetro.tarotdivinations.interpretation.history.fragment.main.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import zennetro.tarotdivinations.firestore.database.FirestoreDatabase
import zennetro.tarotdivinations.firestore.database.model.DocumentCacheModel
import zennetro.tarotdivinations.interpretation.history.fragment.main.model.IHMUIFilterType
import zennetro.tarotdivinations.interpretation.history.fragment.main.model.IHMUIState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class IntHistoryMainVM: ViewModel() {
    private var searchJob: Job? = null
    private var loadJob: Job? = null
    private val db = FirestoreDatabase.instance

    private val _uiState = MutableStateFlow(
        IHMUIState(
            isLoading = true,
            selectedRange = IHMUIFilterType.Today(),
            filterQuery = null, documents = emptyList())
    )

    val uiState: StateFlow<IHMUIState> = _uiState
    private var data: List<DocumentCacheModel> = emptyList()

    init {
        loadJob = viewModelScope.launch {
            val range = uiState.value.selectedRange.range
            data = withContext(Dispatchers.IO) {
                // A null result is shown as an empty list.
                db.getInterpretationsDocuments(
                    range.first,
                    range.second
                ) ?: emptyList()
            }

            _uiState.emit(_uiState.value.copy(isLoading = false, documents = data))
        }
    }

    fun fetchDataFor(type: IHMUIFilterType) {
        // Cancels a still-running load so an older range's result cannot overwrite the newly
        // chosen one.
        loadJob?.cancel()

        loadJob = viewModelScope.launch {
            // Clears the query and list first, so the screen shows loading for the new range
            // rather than stale matches.
            _uiState.emit(_uiState.value.copy(isLoading = true, selectedRange = type, filterQuery = null, documents = emptyList()))

            data = withContext(Dispatchers.IO) {
                db.getInterpretationsDocuments(
                    type.range.first,
                    type.range.second
                ) ?: emptyList()
            }

            _uiState.emit(_uiState.value.copy(isLoading = false, filterQuery = null, documents = data))
        }
    }

    fun findDocuments(query: String?) {
        searchJob?.cancel()

        searchJob = viewModelScope.launch {
            val output = withContext(Dispatchers.IO) {
                if (!query.isNullOrBlank()) {
                    data.filter {
                        it.document.getString("question")
                            ?.contains(query, ignoreCase = true) == true
                    }
                } else {
                    data
                }
            }

            _uiState.emit(_uiState.value.copy(filterQuery = query, documents = output))
        }
    }

    fun deleteRecord(record: DocumentCacheModel) {
        db.deleteRecord(record)

        // A new list, so the state holding the old one sees a change
        data = data.toMutableList().also { it.remove(record) }

        // Reapplies the current query to the shortened list, so the deleted record disappears
        // without a reload.
        findDocuments(_uiState.value.filterQuery)
    }
}
