/*
 * Callback that makes the AI container visible; finishLoadSpread passes it to fsAnimateAppear.
 */
package zennetro.tarotdivinations.spreads.freestyle

internal class ShowAiContainerAction(private val activity: NewFreestyleActivity) : () -> Unit {

    override operator fun invoke() = activity.binding.fsAIContainer.visible()

}
