/*
 * Pairs a card id with a title: one entry in a card's variant list.
 */
package zennetro.tarotdivinations.interpretation.view.dialogs.guess.model

data class GuessCardVariantModel(
    val cardId: Int,
    val cardTitle: String
)
