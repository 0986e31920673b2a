/*
 * Wraps a popup menu anchored to a view, offering share as image or as file. Callbacks are set
 * through chainable setters before show() is called.
 */
package zennetro.tarotdivinations.utils

import android.view.View
import android.widget.PopupMenu
import zennetro.tarotdivinations.R

class ShareTypePopup(
    private val view: View,
) {
    private val menu = PopupMenu(view.context, view).also { menu ->
        menu.menu.add(view.context.getString(R.string.share_as_image)).setOnMenuItemClickListener {
            onShareAsImage?.invoke()
            true
        }
        menu.menu.add(view.context.getString(R.string.share_as_file)).setOnMenuItemClickListener {
            onShareAsFile?.invoke()
            true
        }
    }

    private var onShareAsImage: (() -> Unit)? = null
    private var onShareAsFile: (() -> Unit)? = null

    fun setOnShareAsImage(callback: () -> Unit): ShareTypePopup {
        onShareAsImage = callback
        return this
    }

    fun setOnShareAsFile(callback: () -> Unit): ShareTypePopup {
        onShareAsFile = callback
        return this
    }

    fun show() {
        menu.show()
    }
}
