/*
 * Immutable snapshot of the screen state: a loading flag, the chosen filter, an optional text
 * query and the documents.
 */
package zennetro.tarotdivinations.interpretation.history.fragment.main.model

import zennetro.tarotdivinations.firestore.database.model.DocumentCacheModel

data class IHMUIState(
    val isLoading: Boolean,
    val selectedRange: IHMUIFilterType, // тут передаю выбранный диапазон
    val filterQuery: String? = null,
    val documents: List<DocumentCacheModel>
)
