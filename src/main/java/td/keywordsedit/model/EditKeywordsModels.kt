/*
 * Items of the keyword edit list: a keyword, save or cancel.
 */
package td.keywordsedit.model

sealed class EditKeywordsModels{
    data class KeywordModel(val keyword:String):EditKeywordsModels()

    object SaveEdit:EditKeywordsModels()
    object CancelEdit:EditKeywordsModels()
}
