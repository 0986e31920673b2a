package zennetro.tarotdivinations.myspreads.show

import com.makeramen.roundedimageview.RoundedImageView
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.cardsdata.CardDescriptionScreen
import zennetro.tarotdivinations.myspreads.getCardDescription

class RestoreTapListener(
	private val activity: ShowSpreadActivity,
	private val toPosition: Int
) :
	(RoundedImageView) -> Unit {
	override fun invoke(view: RoundedImageView) {

		// A filled spread reopens the flow at this position instead of showing the card
		// description.
		if (activity.isSpreadFilled) {
			activity.openFlow(toPosition, true)
		} else {

			// The cast throws if the view lacks a String tag under tagRune.
			val runeName = view.getTag(R.id.tagRune) as String

			val cardDescription = getCardDescription(view)

			CardDescriptionScreen.launch(
				activity,
				runeName,
				cardDescription, isShowSpread = true
			)
		}
	}
}
