/*
 * Finishes a spread load by running the optional callback, then animating in the AI container.
 */
package zennetro.tarotdivinations.spreads.freestyle

import android.view.View
import zennetro.tarotdivinations.utils.fsAnimateAppear

internal suspend fun NewFreestyleActivity.finishLoadSpread(onDone: (() -> Unit)?) {
    val activity = this
    onDone?.invoke()
    // Skips the animation when the container is already visible; ShowAiContainerAction makes it
    // visible.
    if (activity.binding.fsAIContainer.visibility != View.VISIBLE) {
        activity.binding.fsAIContainer.fsAnimateAppear(ShowAiContainerAction(activity))
    }
}
