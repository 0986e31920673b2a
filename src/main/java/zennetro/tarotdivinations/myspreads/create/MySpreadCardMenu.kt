/*
 * Builds a small list dialog of actions for a spread card; the caller attaches callbacks through
 * the chainable attach methods, then calls show(). The first entry reads edit or add title
 * depending on isTitleFilled, and with isReading a set-card entry sits between it and delete.
 */
package zennetro.tarotdivinations.myspreads.create

import android.content.Context

import androidx.appcompat.app.AlertDialog

import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.styling.StylingHelper

class MySpreadCardMenu(context: Context, isTitleFilled: Boolean = false, isReading: Boolean = false) {

    private var onEditClick: (() -> Unit)? = null
    private var onDeleteClick: (() -> Unit)? = null
    private var onSetCardClick: (() -> Unit)? = null

    private val alertDialogBuilder = AlertDialog.Builder(context, StylingHelper.getSmallAlertDialogTheme(context))

    init {
        val editTitle = if (isTitleFilled) context.getString(R.string.edit_title) else context.getString(R.string.add_title)
        val operations =
            if (isReading) arrayOf(editTitle, context.getString(R.string.set_card), context.getString(R.string.delete))
            else arrayOf(editTitle, context.getString(R.string.delete))

        // Indexes must follow the array order: without isReading, index 1 is delete; with it, 1 is
        // set card and 2 is delete. A tap on an entry whose callback was never attached does
        // nothing.
        alertDialogBuilder.setItems(operations) { _, which ->
            when (which) {
                0 -> onEditClick?.invoke()
                1 -> if (isReading) onSetCardClick?.invoke() else onDeleteClick?.invoke()
                2 -> onDeleteClick?.invoke()
            }
        }
    }

    fun attachOnEditClick(callback: () -> Unit): MySpreadCardMenu {
        onEditClick = callback

        return this
    }

    fun attachOnDeleteClick(callback: () -> Unit): MySpreadCardMenu {
        onDeleteClick = callback

        return this
    }

    fun attachSetCardClick(callback: () -> Unit): MySpreadCardMenu {
        onSetCardClick = callback

        return this
    }

    fun show() {
        // Each call creates a new dialog from the same builder.
        alertDialogBuilder.create().show()
    }
}
