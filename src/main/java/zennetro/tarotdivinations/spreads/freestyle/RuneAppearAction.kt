package zennetro.tarotdivinations.spreads.freestyle

import com.makeramen.roundedimageview.RoundedImageView
import zennetro.tarotdivinations.utils.fsAnimateAppear

/**
 * Implements () -> Unit so it can be passed as a plain callback.
 */
internal class RuneAppearAction(private val newRune: RoundedImageView) : () -> Unit {

    override operator fun invoke() {
        newRune.fsAnimateAppear()
    }

}
