/*
 * Shows a themed dialog listing the saved results of one spread, read from the database by
 * spreadId. The inner adapter loads the list when it is built and reloads it after each deletion.
 * A long press deletes that result at once, while a tap reports its id and orientation to the
 * listener given to setOnTap and closes the dialog. Typical use chains the calls:
 * LoadMySpreadResultDialog(context, id).setOnTap { id, portrait -> ... }.show().
 */
package zennetro.tarotdivinations.myspreads.show.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import zennetro.tarotdivination.core.database.SQLiteMain
import zennetro.tarotdivination.core.database.models.journal.MySpreadResultModel
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.styling.StylingHelper

class LoadMySpreadResultDialog(context: Context, private val spreadId: Int) {

    private val db = SQLiteMain.getINSTANCE(context)
    private val builder = AlertDialog.Builder(context, StylingHelper.getCurrentAlertDialogTheme(context))
    /**
     * Inflated with the builder's themed context so the layout picks up the alert dialog theme.
     */
    private val view = View.inflate(builder.context, R.layout.dialog_load_spread, null)
    private val adapter = LoadMySpreadResultAdapter()
    /**
     * Null until show is called; a tap before then runs the listener but has no dialog to dismiss.
     */
    private var dialog: AlertDialog?= null

    private inner class LoadMySpreadResultAdapter: RecyclerView.Adapter<LoadMySpreadResultAdapter.ViewHolder>(){

        var data = listOf<MySpreadResultModel>()
        var onTap: ((Int, Boolean) -> Unit)? = null

        /**
         * Fills the list as the adapter is constructed, so rows are ready before the dialog is
         * shown.
         */
        init {
            data = db.getMySpreadsResults(spreadId)
            notifyDataSetChanged()
        }

        /**
         * Re-queries the whole list rather than removing one row, so positions always match the
         * database after a delete.
         */
        fun init(){
            data = db.getMySpreadsResults(spreadId)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.dialog_load_spread_row, parent, false)
            return ViewHolder(inflatedView)
        }

        override fun getItemCount() = data.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(position)
        }

        inner class ViewHolder(view: View): RecyclerView.ViewHolder(view){
            fun bind(position: Int){
                val model = data[position]
                this.itemView.findViewById<TextView>(R.id.loadSpreadItemText).text = model.title
                // Deletes without confirmation and returns true so the long press does not also
                // fire the click listener.
                this.itemView.setOnLongClickListener {
                    db.deleteMySpreadResult(model.id)
                    this@LoadMySpreadResultAdapter.init()
                    return@setOnLongClickListener true
                }
                this.itemView.setOnClickListener {
                    // The listener is read at tap time, so it may be set any time before a row is
                    // tapped.
                    onTap?.invoke(model.id, model.isPortrait)
                    dialog?.let {
                        it.dismiss()
                    }
                }
            }
        }
    }

    init{
        this.view.findViewById<RecyclerView>(R.id.loadSpreadRecycler).layoutManager = LinearLayoutManager(context)
        this.view.findViewById<RecyclerView>(R.id.loadSpreadRecycler).adapter = adapter
        builder.setView(view)
    }

    fun setOnTap(listener: (spreadId: Int, isPortrait: Boolean) -> Unit): LoadMySpreadResultDialog{
        adapter.onTap = listener
        return this
    }

    /**
     * Each call creates a new dialog from the same builder and view.
     */
    fun show(){
        dialog = builder.create()
        dialog?.show()
    }
}
