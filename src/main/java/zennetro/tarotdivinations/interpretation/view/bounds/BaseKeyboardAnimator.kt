/*
 * Switches the window to resize for the soft keyboard as soon as it is built; start() then
 * installs the subclass's insets listener on the decor view and stop() clears it.
 */
package zennetro.tarotdivinations.interpretation.view.bounds

import android.view.View
import android.view.Window
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

abstract class BaseKeyboardAnimator(
    private val window: Window
) {

    init {
        window.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
    }

    fun start() {
        // This replaces any listener already set on the decor view, and a null from the subclass
        // just clears it.
        window.decorView.setOnApplyWindowInsetsListener(getInsetsListener())
    }

    fun stop() {
        window.decorView.setOnApplyWindowInsetsListener(null)
    }

    protected abstract fun getInsetsListener(): View.OnApplyWindowInsetsListener?
}
