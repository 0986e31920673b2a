/*
 * Holds an article category, a suggestion string and an optional uuid.
 */
package zennetro.tarotdivinations.articles.models

data class ArticleSuggestionModel(
    val articleType: ArticleType,
    val suggestionModel: String,
    val uuid: String?
)
