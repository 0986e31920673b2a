/*
 * Saved freestyle spread that passes an empty data list upward.
 */
package zennetro.tarotdivinations.models

data class FreestyleSpreadItem constructor(
    val itemId: Int,
    val itemTitle: String,
    val freestyleRunes: List<FreestyleItem>
) : LoadSpreadItem(itemId, itemTitle, listOf())
