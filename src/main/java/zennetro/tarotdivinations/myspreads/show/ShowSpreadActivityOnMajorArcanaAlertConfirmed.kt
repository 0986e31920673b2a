/*
 * Finishes the given spread screen when the major arcana alert is confirmed.
 */
package zennetro.tarotdivinations.myspreads.show

internal fun onMajorArcanaAlertConfirmed(
    activity:  ShowSpreadActivity
) {
    /**
     * Same action as onMinorArcanaAlertConfirmed: it only finishes the activity.
     */
        activity.finish()
}
