/*
 * Shows a saved ten-card relationship spread, laid out as a three-by-three grid plus one extra
 * card. setCards fills the grid row by row from the stored identifiers, while getFlowItems lists
 * them column by column, each with a title from a string array.
 */
package zennetro.tarotdivinations.journal.view.record.prerecord.spreads

import androidx.core.os.bundleOf
import zennetro.tarotdivination.core.database.models.journal.records.RelCardsRecord
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.flow.FlowDescModel
import zennetro.tarotdivinations.utils.CardImageView

class RelCardsRecordFragment: BasePreRecordFragment<RelCardsRecord>(R.layout.journal_rel_cards_preview) {

    /**
     * Row-major order: data[0..2] fill the top row, data[3..5] the middle row, data[6..8] the
     * bottom row, and data[9] the extra bottomLast slot; fewer than ten entries throws.
     */
    override fun setCards() {
        if (record == null) return
        view?.also { view ->
            (view.findViewById<CardImageView>(R.id.upperLeft)).setImageToView(record!!.data[0])
            (view.findViewById<CardImageView>(R.id.upperCenter)).setImageToView(record!!.data[1])
            (view.findViewById<CardImageView>(R.id.upperRight)).setImageToView(record!!.data[2])

            (view.findViewById<CardImageView>(R.id.centerLeft)).setImageToView(record!!.data[3])
            (view.findViewById<CardImageView>(R.id.centerCenter)).setImageToView(record!!.data[4])
            (view.findViewById<CardImageView>(R.id.centerRight)).setImageToView(record!!.data[5])

            (view.findViewById<CardImageView>(R.id.bottomLeft)).setImageToView(record!!.data[6])
            (view.findViewById<CardImageView>(R.id.bottomCenter)).setImageToView(record!!.data[7])
            (view.findViewById<CardImageView>(R.id.bottomRight)).setImageToView(record!!.data[8])
            (view.findViewById<CardImageView>(R.id.bottomLast)).setImageToView(record!!.data[9])

        }
    }

    override fun getFlowItems(): List<FlowDescModel> {
        val fx = resources.getStringArray(R.array.relationships_tarot_flow)
        val data = record?.data
        // Walks the left column (0, 3, 6), then the right column (2, 5, 8), then the center column
        // (1, 4, 7), then index 9. For example, fx[3] titles data[2], the upperRight card. With no
        // record every card is null, but all ten titles are still read.
        return listOf(
            FlowDescModel(fx[0], data?.get(0)),
            FlowDescModel(fx[1], data?.get(3)),
            FlowDescModel(fx[2], data?.get(6)),
            FlowDescModel(fx[3], data?.get(2)),
            FlowDescModel(fx[4], data?.get(5)),
            FlowDescModel(fx[5], data?.get(8)),
            FlowDescModel(fx[6], data?.get(1)),
            FlowDescModel(fx[7], data?.get(4)),
            FlowDescModel(fx[8], data?.get(7)),
            FlowDescModel(fx[9], data?.get(9))
        )
    }

    companion object {
        fun getInstance(record: RelCardsRecord): RelCardsRecordFragment {
            return RelCardsRecordFragment().apply {
                arguments = bundleOf(
                    "argRecord" to record
                )
            }
        }
    }
}
