package zennetro.tarotdivinations.spreads.freestyle

import com.makeramen.roundedimageview.RoundedImageView
import zennetro.tarotdivinations.utils.fsAnimateAppear

/**
 * Runs the appear animation once the new card has been laid out.
 */
internal fun RoundedImageView.onAddRuneLaidOut() {
    val newRune = this
    newRune.fsAnimateAppear()
}
