/*
 * Share colour option holding background and star colour values under an id.
 */
package zennetro.tarotdivinations.design.model

data class ShareColorsModel (
    val id: Int,
    val colorBackground: Int,
    val colorStars: Int
)
