/*
 * Shows the given big cards hint dialog with no counter or saved-state checks.
 */
package zennetro.tarotdivinations.utils.hints

fun showBigCardsHintShow(bigCardsHint: HintDialog) {
    bigCardsHint.show()
}
