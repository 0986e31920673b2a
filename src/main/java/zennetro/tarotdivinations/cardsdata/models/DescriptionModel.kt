/*
 * Holds one card's CardDescriptionModel together with a list of AIMeaningModel entries, and both
 * fields can be reassigned.
 */
package zennetro.tarotdivinations.cardsdata.models

import zennetro.tarotdivination.core.cardsdata.model.CardDescriptionModel
import zennetro.tarotdivinations.meaninggen.model.AIMeaningModel

data class DescriptionModel(
    var cardMeaning: CardDescriptionModel,
    var aiMeanings: List<AIMeaningModel>,
)
