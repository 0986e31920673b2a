/*
 * Shows a saved three-card spread. setCards places the stored identifiers into left, center and
 * right views, and getFlowItems lists them in reading order with titles from three_tarot_flow.
 */
package zennetro.tarotdivinations.journal.view.record.prerecord.spreads

import androidx.core.os.bundleOf
import zennetro.tarotdivination.core.database.models.journal.records.ThreeCardsRecord
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.flow.FlowDescModel
import zennetro.tarotdivinations.utils.CardImageView

class ThreeCardsRecordFragment: BasePreRecordFragment<ThreeCardsRecord>(R.layout.journal_three_cards_preview) {

    override fun setCards() {
        if (record == null) return
        view?.also { view ->
            (view.findViewById<CardImageView>(R.id.imageRuneLeft)).setImageToView(record!!.data[2])
            (view.findViewById<CardImageView>(R.id.imageRuneCenter)).setImageToView(record!!.data[0])
            (view.findViewById<CardImageView>(R.id.imageRuneRight)).setImageToView(record!!.data[1])
        }
    }

    override fun getFlowItems(): List<FlowDescModel> {
        val fx = resources.getStringArray(R.array.three_tarot_flow)
        // The order is center, left, right, so fx[1] titles data[2]. "Blank rune" replaces an
        // entry only when the record or its data is null; a list that is too short still throws.
        return listOf(
            FlowDescModel(fx[0], record?.data?.get(0) ?: "Blank rune"),
            FlowDescModel(fx[1], record?.data?.get(2) ?: "Blank rune"),
            FlowDescModel(fx[2], record?.data?.get(1) ?: "Blank rune")
        )
    }

    companion object {
        fun getInstance(record: ThreeCardsRecord): ThreeCardsRecordFragment {
            return ThreeCardsRecordFragment().apply {
                arguments = bundleOf(
                    "argRecord" to record
                )
            }
        }
    }
}
