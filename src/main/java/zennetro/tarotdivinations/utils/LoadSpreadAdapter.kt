/*
 * Feeds a RecyclerView with the saved spreads of one spread type, read from SQLiteMain. Tapping a
 * row passes its item to callback and closes alertDialogContainer. A long press deletes the row
 * from the database and reloads the list. With fromPredefined, a share icon offers a share as a
 * file or as an image. The owning dialog fills callback, onShareAsImage and alertDialogContainer
 * after construction.
 */
package zennetro.tarotdivinations.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import zennetro.tarotdivination.core.database.SQLiteMain
import zennetro.tarotdivination.core.database.models.SpreadTypes
import zennetro.tarotdivination.core.database.models.journal.LoadSpreadItem
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.spreads.freestyle.visible
import zennetro.tarotdivinations.spreads.freestyle.invisible
import zennetro.tarotdivinations.utils.sharereading.ShareReadingHelper

class LoadSpreadAdapter(
  val type: SpreadTypes,
  val db: SQLiteMain,
  val fromPredefined: Boolean = false
) : RecyclerView.Adapter<LoadSpreadAdapter.ViewHolder>() {

  /**
   * Runs with the tapped item as its receiver; when it is null, a tap only closes the dialog.
   */
  var callback: (LoadSpreadItem.() -> Unit)? = null
  /**
   * Set by LoadSpreadDialog.show, and null until then, so taps before that close nothing.
   */
  var alertDialogContainer: AlertDialog? = null
  var onShareAsImage: (LoadSpreadItem.() -> Unit)? = null

  private var data = listOf<LoadSpreadItem>()

  init {
    refresh()
  }

  /**
   * Replaces the whole list with the saved spreads for type and redraws every row; UNKNOWN falls
   * back to the one-card list.
   */
  private fun refresh() {
    data = when (type) {
      SpreadTypes.ONE -> db.oneSavedSpreads
      SpreadTypes.THREE -> db.threeSavedSpreads
      SpreadTypes.FOUR -> db.fourSavedSpreads
      SpreadTypes.FIVE -> db.fiveSavedSpreads
      SpreadTypes.RELATIONSHIPS -> db.relSavedSpreads
      SpreadTypes.CHAKRAS -> db.chakrasSavedSpreads
      SpreadTypes.PERSON -> db.personSavedSpreads
      SpreadTypes.MONEY -> db.financeSavedSpreads
      SpreadTypes.FREESTYLE -> db.freestyleSavedSpreads
      SpreadTypes.UNKNOWN -> db.oneSavedSpreads
    }

    notifyDataSetChanged()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.dialog_load_spread_row, parent, false))
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    holder.bind(data[position])
  }

  override fun getItemCount() = data.size

  inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(item: LoadSpreadItem) {
      itemView.findViewById<TextView>(R.id.loadSpreadItemText).text = item.title
      // Long press removes the saved spread
      itemView.findViewById<FrameLayout>(R.id.loadSpreadItemContainer).setOnLongClickListener {
        // The list is read again after the delete instead of being edited in place, so row
        // positions stay in step with the database.
        db.deleteBy(item.id, type)
        refresh()
        return@setOnLongClickListener true
      }

      itemView.findViewById<FrameLayout>(R.id.loadSpreadItemContainer).setOnClickListener {
        callback?.invoke(item)
        alertDialogContainer?.dismiss()
      }

      if (fromPredefined) {
        itemView.findViewById<ImageView>(R.id.loadSpreadShare).visible()
        itemView.findViewById<ImageView>(R.id.loadSpreadShare).setOnClickListener {
          val popup = ShareTypePopup(it)
          popup.setOnShareAsFile {
            // Shares by database id, widened to Long, and leaves the dialog open; the image route
            // instead hands the item to onShareAsImage and closes the dialog.
            ShareReadingHelper.shareSpread(it.context, item.id.toLong(), type)
          }
          popup.setOnShareAsImage {
            onShareAsImage?.invoke(item)
            alertDialogContainer?.dismiss()
          }
          popup.show()
        }
      } else {
        itemView.findViewById<ImageView>(R.id.loadSpreadShare).invisible()
      }
    }

  }

}
