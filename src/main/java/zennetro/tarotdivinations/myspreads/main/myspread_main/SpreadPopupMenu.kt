/*
 * Builds a popup menu of actions for one spread, anchored to a view, and routes the chosen item to
 * a callback set through chainable setters. In reading mode only Delete is added. Callbacks are
 * read when an item is clicked, so any set before the user picks one are used.
 */
package zennetro.tarotdivinations.myspreads.main.myspread_main

import android.view.Menu
import android.view.View
import android.widget.PopupMenu

import zennetro.tarotdivinations.R

class SpreadPopupMenu(
    anchor: View,
    isReading: Boolean = false
) {

    private val popupMenu: PopupMenu = PopupMenu(anchor.context, anchor)

    /**
     * These are distinct item ids that the click listener dispatches on, so they must stay unique.
     */
    private val idEdit = 3
    private val idDelete = 7
    private val idShare = 17
    private val idUseAsTemplate = 27

    private var onEditClick: (() -> Unit)? = null
    private var onDeleteClick: (() -> Unit)? = null
    private var onShareClick: (() -> Unit)? = null
    private var onUseAsTemplateClick: (() -> Unit)? = null

    init {
        popupMenu.menu.run {
            if (!isReading) {
                // The order argument, not the call order, sets the display order: Share 0, Edit 1,
                // template 2, Delete 3.
                add(Menu.NONE, idEdit, 1, anchor.context.getString(R.string.edit))
                add(Menu.NONE, idShare, 0, anchor.context.getString(R.string.share_menu))
                add(Menu.NONE, idUseAsTemplate, 2, anchor.context.getString(R.string.template_for_reading))
            }
            add(Menu.NONE, idDelete, 3, anchor.context.getString(R.string.delete))
        }

        popupMenu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                idEdit -> onEditClick?.invoke()
                idDelete -> onDeleteClick?.invoke()
                idShare -> onShareClick?.invoke()
                idUseAsTemplate -> onUseAsTemplateClick?.invoke()
            }
            // Returning true marks every click as handled, even when no callback is set for that
            // id.
            true
        }
    }

    fun setOnEditClickListener(listener: () -> Unit): SpreadPopupMenu {
        onEditClick = listener
        return this
    }

    fun setOnDeleteClickListener(listener: () -> Unit): SpreadPopupMenu {
        onDeleteClick = listener
        return this
    }

    fun setOnShareClickListener(listener: () -> Unit): SpreadPopupMenu {
        onShareClick = listener
        return this
    }

    fun setOnUseAsTemplateClickListener(listener: () -> Unit): SpreadPopupMenu {
        onUseAsTemplateClick = listener
        return this
    }

    fun show() {
        popupMenu.show()
    }

}
