/*
 * Holds a meaning text for a card id, a category and an optional subcategory.
 */
package zennetro.tarotdivinations.firestore.model

class AIMeaningCache(
    var category: Int = 1,
    var subcategory: Int? = null,
    var cardId: Int = 0,
    var meaning: String = ""
)
