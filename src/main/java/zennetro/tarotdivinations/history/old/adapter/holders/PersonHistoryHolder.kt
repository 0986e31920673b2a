/*
 * Fills a thirteen-card person history row. It sets the title from item.title, then hands entries
 * 0 through 12 of item.data, in order, to the ImageViews person_one through person_thirteen.
 */
package zennetro.tarotdivinations.history.old.adapter.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import zennetro.tarotdivination.core.database.models.journal.LoadSpreadItem
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.history.old.adapter.BaseHistoryHolder
import zennetro.tarotdivinations.utils.setImageIdentifier

class PersonHistoryHolder(view: View) : BaseHistoryHolder(view) {
    override fun bind(item: LoadSpreadItem) = with(itemView) {
        super.bind(item)
        // This layout's title id is hOneTitle, not the h_one_title used by the other holders.
        findViewById<TextView>(R.id.hOneTitle).text = item.title

        // The list must hold at least thirteen strings. A shorter list throws
        // IndexOutOfBoundsException at the first missing index, after the earlier images are
        // already set; entries past index 12 are ignored.
        val data = item.data

        val one = findViewById<ImageView>(R.id.person_one)
        one.setImageIdentifier(data[0])

        val two = findViewById<ImageView>(R.id.person_two)
        two.setImageIdentifier(data[1])

        val thirdPerson = findViewById<ImageView>(R.id.person_third)
        thirdPerson.setImageIdentifier(data[2])

        val personFour = findViewById<ImageView>(R.id.person_four)
        personFour.setImageIdentifier(data[3])

        val personFive = findViewById<ImageView>(R.id.person_five)
        personFive.setImageIdentifier(data[4])

        val personSix = findViewById<ImageView>(R.id.person_six)
        personSix.setImageIdentifier(data[5])

        val personSeven = findViewById<ImageView>(R.id.person_seven)
        personSeven.setImageIdentifier(data[6])

        val personEight = findViewById<ImageView>(R.id.person_eight)
        personEight.setImageIdentifier(data[7])

        val personNine = findViewById<ImageView>(R.id.person_nine)
        personNine.setImageIdentifier(data[8])

        val personTen = findViewById<ImageView>(R.id.person_ten)
        personTen.setImageIdentifier(data[9])

        val personEleven = findViewById<ImageView>(R.id.person_eleven)
        personEleven.setImageIdentifier(data[10])

        val personTwelve = findViewById<ImageView>(R.id.person_twelve)
        personTwelve.setImageIdentifier(data[11])

        val personThirteen = findViewById<ImageView>(R.id.person_thirteen)
        personThirteen.setImageIdentifier(data[12])

    }
}
