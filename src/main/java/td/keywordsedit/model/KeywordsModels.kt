/*
 * Items of the keyword list: a keyword or the edit item.
 */
package td.keywordsedit.model

sealed class KeywordsModels{
    data class KeywordModel(val keyword:String):KeywordsModels()

    object EditModel:KeywordsModels()
}
