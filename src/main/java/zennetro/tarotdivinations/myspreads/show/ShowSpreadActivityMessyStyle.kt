package zennetro.tarotdivinations.myspreads.show

import zennetro.tarotdivinations.helpers.SharedHelper

/**
 * Reports whether the messy layout style is enabled, as read by SharedHelper for this activity.
 */
internal fun ShowSpreadActivity.isMessyStyle(): Boolean {
    return SharedHelper.isMessyLayoutStyleEnabled(this)
}
