package zennetro.tarotdivinations.spreads.freestyle

import android.view.View
import zennetro.tarotdivinations.utils.fsAnimateAppear

internal class LoadSpreadFinishAction(private val onDone: (() -> Unit)?, private val activity: NewFreestyleActivity) {

    suspend operator fun invoke() {
        onDone?.invoke()
        // Animate only when the container is hidden, so repeated loads don't replay the appear
        // animation.
        if (activity.binding.fsAIContainer.visibility != View.VISIBLE) {
            activity.binding.fsAIContainer.fsAnimateAppear(ShowAiContainerAction(activity))
        }
    }

}
