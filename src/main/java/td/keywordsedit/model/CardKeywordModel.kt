/*
 * Holds one card's id and its list of keywords.
 */
package td.keywordsedit.model

data class CardKeywordModel(
    val cardId: Int,
    var keywords:List<String>
)
