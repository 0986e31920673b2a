/*
 * Displays a saved journal record of a user-made spread. It loads the record's card placements
 * from the local database off the main thread and recreates each one as a positioned, rotated
 * image inside a frame container. Alongside the cards it builds a parallel list of FlowDescModel
 * entries, which card taps, sharing and the AI interpretation request all read. flowItems is only
 * set once loading finishes, so the share and AI buttons do nothing before then. An AI answer that
 * comes back through the activity's fragment result listener opens the interpretation screen over
 * the card container.
 */
package zennetro.tarotdivinations.journal.view.record.myrecord

import android.content.res.Resources
import android.os.Bundle
import android.view.View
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
import zennetro.tarotdivination.core.database.toMySpreadItem
import zennetro.tarotdivination.core.database.models.SpreadTypes
import zennetro.tarotdivination.core.database.models.journal.MySpreadPlaceItem
import zennetro.tarotdivination.core.database.models.journal.MySpreadResultModel
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.flow.FlowDescActivity
import zennetro.tarotdivinations.flow.FlowDescModel
import zennetro.tarotdivinations.interpretation.repository.InterpretationsRepository
import zennetro.tarotdivinations.interpretation.repository.ai.AIAnswerModel
import zennetro.tarotdivinations.interpretation.view.dialogs.request.RequestInterpretationDialog
import zennetro.tarotdivinations.myspreads.defaultPlaceHeight
import zennetro.tarotdivinations.myspreads.defaultPlaceWidth
import zennetro.tarotdivinations.myspreads.main.repository.PredefinedDatabase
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

class MySpreadCardsRecordFragment : Fragment(R.layout.journal_myspread_cards_preview) {

    /**
     * Read lazily from the arguments that getInstance sets. If it is missing, onViewCreated
     * returns early and no loading or buttons are set up.
     */
    private val record: MySpreadResultModel? by lazy {
        requireArguments().getParcelable(argRecord)
    }
    /**
     * Null until the database load in onViewCreated completes. It is written once per view
     * creation and read by the share button and by requestAIInterpretation.
     */
    private var flowItems: List<FlowDescModel>? = null
    private val journalInterstitialAd = JournalInterstitialAd()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Requested when the view is created, before any card tap calls show on the same instance.
        journalInterstitialAd.request(view.context)

        (record ?: return).apply {
            viewLifecycleOwner.lifecycleScope.launch {
                // id comes from the record through the apply receiver.
                val items = withContext(Dispatchers.IO) {
                    SQLiteMain.getINSTANCE(requireContext()).getMySpreadItemsResults(id)
                }

                // The image name is "img" plus the result image id, the same form each card view
                // stores under tagRune.
                flowItems = items.map { item ->
                    FlowDescModel(
                        item.title,
                        "img${item.resultImageId}",
                        item.additionalForId
                    )
                }

                // startFrom is the index of the first flow entry whose image name equals
                // toStringImage of this item's image id. Repeated cards all share the first
                // match's index, and a miss (-1) falls back to 0.
                items.forEach { item ->
                    val flowItemDescriptionIndex = flowItems!!.indexOfFirst { flowItem ->
                        flowItem.runeImageName == item.resultImageId.toStringImage()
                    }

                    addPlaceItem(
                        item = item.toMySpreadItem(),
                        descriptionItems = flowItems!!,
                        startFrom = if (flowItemDescriptionIndex == -1) 0 else flowItemDescriptionIndex
                    )
                }

                // Cards placed beyond the current screen bounds were laid out in another orientation
                val width = Resources.getSystem().displayMetrics.widthPixels
                val height = Resources.getSystem().displayMetrics.heightPixels
                // Compares stored pixel positions against the current system display size; a
                // single card past either edge is enough to show the message.
                val outOfReach = items.any { it.posX > width || it.posY > height }
                // Waits until the fragment's lifecycle reaches resumed, so the snackbar is never
                // shown while the fragment is paused or stopped.
                withResumed {
                    if (outOfReach) {
                        Snackbar.make(
                            view,
                            getString(R.string.error_journal_spread_orientation),
                            Snackbar.LENGTH_SHORT
                        )
                            .setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.white
                                )
                            )
                            .show()
                    }
                }
            }

            view.findViewById<ImageView>(R.id.jButtonAI).setOnClickListener {
                viewLifecycleOwner.lifecycleScope.launch {
                    requestAIInterpretation()
                }
            }

            // Registered on the activity's fragment manager with this fragment as lifecycle owner.
            // The value is read under the request key itself and ignored unless it is an
            // AIAnswerModel.
            activity?.supportFragmentManager
                ?.setFragmentResultListener(
                    "interpretationRequestKey",
                    this@MySpreadCardsRecordFragment
                ) { requestKey, bundle ->
                    bundle.getSerializable(requestKey)?.let { it as? AIAnswerModel }?.let { input ->
                        InterpretationsRepository.launchInterpretationActivity(
                            context = requireActivity() as AppCompatActivity,
                            aiInterpretationModel = input,
                            mainLayout = view.findViewById<FrameLayout>(R.id.jMySpreadCardsContainer),
                            spreadName = null
                        )
                    }
                }

            val shareButton = view.findViewById<ImageView>(R.id.jShareButton)
            shareButton.setOnClickListener {
                // Does nothing while the cards are still loading and flowItems is null.
                flowItems?.let {
                    val container = view.findViewById<FrameLayout>(
                        R.id.jMySpreadCardsContainer
                    )

                    // Passes the container's current size and only its RoundedImageView children,
                    // with an empty title and spread type UNKNOWN.
                    ShareSpreadHelper(
                        container,
                        SpreadTypes.UNKNOWN
                    ).shareWithSizeIncreaseAndText(
                        scope = lifecycleScope,
                        cWidth = container.width,
                        cHeight = container.height,
                        cards = container.getAllChildrens()
                            .filterIsInstance<RoundedImageView>(),
                        title = "",
                        cardsFlowModels = it,
                        isJournalRecord = true
                    )
                }
            }
        }
    }

    private fun addPlaceItem(
        item: MySpreadPlaceItem,
        descriptionItems: List<FlowDescModel>,
        startFrom: Int
    ) {
        val imageView = RoundedImageView(requireContext()).apply {
            // Each view's x and y below are the saved coordinates applied directly inside the
            // container.
            cornerRadius = 6.px()
            scaleType = ImageView.ScaleType.FIT_XY

            x = item.posX
            y = item.posY

            setTag(R.id.tagDescription, item.title)
            setCardByID(item.cardId)
            setTag(R.id.tagRune, "img${item.cardId}")
            setOnClickListener {
                journalInterstitialAd.show(
                    activity = requireActivity() as AppCompatActivity
                ) {
                    // An entry with no position title is labelled by its index in the full list.
                    // For example, [titled, null, null] gives "Position 1" and "Position 2".
                    FlowDescActivity.launchFlow(
                        context,
                        descriptionItems.mapIndexed { index, it ->
                            FlowDescModel(
                                it.positionTitle
                                    ?: "Position $index",
                                it.runeImageName,
                                it.additionalCard
                            )
                        },
                        startFrom
                    )
                }
            }

            rotation = item.rotation.toFloat()

            // A card attached to another one gets its link tag through AdditionalCardRepository.
            if (item.additionalFor != null) {
                log("IS ADDITIONAL")
                AdditionalCardRepository.setAdditionalTagFor(
                    this,
                    item.additionalFor!!
                )
            }
        }

        log("adding view")
        // Nothing is added if the fragment has no view. Every card gets the default place size,
        // whatever size it was saved with.
        view?.findViewById<FrameLayout>(R.id.jMySpreadCardsContainer)?.addView(
            imageView,
            defaultPlaceWidth().toInt(),
            defaultPlaceHeight().toInt()
        )
    }

    /**
     * Does nothing until flowItems has been loaded.
     */
    suspend fun requestAIInterpretation() {
        flowItems?.let { flowItems ->
            val spreadName = withContext(Dispatchers.IO) {
                // The loop only tests whether any entry has a position title. The name lookup
                // depends on the record rather than the item, so it runs at most once. If no entry
                // is titled, or the record is null, spreadName ends as null.
                for (item in flowItems) {
                    item.positionTitle ?: continue

                    record?.let {
                        // Ids above 100000 refer to predefined spreads
                        if (it.toSpreadId > 100000) {
                            // Names of predefined spreads come from the predefined database, and
                            // the rest come from the user's own spreads.
                            return@withContext PredefinedDatabase.getInstance(requireContext())
                                .getSpreadNameBySpreadId(it.toSpreadId)
                        } else {
                            return@withContext SQLiteMain
                                .getINSTANCE(requireContext())
                                .getMySpread(it.toSpreadId)?.title
                        }
                    }
                }

                return@withContext null
            }

            // When only some cards have a position title, number the untitled ones
            val mixed = flowItems.any { it.positionTitle == null } &&
                    flowItems.any { it.positionTitle != null }

            // Titled entries keep their order and come first, then untitled ones numbered from 0.
            // For example, [A, null, B, null] becomes [A, B, Position 0, Position 1]. Renumbered
            // entries are rebuilt from the title and image name only, and their numbering differs
            // from the full-list index used on card tap.
            val correctedFlowItems = if (mixed) {
                flowItems.filter {
                    it.positionTitle != null
                } + flowItems.filter {
                    it.positionTitle == null
                }.mapIndexed { index, flowDescModel ->
                    FlowDescModel(
                        "Position $index",
                        flowDescModel.runeImageName
                    )
                }
            } else {
                flowItems
            }

            val dialog = RequestInterpretationDialog.getInstance(
                cards = correctedFlowItems,
                spreadTitle = spreadName
            )
            dialog.show(activity = requireActivity() as AppCompatActivity)
        }
    }

    companion object {
        /**
         * The record travels in the fragment arguments, so it is available again when the fragment
         * is recreated.
         */
        fun getInstance(record: MySpreadResultModel): MySpreadCardsRecordFragment {
            return MySpreadCardsRecordFragment().apply {
                arguments = bundleOf(
                    argRecord to record
                )
            }
        }

        private const val argRecord = "argRecord"
    }
}
