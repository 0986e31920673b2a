/*
 * Shows a saved journal record's card spread and adds the actions shared by every record type: an
 * AI interpretation request, sharing, and opening a card walkthrough. The record is read from the
 * arguments in onCreate. onViewCreated then asks for an interstitial ad, lets the subclass draw
 * its cards through setCards, and wires the buttons. Subclasses bind each card with
 * setImageToView, which tags the image with its identifier so that a tap can find that card's
 * place in getFlowItems. A fragment result carrying an AIAnswerModel opens the interpretation
 * screen.
 */
package zennetro.tarotdivinations.journal.view.record.prerecord.spreads

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import zennetro.tarotdivination.core.database.models.journal.JournalRecord
import zennetro.tarotdivination.core.database.models.journal.records.OneCardRecord
import zennetro.tarotdivination.core.database.models.journal.records.ThreeCardsRecord
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.flow.FlowDescActivity
import zennetro.tarotdivinations.flow.FlowDescModel
import zennetro.tarotdivinations.interpretation.repository.InterpretationsRepository
import zennetro.tarotdivinations.interpretation.repository.ai.AIAnswerModel
import zennetro.tarotdivinations.interpretation.view.dialogs.request.RequestInterpretationDialog
import zennetro.tarotdivinations.utils.ads.interstitial.JournalInterstitialAd
import zennetro.tarotdivinations.utils.setImageIdentifier
import zennetro.tarotdivinations.utils.share.ShareSpreadHelper

abstract class BasePreRecordFragment<T: JournalRecord>(
    @LayoutRes layout: Int
) : Fragment(layout) {

    companion object{
        /**
         * Subclasses' getInstance methods put the record under this key, and onCreate reads it
         * back with the same key.
         */
        const val argRecord = "argRecord"
    }

    /**
     * Stays null until onCreate runs, and also when the arguments hold nothing under argRecord.
     */
    var record: T? = null
    private val interstitialAd = JournalInterstitialAd()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was created without arguments, so instances must
        // be built through a subclass getInstance.
        record = requireArguments().getParcelable(argRecord)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        interstitialAd.request(view.context)

        // Any exception from a subclass's card binding, for example a record whose list has fewer
        // entries than the layout has slots, is only printed, and the buttons below are still
        // wired.
        try {
            setCards()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The lookup is nullable, so layouts without this button simply get no AI action.
        view.findViewById<View?>(R.id.jButtonAI)?.setOnClickListener {
            requestAIInterpretation()
        }
        // The listener lives on the activity's fragment manager and is tied to this fragment's
        // lifecycle. The result bundle is read under its own request key, and any value that is
        // not an AIAnswerModel is ignored.
        activity?.supportFragmentManager?.setFragmentResultListener("interpretationRequestKey", this) { requestKey, result ->
            result.getSerializable(requestKey).let {
                if (it is AIAnswerModel) {
                    InterpretationsRepository.launchInterpretationActivity(
                        context = this.requireActivity() as AppCompatActivity,
                        aiInterpretationModel = it,
                        mainLayout = null,
                        spreadName = null,
                    )
                }
            }
        }

        view.findViewById<View?>(R.id.jShareButton)?.setOnClickListener {
            val mainLayout = view.findViewById<View>(R.id.jMainLayout)

            // Sharing happens only if the layout contains jMainLayout, and the spread title passed
            // is empty.
            if (mainLayout != null) {
                ShareSpreadHelper(mainLayout).shareWithText(spreadTitle = "", cards = getFlowItems(), isJournalRecord = true)
            }
        }
    }

    abstract fun setCards()

    abstract fun getFlowItems() : List<FlowDescModel>

    /**
     * The identifier is also stored as the view tag, so onClickHandler can match the tapped image
     * against runeImageName.
     */
    fun ImageView.setImageToView(imageId: String) {
        setImageIdentifier(imageId)
        tag = imageId
        setOnClickListener(onClickHandler)
    }

    /**
     * For flow items [a, b, c], tapping the image tagged b gives index 1. A tag with no match
     * gives -1, which falls back to the first card.
     */
    private val onClickHandler = View.OnClickListener { v ->
        val flowItems = getFlowItems()
        val resourceName = flowItems.indexOfFirst { v.tag == it.runeImageName }
        activity?.let {
            interstitialAd.show(it as AppCompatActivity) {
                FlowDescActivity.launchFlow(requireContext(), flowItems, if (resourceName == -1) 0 else resourceName)
            }
        }
    }

    private fun requestAIInterpretation() {
        // One-card and three-card records, and a missing record, send no title. Every other record
        // type sends its own title.
        val title = when (record) {
            is OneCardRecord,
            is ThreeCardsRecord,
            null -> null
            else -> record?.title
        }

        RequestInterpretationDialog
            .getInstance(cards = getFlowItems(), spreadTitle = title)
            .show(requireActivity() as AppCompatActivity)
    }
}
