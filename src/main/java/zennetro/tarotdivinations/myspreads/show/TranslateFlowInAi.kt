/*
 * Callback that passes the AI interpretation button to showBottomButton when invoked.
 */
package zennetro.tarotdivinations.myspreads.show

class TranslateFlowInAi(
	private val activity: ShowSpreadActivity
) : () -> Unit {
	override fun invoke() {
		activity.showBottomButton(activity.binding.aiInterpretationButton)
	}
}
