/*
 * Callback that passes the save button to showBottomButton when invoked.
 */
package zennetro.tarotdivinations.myspreads.show

class TranslateFlowInSave(
	private val activity: ShowSpreadActivity
) : () -> Unit {
	override fun invoke() {
		activity.showBottomButton(activity.binding.saveButton)
	}
}
