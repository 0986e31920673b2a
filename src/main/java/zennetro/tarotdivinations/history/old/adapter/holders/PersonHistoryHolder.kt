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
        findViewById<TextView>(R.id.h_one_title).text = item.title

        // Thirteen identifiers are read by index, data[0] into personOne through data[12] into
        // personThirteen. A list of fewer than thirteen throws IndexOutOfBoundsException during
        // bind, and entries after the thirteenth are ignored. Each view is tied to a fixed index,
        // so reordering data moves cards between views.
        val data = item.data

        val one = findViewById<ImageView>(R.id.personOne)
        one.setImageIdentifier(data[0])

        val two = findViewById<ImageView>(R.id.personTwo)
        two.setImageIdentifier(data[1])

        val thirdPerson = findViewById<ImageView>(R.id.personThird)
        thirdPerson.setImageIdentifier(data[2])

        val personFour = findViewById<ImageView>(R.id.personFour)
        personFour.setImageIdentifier(data[3])

        val personFive = findViewById<ImageView>(R.id.personFive)
        personFive.setImageIdentifier(data[4])

        val personSix = findViewById<ImageView>(R.id.personSix)
        personSix.setImageIdentifier(data[5])

        val personSeven = findViewById<ImageView>(R.id.personSeven)
        personSeven.setImageIdentifier(data[6])

        val personEight = findViewById<ImageView>(R.id.personEight)
        personEight.setImageIdentifier(data[7])

        val personNine = findViewById<ImageView>(R.id.personNine)
        personNine.setImageIdentifier(data[8])

        val personTen = findViewById<ImageView>(R.id.personTen)
        personTen.setImageIdentifier(data[9])

        val personEleven = findViewById<ImageView>(R.id.personEleven)
        personEleven.setImageIdentifier(data[10])

        val personTwelve = findViewById<ImageView>(R.id.personTwelve)
        personTwelve.setImageIdentifier(data[11])

        val personThirteen = findViewById<ImageView>(R.id.personThirteen)
        personThirteen.setImageIdentifier(data[12])

    }
}
