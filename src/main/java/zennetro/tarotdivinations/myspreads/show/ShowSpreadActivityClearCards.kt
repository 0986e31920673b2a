/*
 * Clears each card with a 7 ms pause between them, then marks the spread unfilled, refreshes the
 * interface and removes the show button's saved-load tag.
 */
package zennetro.tarotdivinations.myspreads.show

import android.widget.ImageView

import zennetro.tarotdivinations.R

import kotlinx.coroutines.delay

internal suspend fun ShowSpreadActivity.animateClearCards(items: List<ImageView>) {
    for (item in items) {
        clearItem(item)
        delay(7)
    }
    isSpreadFilled = false
    changeInterface()
    binding.apply {
        msShowButton.setTag(R.id.isLoadedFromSaved, null)
    }
}
