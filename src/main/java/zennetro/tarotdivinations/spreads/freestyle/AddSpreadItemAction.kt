package zennetro.tarotdivinations.spreads.freestyle

import zennetro.tarotdivination.core.database.models.journal.FreestyleItem

/**
 * Restores one saved item by placing its card at the stored position and rotation.
 */
internal suspend fun NewFreestyleActivity.addFreestyleItem(item: FreestyleItem) {
    val activity = this
    activity.addRune(
        item.posX, item.posY, item.rotation,
        item.card
    )
    // Take the placed card out of the deck and hide the blank rune once the deck is empty
    activity.cardsDeck.removeDuplicate(item.card)
    if (activity.cardsDeck.size() == 0) {
        activity.binding.fsBlankRune.invisible()
    }
}
