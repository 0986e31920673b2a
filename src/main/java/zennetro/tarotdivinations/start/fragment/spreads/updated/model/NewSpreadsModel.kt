/*
 * Defines the row types of the spreads list as a sealed hierarchy, so a when over a
 * NewSpreadsModel must handle all five subclasses. Every row exposes title, while only the
 * non-header rows also carry a NewSpreadsTypes and a subtitle.
 */
package zennetro.tarotdivinations.start.fragment.spreads.updated.model

import androidx.annotation.DrawableRes

sealed class NewSpreadsModel(open val title: String) {

    /**
     * Headers carry no NewSpreadsTypes, so code reacting to an entry's type cannot receive a
     * header.
     */
    data class Title(override val title: String, val imageRes: Int) : NewSpreadsModel(title)

    /**
     * This class and the next two have identical fields and differ only by class identity, which
     * is what separates them from Item.
     */
    data class OneCardItem(
        val type: NewSpreadsTypes,
        override val title: String,
        val subtitle: String?,
        @DrawableRes val imageRes: Int
    ) : NewSpreadsModel(title),
        StartCardsModel

    data class ThreeCardsItem(
        val type: NewSpreadsTypes,
        override val title: String,
        val subtitle: String?,
        @DrawableRes val imageRes: Int
    ) : NewSpreadsModel(title),
        StartCardsModel

    data class FreestyleItem(
        val type: NewSpreadsTypes,
        override val title: String,
        val subtitle: String?,
        @DrawableRes val imageRes: Int
    ) : NewSpreadsModel(title),
        StartCardsModel

    data class Item(
        val type: NewSpreadsTypes,
        override val title: String,
        val subtitle: String?,
        val imageRes: Int
    ) : NewSpreadsModel(title)

}
