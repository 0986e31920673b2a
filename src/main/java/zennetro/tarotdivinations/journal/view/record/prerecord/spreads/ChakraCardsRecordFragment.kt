/*
 * Shows a saved seven-card chakra record. getInstance stores the record in the arguments for the
 * base class to read. setCards places the first seven entries of the record's data on fixed layout
 * positions, and getFlowItems pairs each entry with the position text of the same index from the
 * string array.
 */
package zennetro.tarotdivinations.journal.view.record.prerecord.spreads

import androidx.core.os.bundleOf
import zennetro.tarotdivination.core.database.models.journal.records.ChakraCardsRecord
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.flow.FlowDescModel
import zennetro.tarotdivinations.utils.CardImageView

class ChakraCardsRecordFragment : BasePreRecordFragment<ChakraCardsRecord>(R.layout.journal_chakra_cards_preview) {
    companion object {
        fun getInstance(record: ChakraCardsRecord): ChakraCardsRecordFragment {
            return ChakraCardsRecordFragment().apply {
                arguments = bundleOf(
                    argRecord to record
                )
            }
        }
    }

    override fun setCards() {
        // Returns early when there is no record. view?.apply also skips the binding when the view
        // does not exist yet.
        if (record == null) return
        view?.apply {
            // The data list needs at least seven entries. Indexes 0 to 6 map from the upper centre
            // down to bottomLast.
            findViewById<CardImageView>(R.id.upperCenter).setImageToView(record!!.data[0])
            findViewById<CardImageView>(R.id.centerLeft).setImageToView(record!!.data[1])
            findViewById<CardImageView>(R.id.centerRight).setImageToView(record!!.data[2])

            findViewById<CardImageView>(R.id.bottomLeft).setImageToView(record!!.data[3])
            findViewById<CardImageView>(R.id.bottomCenter).setImageToView(record!!.data[4])
            findViewById<CardImageView>(R.id.bottomRight).setImageToView(record!!.data[5])

            findViewById<CardImageView>(R.id.bottomLast).setImageToView(record!!.data[6])
        }
    }

    override fun getFlowItems(): List<FlowDescModel> {
        // Descriptions are matched by index, so data[2] is paired with descArray[2]. A missing
        // record gives an empty list.
        val descArray = resources.getStringArray(R.array.chakra_runes_flow)
        return record?.data?.mapIndexed { index, pos ->
            FlowDescModel(descArray[index], pos)
        }.orEmpty()
    }
}
