/*
 * Pairs a card's display title with its numeric identifier.
 */
package zennetro.tarotdivinations.cardsdata.models

data class CardModel(val cardTitle:String,
                     val cardId:Int)
