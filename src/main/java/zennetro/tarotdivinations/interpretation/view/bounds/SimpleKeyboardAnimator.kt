/*
 * Whenever the decor view gets new insets, such as when the keyboard resizes the window, this
 * starts a fade transition on the content area's parent and then lets the decor view apply the
 * insets as usual.
 */
package zennetro.tarotdivinations.interpretation.view.bounds

import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.transition.Fade
import androidx.transition.TransitionManager
import kotlin.LazyThreadSafetyMode

class SimpleKeyboardAnimator(
    window: Window,
) : BaseKeyboardAnimator(window) {

    /**
     * This is looked up on the first insets callback, not at construction, and stays null if the
     * content view has no ViewGroup parent.
     */
    private val sceneRoot: ViewGroup? by lazy(LazyThreadSafetyMode.NONE) {
        window.decorView.findViewById<View?>(android.R.id.content)?.parent as? ViewGroup
    }

    override fun getInsetsListener(): View.OnApplyWindowInsetsListener {
        return View.OnApplyWindowInsetsListener { view, insets ->
            sceneRoot?.let { root ->
                TransitionManager.beginDelayedTransition(root, Fade())
            }
            // The transition is started before this call, so it captures the layout change that
            // applying the insets causes.
            view.onApplyWindowInsets(insets)
        }
    }

}
