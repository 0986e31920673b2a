/*
 * Casts an Activity to OtherSpreadsActivity, giving null for any other activity.
 */
package zennetro.tarotdivinations.myspreads.main

import android.app.Activity

fun Activity.asCategoriesActivity(): OtherSpreadsActivity? {
    return this as? OtherSpreadsActivity
}
