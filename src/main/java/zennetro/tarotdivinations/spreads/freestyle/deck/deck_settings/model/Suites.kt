/*
 * Flags for which minor-arcana suits are dealt; all default to on.
 */
package zennetro.tarotdivinations.spreads.freestyle.deck.deck_settings.model

data class Suites(
    var wands : Boolean = true,
    var cups  : Boolean = true,
    var swords: Boolean = true,
    var pentacles: Boolean = true
)
