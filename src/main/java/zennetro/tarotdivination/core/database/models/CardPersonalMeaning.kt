/*
 * Pairs a card id with its personal meanings text.
 */
package zennetro.tarotdivination.core.database.models

data class CardPersonalMeaning(val cardId: Int, val meanings: String)
