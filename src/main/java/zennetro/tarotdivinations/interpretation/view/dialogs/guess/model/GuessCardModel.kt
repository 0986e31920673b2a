/*
 * Groups a card id and its keywords with a list of titled card variants.
 */
package zennetro.tarotdivinations.interpretation.view.dialogs.guess.model

data class GuessCardModel(
    val cardId: Int,
    val keywords: List<String>,
    val cards: List<GuessCardVariantModel>
)
