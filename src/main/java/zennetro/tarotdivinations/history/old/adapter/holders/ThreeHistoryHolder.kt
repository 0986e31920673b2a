/*
 * Fills a three-card history row with the title and three images taken from item.data.
 */
package zennetro.tarotdivinations.history.old.adapter.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import zennetro.tarotdivination.core.database.models.journal.LoadSpreadItem
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.history.old.adapter.BaseHistoryHolder
import zennetro.tarotdivinations.utils.setImageIdentifier

class ThreeHistoryHolder(view: View) : BaseHistoryHolder(view) {

    override fun bind(item: LoadSpreadItem) = with(itemView) {
        super.bind(item)
        val title = findViewById<TextView>(R.id.h_one_title)
        title.text = item.title

        // Indices do not follow left-to-right order: 0 is the centre card, 1 is the right and 2 is
        // the left. A list with fewer than three strings throws IndexOutOfBoundsException.
        val data = item.data

        val center = findViewById<ImageView>(R.id.h_three_center)
        center.setImageIdentifier(data[0])


        val right = findViewById<ImageView>(R.id.h_three_right)
        right.setImageIdentifier(data[1])

        val left = findViewById<ImageView>(R.id.h_three_left)
        left.setImageIdentifier(data[2])
    }

}
