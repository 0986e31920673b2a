/*
 * Shows a card image from the given source in a spread slot through DeckHelper, then raises the
 * view's elevation to mark it filled.
 */
package zennetro.tarotdivinations.myspreads.show

import android.widget.ImageView

import zennetro.tarotdivinations.helpers.DeckHelper
import zennetro.tarotdivinations.myspreads.setElevation

internal fun fillItemEnd(
    imageView: ImageView,
    imageSrc: String
) {
        DeckHelper.setCardMySpread(
            imageView,
            imageSrc
        )
        imageView.setElevation()
}
