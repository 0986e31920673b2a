package zennetro.tarotdivinations.myspreads.show

import android.widget.ImageView

import kotlinx.coroutines.delay

/**
 * Fills each card view in turn with a 7 ms pause, so the cards appear one after another.
 */
internal suspend fun ShowSpreadActivity.animateFillCards(items: List<ImageView>) {
    for (item in items) {
        fillItem(item, false)
        delay(7)
    }
}
