/*
 * Shows a saved one-card journal record: once the view exists, the first card identifier of the
 * inherited record is drawn into the image, and tapping it opens that card's description.
 * getInstance stores the record in the arguments under "argRecord", and getFlowItems supplies the
 * single flow entry.
 */
package zennetro.tarotdivinations.journal.view.record.prerecord.spreads

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.makeramen.roundedimageview.RoundedImageView
import zennetro.tarotdivination.core.database.models.journal.records.OneCardRecord
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.cardsdata.CardDescriptionScreen
import zennetro.tarotdivinations.flow.FlowDescModel
import zennetro.tarotdivinations.utils.setImageIdentifier

class OneCardRecordFragment: BasePreRecordFragment<OneCardRecord>(R.layout.journal_one_card_preview) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (record != null) {
            val cardImage = view.findViewById<RoundedImageView>(R.id.jOneCardImage)
            // first() throws on an empty data list; the catch only logs it, leaving the image
            // unset and with no click handler.
            try {
                cardImage.setImageIdentifier(record!!.data.first())
                cardImage.setOnClickListener {
                    CardDescriptionScreen.launch(requireContext(), record!!.data.first(), null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Left empty because the single card is already bound in onViewCreated.
     */
    override fun setCards() {
    }

    override fun getFlowItems(): List<FlowDescModel> {
        // With no record or no cards the entry falls back to "img1"; the title is always null.
        return listOf(FlowDescModel(null, record?.data?.firstOrNull() ?: "img1"))
    }

    companion object {
        fun getInstance(record: OneCardRecord): OneCardRecordFragment {
            return OneCardRecordFragment().apply {
                arguments = bundleOf(
                    "argRecord" to record
                )
            }
        }
    }
}
