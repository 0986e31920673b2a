/*
 * Asks SharedHelper whether the major-arcana-only option is set for this activity.
 */
package zennetro.tarotdivinations.myspreads.show

import zennetro.tarotdivinations.helpers.SharedHelper

fun ShowSpreadActivity.isOnlyMajorArcanaEnabled(): Boolean {
    return SharedHelper.isOnlyMajorArcana(this)
}
