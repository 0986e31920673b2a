/*
 * Lists the kinds of rows an AI reading list can hold: overall text, one card's text with an
 * optional position title, a plain card list, and a disclaimer.
 */
package zennetro.tarotdivinations.interpretation.view.activities.new_

import zennetro.tarotdivinations.firestore.model.AICardModel

sealed interface AiRecyclerItems {

    class OverallInterpretation(val interpretation: String) : AiRecyclerItems
    class CardInterpretation(val cardData: AICardModel,
        val interpretation: String,
        val positionTitle: String? = null) : AiRecyclerItems
    class SimpleCardsList(val cards: List<AICardModel>) : AiRecyclerItems
    object Disclaimer : AiRecyclerItems

}
