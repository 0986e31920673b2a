/*
 * Shows a dialog that lists the saved results of one spread in a RecyclerView, loaded from the
 * database by spreadId. Tapping a row passes its id and isPortrait flag to the listener given to
 * setOnTap and dismisses the dialog. Long-pressing a row deletes that result and reloads the list
 * in place. The inner adapter reads the outer db, spreadId and dialog, so the list is queried as
 * soon as the dialog object is built, before show is called.
 */
package zennetro.tarotdivinations.myspreads.show

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.helpers.StylingHelper
import zennetro.tarotdivinations.models.MySpreadResultModel
import zennetro.tarotdivinations.sqlite.SQLiteMain

class LoadMySpreadResultDialog(context: Context, private val spreadId: Int) {

    private val db = SQLiteMain.getINSTANCE(context)
    private val builder = AlertDialog.Builder(context, StylingHelper.getCurrentAlertDialogTheme(context))
    private val view = View.inflate(context, R.layout.dialog_load_spread, null)
    /**
     * Must be declared after db: property initializers run in order, and the adapter's init block
     * queries db straight away.
     */
    private val adapter = LoadMySpreadResultAdapter()
    /**
     * Holds the dialog from the latest show call so that a row tap can dismiss it.
     */
    private var dialog: AlertDialog? = null

    init {
        view.findViewById<RecyclerView>(R.id.loadSpreadRecycler).layoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.loadSpreadRecycler).adapter = adapter
        builder.setView(view)
    }

    /**
     * Returns this so that calls can be chained, e.g. LoadMySpreadResultDialog(ctx, id).setOnTap {
     * ... }.show().
     */
    fun setOnTap(listener: (id: Int, isPortrait: Boolean) -> Unit): LoadMySpreadResultDialog {
        adapter.onTap = listener
        return this
    }

    fun show() {
        this.dialog = builder.create()
        this.dialog?.show()
    }

    private inner class LoadMySpreadResultAdapter: RecyclerView.Adapter<LoadMySpreadResultAdapter.ViewHolder>() {

        var onTap: ((id: Int, isPortrait: Boolean) -> Unit)? = null
        var data = listOf<MySpreadResultModel>()

        init {
            init()
        }

        // Reloads the saved results of the spread from the database
        fun init() {
            data = db.getMySpreadsResults(spreadId)
            // The whole list is replaced, so every row is redrawn rather than only the changed
            // ones.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.dialog_load_spread_row, parent, false)
            return ViewHolder(view)
        }

        override fun getItemCount(): Int = data.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(position)
        }

        inner class ViewHolder(private val view: View): RecyclerView.ViewHolder(view) {
            fun bind(position: Int) {
                val item = data[position]
                view.findViewById<TextView>(R.id.loadSpreadItemText).text = item.title

                // Long press deletes the saved result
                view.setOnLongClickListener {
                    // Re-querying after the delete keeps data in step with the database, so later
                    // positions don't point at the removed item.
                    db.deleteMySpreadResult(item.id)
                    init()
                    true
                }

                view.setOnClickListener {
                    onTap?.invoke(item.id, item.isPortrait)
                    // Uses the reference stored by show; item was captured at bind time, so the
                    // listener gets the tapped row's values.
                    dialog?.dismiss()
                }
            }
        }
    }
}
