/*
 * Pairs a drawable resource id with a linkToBigRes string.
 */
package zennetro.tarotdivinations.articles.models

import androidx.annotation.DrawableRes

data class ArticleImageModel(
    @DrawableRes val drawableRes: Int,
    val linkToBigRes: String
)
