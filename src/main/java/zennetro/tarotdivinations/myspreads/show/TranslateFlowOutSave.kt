/*
 * Callback that passes the save button to hideBottomButton when invoked.
 */
package zennetro.tarotdivinations.myspreads.show

class TranslateFlowOutSave(
	private val activity: ShowSpreadActivity
) : () -> Unit {
	override fun invoke() {
		activity.hideBottomButton(activity.binding.saveButton)
	}
}
