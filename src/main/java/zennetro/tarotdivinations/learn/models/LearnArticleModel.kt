/*
 * Learn item carrying an id, a display title and an article type.
 */
package zennetro.tarotdivinations.learn.models

import zennetro.tarotdivinations.articles.models.ArticleType

class LearnArticleModel(
    id: Int,
    val title: String,
    val articleType: ArticleType
) : BaseLearnModel(id)
