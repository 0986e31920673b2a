/*
 * Handles the second card-menu action: on a filled spread it opens a flow for the card's
 * additional link, otherwise it shows the card's description screen.
 */
package zennetro.tarotdivinations.myspreads.show

import com.makeramen.roundedimageview.RoundedImageView

import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.cardsdata.CardDescriptionScreen
import zennetro.tarotdivinations.myspreads.cardDescription
import zennetro.tarotdivinations.myspreads.show.features.AdditionalCardRepository

internal fun onCardMenuSecondAction(
    activity: ShowSpreadActivity,
        v: RoundedImageView
    ) {
        with(activity) {
            if (isSpreadFilled) {
                var id = AdditionalCardRepository.getAdditionalTagLink(v)
                // A card with no additional link falls back to id 0 before the flow opens.
                if (id == null) id = 0
                openFlow(id, true)
            } else {
                // On an unfilled spread the tagRune tag must hold a String, or this cast throws.
                CardDescriptionScreen.launch(
                    this,
                    v.getTag(R.id.tagRune) as String,
                    v.cardDescription,
                    isAdditionalCard = true
                )
            }
        }
}
