/*
 * Hides the activity's AI interpretation button when invoked as a no-argument callback.
 */
package zennetro.tarotdivinations.myspreads.show

class HideAiButtonAction(private val activity: ShowSpreadActivity): () -> Unit {
    override fun invoke() {
        activity.hideBottomButton(activity.binding.aiInterpretationButton)
    }
}
