/*
 * Callback that passes the share button to hideBottomButton when invoked.
 */
package zennetro.tarotdivinations.myspreads.show

class TranslateFlowOutShare(
	private val activity: ShowSpreadActivity
) : () -> Unit {
	override fun invoke() {
		activity.hideBottomButton(activity.binding.shareButton)
	}
}
