package zennetro.tarotdivinations.myspreads.show

import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.utils.showAlertDialog

class ShowSpreadActivityOnCreate9Lambda(
    private val activity: ShowSpreadActivity
) : () -> Unit {
    /**
     * Only reports the read error; unlike the OnCreate10 lambdas, it doesn't finish the activity.
     */
    override fun invoke() {
        activity.showAlertDialog(activity.getString(R.string.error_reading_save))
    }
}
