/*
 * Callback that passes the share button to showBottomButton when invoked.
 */
package zennetro.tarotdivinations.myspreads.show

class TranslateFlowInShare(
	private val activity: ShowSpreadActivity
) : () -> Unit {
	override fun invoke() {
		activity.showBottomButton(activity.binding.shareButton)
	}
}
