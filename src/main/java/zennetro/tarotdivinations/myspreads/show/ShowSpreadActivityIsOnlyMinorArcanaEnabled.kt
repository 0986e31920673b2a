/*
 * Asks SharedHelper whether the minor-arcana-only option is set for this activity.
 */
package zennetro.tarotdivinations.myspreads.show

import zennetro.tarotdivinations.helpers.SharedHelper

fun ShowSpreadActivity.isOnlyMinorArcanaEnabled(): Boolean {
    return SharedHelper.isOnlyMinorArcana(this)
}
