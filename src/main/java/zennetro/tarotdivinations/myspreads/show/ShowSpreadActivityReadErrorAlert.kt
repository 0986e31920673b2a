/*
 * A function object that shows the reading-save error message in an alert dialog over its spread
 * screen each time it is invoked.
 */
package zennetro.tarotdivinations.myspreads.show

import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.utils.showAlertDialog

class ShowSpreadActivityReadErrorAlert(
    private val activity: ShowSpreadActivity
) : () -> Unit {
    /**
     * Only reports the read error; unlike onMinorArcanaAlertConfirmed and
     * onMajorArcanaAlertConfirmed, it doesn't finish the activity.
     */
    override fun invoke() {
        activity.showAlertDialog(activity.getString(R.string.error_reading_save))
    }
}
