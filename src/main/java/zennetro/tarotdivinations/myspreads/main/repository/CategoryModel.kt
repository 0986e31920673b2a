/*
 * Bundles an integer image value with a title and subtitle.
 */
package zennetro.tarotdivinations.myspreads.main.repository

data class CategoryModel(
    val image: Int,
    val title: String,
    val subtitle: String
)
