/*
 * Builds one AICardModel per stored card id in list order; JvmName fixes the class name Java
 * callers see.
 */
@file:JvmName("SimpleInterpretationCacheKt")

package zennetro.tarotdivinations.firestore.model.simple

import zennetro.tarotdivinations.firestore.model.AICardModel

fun SimpleInterpretationCache.getAICardsData(): Array<AICardModel> {
    return cardIds.map {
        AICardModel(it)
    }.toTypedArray()
}
