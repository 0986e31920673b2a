/*
 * Handles a tap on a restored additional card: when the spread is filled it opens the flow at that
 * card's position, otherwise it opens the card's description screen.
 */
package zennetro.tarotdivinations.myspreads.show

import com.makeramen.roundedimageview.RoundedImageView
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.cardsdata.CardDescriptionScreen
import zennetro.tarotdivinations.myspreads.cardDescription

internal fun onAdditionalCardRestored(
	activity: ShowSpreadActivity,
	toPosition: Int,
	view: RoundedImageView
) {

		if (activity.isSpreadFilled) {
			activity.openFlow(toPosition, true)
		} else {

			// The tag must hold a String, or this cast throws.
			val runeName = view.getTag(R.id.tagRune) as String

			val cardDescription = view.cardDescription

			CardDescriptionScreen.launch(
				activity,
				runeName,
				cardDescription, isAdditionalCard = true
			)
		}
}
