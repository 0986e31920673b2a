/*
 * Shows a saved thirteen-card person spread. setCards binds each stored card identifier to its own
 * image view, and getFlowItems pairs the same identifiers with titles from a string array.
 * getInstance stores the record in the arguments under "argRecord".
 */
package zennetro.tarotdivinations.journal.view.record.prerecord.spreads

import android.widget.ImageView
import androidx.core.os.bundleOf
import zennetro.tarotdivination.core.database.models.journal.records.PersonCardsRecord
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.flow.FlowDescModel

class PersonCardsRecordFragment: BasePreRecordFragment<PersonCardsRecord>(R.layout.journal_person_cards_preview) {

    /**
     * Slots are filled by position, from data[0] into personOne through data[12] into
     * personThirteen. The list must hold at least 13 entries or indexing throws, and any entries
     * past the thirteenth are not shown.
     */
    override fun setCards() {
        if (record == null) return
        // Nothing is bound while the fragment has no view.
        view?.also { view ->
            (view.findViewById<ImageView>(R.id.personOne)).setImageToView(record!!.data[0])
            (view.findViewById<ImageView>(R.id.personTwo)).setImageToView(record!!.data[1])
            (view.findViewById<ImageView>(R.id.personThird)).setImageToView(record!!.data[2])
            (view.findViewById<ImageView>(R.id.personFour)).setImageToView(record!!.data[3])
            (view.findViewById<ImageView>(R.id.personFive)).setImageToView(record!!.data[4])
            (view.findViewById<ImageView>(R.id.personSix)).setImageToView(record!!.data[5])
            (view.findViewById<ImageView>(R.id.personSeven)).setImageToView(record!!.data[6])
            (view.findViewById<ImageView>(R.id.personEight)).setImageToView(record!!.data[7])
            (view.findViewById<ImageView>(R.id.personNine)).setImageToView(record!!.data[8])
            (view.findViewById<ImageView>(R.id.personTen)).setImageToView(record!!.data[9])
            (view.findViewById<ImageView>(R.id.personEleven)).setImageToView(record!!.data[10])
            (view.findViewById<ImageView>(R.id.personTwelve)).setImageToView(record!!.data[11])
            (view.findViewById<ImageView>(R.id.personThirteen)).setImageToView(record!!.data[12])
        }
    }

    override fun getFlowItems(): List<FlowDescModel> {
        val fx = resources.getStringArray(R.array.person_spread_flow)
        // Titles are matched by index, so person_spread_flow needs at least as many items as data
        // has entries; with no record the result is an empty list.
        return record?.data?.mapIndexed { index, s ->
            FlowDescModel(fx[index], s)
        } ?: listOf()
    }

    companion object {
        fun getInstance(record: PersonCardsRecord): PersonCardsRecordFragment {
            return PersonCardsRecordFragment().apply {
                arguments = bundleOf(
                    "argRecord" to record
                )
            }
        }
    }
}
