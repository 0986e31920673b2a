/*
 * Fills a seven-card chakra history row: it sets the title, then hands each of the first seven
 * strings in item.data to a fixed ImageView.
 */
package zennetro.tarotdivinations.history.old.adapter.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import zennetro.tarotdivination.core.database.models.journal.LoadSpreadItem
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.history.old.adapter.BaseHistoryHolder
import zennetro.tarotdivinations.utils.setImageIdentifier

class ChakraHistoryHolder(view: View) : BaseHistoryHolder(view) {
    override fun bind(item: LoadSpreadItem) = with(itemView) {
        super.bind(item)
        findViewById<TextView>(R.id.h_one_title).text = item.title

        // The list needs at least seven entries; a shorter list throws IndexOutOfBoundsException
        // at the first missing index. Slots run in order: 0 is upper centre, 1 and 2 are the
        // centre pair, 3 to 5 are the bottom row, and 6 is the last.
        val list = item.data

        val one = findViewById<ImageView>(R.id.upperCenter)
        one.setImageIdentifier(list[0])

        val two = findViewById<ImageView>(R.id.centerLeft)
        two.setImageIdentifier(list[1])

        val third = findViewById<ImageView>(R.id.centerRight)
        third.setImageIdentifier(list[2])

        val four = findViewById<ImageView>(R.id.bottomLeft)
        four.setImageIdentifier(list[3])

        val five = findViewById<ImageView>(R.id.bottomCenter)
        five.setImageIdentifier(list[4])

        val six = findViewById<ImageView>(R.id.bottomRight)
        six.setImageIdentifier(list[5])

        val seven = findViewById<ImageView>(R.id.bottomLast)
        seven.setImageIdentifier(list[6])
    }
}
