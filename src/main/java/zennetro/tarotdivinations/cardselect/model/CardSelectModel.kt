package zennetro.tarotdivinations.cardselect.model

/**
 * Модель для выбора карт
 */
data class CardSelectModel(
    val id: Int,
    var cardId: Int? = null,
    var order: Int? = null
)
