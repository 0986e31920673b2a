/*
 * Shows a saved journal reading as a board of card images and offers AI interpretation and sharing
 * for it. When the view is created, the record's place items are loaded from the database on the
 * IO dispatcher and turned into FlowDescModel entries kept in flowItems. Each item becomes a
 * RoundedImageView placed at its saved position inside the cards container. Tapping a card shows
 * an interstitial ad and then opens the flow description screen at that card's index. The AI and
 * share buttons read flowItems, so they do nothing until the load has finished.
 */
package zennetro.tarotdivinations.journal.view.record.myreading

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed

import com.google.android.material.snackbar.Snackbar
import com.makeramen.roundedimageview.RoundedImageView

import zennetro.tarotdivination.core.database.SQLiteMain
import zennetro.tarotdivination.core.database.models.SpreadTypes
import zennetro.tarotdivination.core.database.models.journal.MySpreadPlaceItem
import zennetro.tarotdivination.core.database.models.myreadings.MyReadingModel
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.flow.FlowDescActivity
import zennetro.tarotdivinations.flow.FlowDescModel
import zennetro.tarotdivinations.interpretation.repository.InterpretationsRepository
import zennetro.tarotdivinations.interpretation.repository.ai.AIAnswerModel
import zennetro.tarotdivinations.interpretation.view.dialogs.request.RequestInterpretationDialog
import zennetro.tarotdivinations.myspreads.defaultPlaceHeight
import zennetro.tarotdivinations.myspreads.defaultPlaceWidth
import zennetro.tarotdivinations.myspreads.show.features.AdditionalCardRepository
import zennetro.tarotdivinations.spreads.freestyle.getAllChildrens
import zennetro.tarotdivinations.spreads.freestyle.px
import zennetro.tarotdivinations.utils.log
import zennetro.tarotdivinations.utils.setCardByID
import zennetro.tarotdivinations.utils.toStringImage
import zennetro.tarotdivinations.utils.ads.interstitial.JournalInterstitialAd
import zennetro.tarotdivinations.utils.share.ShareSpreadHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyReadingCardsRecordFragment : Fragment(R.layout.journal_myspread_cards_preview) {

    companion object {
        private const val argRecord = "argRecord"

        /**
         * The record travels as a Parcelable in the arguments bundle, which is kept across
         * fragment recreation, and record reads it back lazily.
         */
        fun getInstance(record: MyReadingModel) = MyReadingCardsRecordFragment().apply {
            arguments = bundleOf(argRecord to record)
        }
    }

    private var flowItems: List<FlowDescModel>? = null
    /**
     * Null when the key is absent; onViewCreated then only requests the ad and sets up nothing
     * else.
     */
    private val record by lazy { requireArguments().getParcelable<MyReadingModel>(argRecord) }

    /**
     * One ad instance per fragment: requested once when the view is created and shown before every
     * card tap opens the flow screen.
     */
    private val journalInterstitialAd = JournalInterstitialAd()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        journalInterstitialAd.request(view.context)

        // The loading coroutine, both button listeners and the result listener are all set up only
        // when a record was passed.
        record?.let { record ->
            viewLifecycleOwner.lifecycleScope.launch {
                val placeData = withContext(Dispatchers.IO) {
                    SQLiteMain.getINSTANCE(requireContext()).getReadingItems(
                        record.id
                    )
                }

                /**
                 * Each card's flow position below is the first entry whose image name matches
                 * cardId.toStringImage(); with no match it falls back to 0, and with duplicate
                 * cards every copy opens at the first occurrence.
                 */
                flowItems = placeData.map { FlowDescModel(it.title, "img${it.cardId}") }

                placeData.forEach { spreadItem ->
                    val positionInFlow = flowItems!!.indexOfFirst { it.runeImageName ==
                            spreadItem.cardId.toStringImage() }

                    addPlaceItem(
                        item = spreadItem.toMySpreadItem(),
                        flowModels = flowItems!!,
                        positionInFlow = if (positionInFlow == -1) 0 else positionInFlow
                    )
                }

                /**
                 * Raw saved pixel coordinates are compared with the current display size; for
                 * example, a card saved at posX 1800 on a 1080-pixel-wide screen triggers the
                 * orientation snackbar.
                 */
                val screenWidth = Resources.getSystem().displayMetrics.widthPixels
                val screenHeight = Resources.getSystem().displayMetrics.heightPixels

                // Cards placed outside the screen bounds hint at a spread saved in another orientation
                val possibleWrongOrientation = placeData.any {
                    it.posX > screenWidth || it.posY > screenHeight
                }

                /**
                 * The snackbar waits until the fragment is resumed, so the database load can
                 * finish while the fragment is still starting.
                 */
                lifecycle.withResumed {
                    if (possibleWrongOrientation) Snackbar.make(
                        view, getString(R.string.error_journal_spread_orientation), Snackbar
                            .LENGTH_SHORT
                    ).setTextColor(ContextCompat.getColor(requireContext(), R.color.white)).show()
                }
            }

            view.findViewById<ImageView>(R.id.jButtonAI).setOnClickListener {
                viewLifecycleOwner.lifecycleScope.launch { requestAIInterpretation() }
            }

            // Registered on the activity's fragment manager with this fragment as lifecycle owner;
            // the answer is stored under the request key itself, and any value that is not an
            // AIAnswerModel is ignored.
            activity?.supportFragmentManager?.setFragmentResultListener(
                "interpretationRequestKey",
                this
            ) { requestKey, bundle ->
                val answerModel = bundle.getSerializable(requestKey) as? AIAnswerModel ?: return@setFragmentResultListener
                InterpretationsRepository.launchInterpretationActivity(
                    requireActivity() as AppCompatActivity, answerModel, view
                        .findViewById<FrameLayout>(R.id.jMySpreadCardsContainer) as ViewGroup, null
                )
            }

            // Only RoundedImageView children of the container are shared, together with its
            // current size, an empty title and the journal-record flag.
            view.findViewById<ImageView>(R.id.jShareButton).setOnClickListener {
                flowItems?.let { flowItems ->
                    ShareSpreadHelper(
                        view.findViewById(R.id.jMySpreadCardsContainer), SpreadTypes.UNKNOWN
                    ).shareWithSizeIncreaseAndText(
                        scope = lifecycleScope,
                        cWidth = view.findViewById<FrameLayout>
                            (R.id.jMySpreadCardsContainer).width,
                        cHeight = view.findViewById<FrameLayout>
                            (R.id.jMySpreadCardsContainer).height,
                        cards = view.findViewById<FrameLayout>
                            (R.id.jMySpreadCardsContainer).getAllChildrens().filterIsInstance
                            (RoundedImageView::class.java), title = "",
                        cardsFlowModels = flowItems, isJournalRecord = true
                    )
                }
            }
        }
    }

    /**
     * Builds one card view from a saved place; the title and image name go into view tags, and the
     * size is always the default place size, not a saved one.
     */
    private fun addPlaceItem(item: MySpreadPlaceItem, flowModels: List<FlowDescModel>,
                             positionInFlow: Int) {
        RoundedImageView(requireContext()).apply {
            cornerRadius = 6.px()
            scaleType = ImageView.ScaleType.FIT_XY

            x = item.posX
            y = item.posY

            setTag(R.id.tagDescription, item.title)
            (this as ImageView).setCardByID(item.cardId)
            setTag(R.id.tagRune, "img${item.cardId}")

            // Null position titles are replaced with "Position n" using the zero-based index, so
            // the third untitled card is shown as "Position 2".
            setOnClickListener {
                journalInterstitialAd.show(requireActivity() as AppCompatActivity) {
                    FlowDescActivity.launchFlow(
                        context, flowModels.mapIndexed { index, flowDescModel ->
                            FlowDescModel(
                                flowDescModel.positionTitle ?: "Position $index",
                                flowDescModel.runeImageName,
                                flowDescModel.additionalCard
                            )
                        }, positionInFlow
                    )
                }
            }

            rotation = item.rotation.toFloat()

            // Cards saved as an additional card for another card are tagged with that card's id
            // through AdditionalCardRepository.
            item.additionalFor?.let { cardId ->
                log("IS ADDITIONAL")
                AdditionalCardRepository.setAdditionalTagFor(this, cardId)
            }

            log("adding view")

            // If the fragment's view is already gone, the image is built but never added.
            view?.findViewById<FrameLayout>(R.id.jMySpreadCardsContainer)?.addView(
                this, defaultPlaceWidth().toInt(), defaultPlaceHeight().toInt()
            )
        }
    }

    /**
     * The spread name is the record's own name when present; otherwise "Personal spread" only when
     * every position has a title, and null if any title is missing.
     */
    private suspend fun requestAIInterpretation() {
        val flowItems = flowItems ?: return

        val spreadName = withContext(Dispatchers.IO) {
            if (record?.spreadName != null) record?.spreadName
            else {
                if (flowItems.any { it.positionTitle == null }) {
                    null
                } else {
                    "Personal spread"
                }
            }
        }

        // Here missing titles become empty strings, unlike the "Position n" labels used when a
        // card is tapped.
        RequestInterpretationDialog.getInstance(
            flowItems.map { FlowDescModel(it.positionTitle ?: "", it.runeImageName) }, spreadName
        ).show(requireActivity() as AppCompatActivity)
    }
}
