/*
 * Shows the saved readings as a scrolling list and keeps it in step with the readings data from
 * AppClass.db. onCreate builds the adapter and observes that data, and each emission replaces the
 * adapter's whole list, scrolling to the top when the list grew. Each row shows the reading's
 * question and a small preview of its cards. Long-pressing a row opens a popup whose delete action
 * removes that reading from the database. The toolbar carries an add-reading action and a home
 * arrow that closes the activity.
 */
package zennetro.tarotdivinations.savereading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import zennetro.tarotdivination.core.database.models.myreadings.MyReadingModel
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.app.AppClass
import zennetro.tarotdivinations.history.view.preview.SmallSpreadPreviewView
import zennetro.tarotdivinations.myspreads.main.myspread_main.SpreadPopupMenu
import zennetro.tarotdivinations.savereading.save.DigitalizeReadingActivity
import zennetro.tarotdivinations.spreads.freestyle.gone
import zennetro.tarotdivinations.styling.StylingHelper

class ReadingsActivity : AppCompatActivity() {

    /**
     * The add item's id is matched again in onOptionsItemSelected, so both places must use this
     * same value.
     */
    private val addReadingMenuId = 1882

    private class ReadingsAdapter : RecyclerView.Adapter<ReadingsAdapter.ViewHolder>() {

        private var data: List<MyReadingModel> = listOf()

        /**
         * The whole list is replaced and every row redrawn, since no per-item change notification
         * is sent; the observer reads itemCount before this call to detect growth.
         */
        fun swapData(newData: List<MyReadingModel>) {
            data = newData
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // The row layout shared with the spreads list is used. attachToRoot is false because
            // RecyclerView attaches the row itself.
            val view = inflater.inflate(R.layout.myspreads_main_item, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(data[position])
        }

        override fun getItemCount(): Int {
            return data.size
        }

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

            fun bind(item: MyReadingModel) {
                itemView.findViewById<TextView>(R.id.msItemTitle).text = item.question
                itemView.findViewById<SmallSpreadPreviewView>(R.id.msItemPreview).setData(
                    item.cards,
                    0,
                    isReading = true
                )

                val ll = itemView.findViewById<LinearLayout>(R.id.msItemCardsCountContainer)
                // The layout's card-count container is hidden for reading rows.
                ll.gone()

                // The empty listener keeps the row clickable while a tap does nothing.
                itemView.setOnClickListener { }

                itemView.setOnLongClickListener {
                    val popupMenu = SpreadPopupMenu(it, true)

                    popupMenu.setOnDeleteClickListener {
                        // The reading is deleted by the id captured at bind time; the visible list
                        // changes only through the readings observer, not here.
                        AppClass.db.deleteReading(item.id)
                    }

                    popupMenu.show()
                    // Returning true consumes the long press.
                    true
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and setContentView so that the inflated views use
        // it.
        setTheme(StylingHelper.getCurrentSpreadsTheme(this))
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_spreads)

        val adapter = ReadingsAdapter()
        val recycler = findViewById<RecyclerView>(R.id.msMainRecycler)
        recycler.layoutManager = LinearLayoutManager(recycler.context)
        recycler.adapter = adapter
        recycler.addItemDecoration(DividerItemDecoration(recycler.context, DividerItemDecoration.VERTICAL))
        val readings = AppClass.db.getReadingsData()
        readings.observe(this, Observer { data ->
            val oldSize = adapter.itemCount
            adapter.swapData(data)
            // Scroll to the top when a new reading has been added
            if (oldSize < adapter.itemCount)
                findViewById<RecyclerView>(R.id.msMainRecycler).scrollToPosition(0)
        })

        val actionBar = supportActionBar
        actionBar?.let {
            it.setDisplayShowHomeEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The menu is nullable here; when it is null, no item is added and the calls below are
        // skipped.
        val addReading = menu?.add(1, addReadingMenuId, 1, getString(R.string.add_reading))
        addReading?.setIcon(R.drawable.ic_add)
        addReading?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == addReadingMenuId) {
            // The add action opens DigitalizeReadingActivity for a new reading; this list is not
            // updated directly from here.
            DigitalizeReadingActivity.launchForNew(this, null)
            return true
        }

        if (item.itemId == android.R.id.home) {
            // Home simply finishes this activity, returning to whatever screen is below it in the
            // back stack.
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

}
