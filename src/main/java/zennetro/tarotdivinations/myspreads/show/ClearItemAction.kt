/*
 * Returns a card view to its face-down blank state, with the card back image, cleared card id and
 * additional-card tags, and blank elevation.
 */
package zennetro.tarotdivinations.myspreads.show

import android.widget.ImageView

import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.design.repository.cards_back.CardBackRepository
import zennetro.tarotdivinations.myspreads.setBlankElevation
import zennetro.tarotdivinations.myspreads.show.features.AdditionalCardRepository
import zennetro.tarotdivinations.utils.extractInt
import zennetro.tarotdivinations.utils.isReversedCard

internal fun clearItemEnd(
    imageView: ImageView
) {
        CardBackRepository.initCardBack(imageView)
        // The id is read before the tag is cleared, because the rotation check below still needs
        // it.
        val cardIdString = imageView.getTag(R.id.tagRune) as? String
        val cardId = cardIdString?.extractInt()
        imageView.setTag(R.id.tagRune, null)
        AdditionalCardRepository.clearHasAdditionalTag(imageView)
        imageView.setBlankElevation()
        // A reversed card turned by at least 170 degrees is turned back by 180, so a rotation of
        // 180 becomes 0.
        if (imageView.rotation >= 170f && cardId != null && cardId.isReversedCard()) {
            imageView.rotation = imageView.rotation - 180
        }
}
