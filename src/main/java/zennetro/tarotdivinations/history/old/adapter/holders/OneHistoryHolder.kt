/*
 * Fills a single-card history row with the title and the image for the first string in item.data.
 */
package zennetro.tarotdivinations.history.old.adapter.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import zennetro.tarotdivination.core.database.models.journal.LoadSpreadItem
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.history.old.adapter.BaseHistoryHolder
import zennetro.tarotdivinations.utils.setImageIdentifier

class OneHistoryHolder(view: View) : BaseHistoryHolder(view) {
    override fun bind(item: LoadSpreadItem): Unit = with(itemView) {
        super.bind(item)
        findViewById<TextView>(R.id.h_one_title).text = item.title

        // When data is empty, the image call is skipped and the view keeps whatever image it
        // already showed.
        val string = item.data.firstOrNull()

        string?.let {
            val rune = findViewById<ImageView>(R.id.h_one_rune)
            rune.setImageIdentifier(it)
        }
    }
}
