/*
 * One selectable card-count option with its preview drawable resource.
 */
package zennetro.tarotdivinations.myspreads.create.features.aigen.data

import androidx.annotation.DrawableRes

data class SpreadPlaceholderModel(
    var isSelected: Boolean = false,
    val cardsAmount: Int,
    @DrawableRes val spreadImageRes: Int
)
