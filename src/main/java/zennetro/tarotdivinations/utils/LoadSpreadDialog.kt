/*
 * Builds an AlertDialog that lists the saved spreads of one type through LoadSpreadAdapter. Call
 * init first, then optionally setOnShareAsImage, then show. init creates the adapter and the view,
 * and setOnShareAsImage reaches only an adapter that already exists. show hands the created dialog
 * to the adapter so row actions can dismiss it.
 */
package zennetro.tarotdivinations.utils

import android.content.Context
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import zennetro.tarotdivination.core.database.SQLiteMain
import zennetro.tarotdivination.core.database.models.SpreadTypes
import zennetro.tarotdivination.core.database.models.journal.LoadSpreadItem
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.styling.StylingHelper

class LoadSpreadDialog(
  private val context: Context,
  private val type: SpreadTypes,
  private val isFromPredefined: Boolean = false
) {

  private val alertBuilder = AlertDialog.Builder(context, StylingHelper.getCurrentAlertDialogTheme(context))
  private var adapter: LoadSpreadAdapter? = null
  private var onShareAsImage: (LoadSpreadItem.() -> Unit)? = null

  fun init(callback: LoadSpreadItem.() -> Unit): LoadSpreadDialog {
    // The view is inflated with the builder's themed context, so the rows pick up the current
    // alert dialog theme.
    val alertDialogView = View.inflate(alertBuilder.context, R.layout.dialog_load_spread, null)
    adapter = LoadSpreadAdapter(
      type,
      SQLiteMain.getINSTANCE(
        context
      ),
      isFromPredefined
    )
    alertDialogView.findViewById<RecyclerView>(R.id.loadSpreadRecycler).adapter = adapter
    alertDialogView.findViewById<RecyclerView>(R.id.loadSpreadRecycler).layoutManager = LinearLayoutManager(context)
    alertDialogView.findViewById<RecyclerView>(R.id.loadSpreadRecycler).addItemDecoration(
      DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
    adapter?.callback = callback
    alertBuilder.setView(alertDialogView)
    // A null listener on the cancel button just closes the dialog.
    alertBuilder.setNegativeButton(R.string.cancel, null)
    return this
  }

  fun setOnShareAsImage(callback: (LoadSpreadItem.() -> Unit)): LoadSpreadDialog {
    this.onShareAsImage = callback
    // adapter is null before init, so a callback set earlier is kept only in the field and never
    // reaches the rows.
    this.adapter?.onShareAsImage = callback
    return this
  }

  fun show() {
    val dialog = alertBuilder.create()
    this.adapter?.alertDialogContainer = dialog
    dialog.show()
  }

}
