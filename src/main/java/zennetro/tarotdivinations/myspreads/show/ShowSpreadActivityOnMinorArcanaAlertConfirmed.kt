/*
 * Finishes the given spread screen when the minor arcana alert is confirmed.
 */
package zennetro.tarotdivinations.myspreads.show

internal fun onMinorArcanaAlertConfirmed(
    activity: ShowSpreadActivity
) {
    /**
     * Closes the screen and holds a strong reference to the activity until dropped.
     */
        activity.finish()
}
