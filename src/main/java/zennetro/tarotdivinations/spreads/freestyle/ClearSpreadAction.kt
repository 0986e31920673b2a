/*
 * Empties the activity's spread through clearSpread, callable from coroutines.
 */
package zennetro.tarotdivinations.spreads.freestyle

internal suspend fun NewFreestyleActivity.clearBeforeLoad() {
    val activity = this
    activity.clearSpread()
}
