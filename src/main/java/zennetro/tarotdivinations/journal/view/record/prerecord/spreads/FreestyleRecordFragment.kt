/*
 * Shows a saved freestyle spread, where each card sits at its stored position and rotation. The
 * class extends Fragment directly and repeats the AI, share and result wiring itself, with its own
 * argument key. The record is read lazily from the arguments. In onViewCreated each card becomes a
 * RoundedImageView added to jFreestyleContainer. Tapping a card opens that card's description
 * screen rather than a walkthrough, and sharing captures the container with all its card views.
 */
package zennetro.tarotdivinations.journal.view.record.prerecord.spreads

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.makeramen.roundedimageview.RoundedImageView
import zennetro.tarotdivination.core.database.models.SpreadTypes
import zennetro.tarotdivination.core.database.models.journal.FreestyleSpreadItem
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.cardsdata.CardDescriptionScreen
import zennetro.tarotdivinations.flow.FlowDescModel
import zennetro.tarotdivinations.interpretation.repository.InterpretationsRepository
import zennetro.tarotdivinations.interpretation.repository.ai.AIAnswerModel
import zennetro.tarotdivinations.interpretation.view.dialogs.request.RequestInterpretationDialog
import zennetro.tarotdivinations.myspreads.defaultPlaceHeight
import zennetro.tarotdivinations.myspreads.defaultPlaceWidth
import zennetro.tarotdivinations.myspreads.setElevation
import zennetro.tarotdivinations.spreads.freestyle.getAllChildrens
import zennetro.tarotdivinations.spreads.freestyle.px
import zennetro.tarotdivinations.utils.setImageIdentifier
import zennetro.tarotdivinations.utils.share.ShareSpreadHelper

class FreestyleRecordFragment : Fragment(R.layout.journal_freestyle_preview) {

    companion object{
        /**
         * This key is private and separate from BasePreRecordFragment.argRecord, so only this
         * class's getInstance can fill it.
         */
        private const val argRecord = "argRecord"

        fun getInstance(item: FreestyleSpreadItem) : FreestyleRecordFragment {
            return FreestyleRecordFragment().apply {
                arguments = bundleOf(
                    argRecord to item
                )
            }
        }
    }

    /**
     * The record is read on first access and then cached. requireArguments throws if the fragment
     * has no arguments.
     */
    private val record: FreestyleSpreadItem? by lazy { requireArguments().getParcelable(argRecord) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When there is no record, no cards are added and the AI button gets no click listener.
        // The share button and the result listener are still set up.
        record?.apply {
            freestyleRunes.forEach {
                // The fragment's view is already available inside onViewCreated, so addCard can
                // find the container.
                addCard(posX = it.posX, posY = it.posY, rotation = it.rotation, imageRes = it.card)
            }
            view.findViewById<ImageView>(R.id.jButtonAI).setOnClickListener {
                requestAIInterpretation()
            }
        }

        activity?.supportFragmentManager?.setFragmentResultListener("interpretationRequestKey", this) { requestKey, result ->
            result.getSerializable(requestKey).let {
                if (it is AIAnswerModel) {
                    // Unlike the base class, this passes the card container as mainLayout.
                    InterpretationsRepository.launchInterpretationActivity(
                        context = this.requireActivity() as AppCompatActivity,
                        aiInterpretationModel = it,
                        mainLayout = view.findViewById<FrameLayout>(R.id.jFreestyleContainer),
                        spreadName = null,
                    )
                }
            }
        }

        view.findViewById<ImageView>(R.id.jShareButton).setOnClickListener {
            // The share call receives the container's current size, every RoundedImageView found
            // among its children, the freestyle title and the flow items.
            ShareSpreadHelper(view.findViewById(R.id.jFreestyleContainer), SpreadTypes.FREESTYLE).shareWithSizeIncreaseAndText(
                scope = lifecycleScope,
                cWidth = view.findViewById<FrameLayout>(R.id.jFreestyleContainer).width,
                cHeight = view.findViewById<FrameLayout>(R.id.jFreestyleContainer).height,
                cards = view.findViewById<FrameLayout>(R.id.jFreestyleContainer).getAllChildrens().filterIsInstance(RoundedImageView::class.java),
                title = getString(R.string.freestyle),
                cardsFlowModels = getFlowItems()
            )
        }
    }

    private fun addCard(posX: Float, posY: Float, rotation: Float = 0f, imageRes: String) {
        RoundedImageView(requireContext()).apply {
            cornerRadius = 8.px()
            // The stored coordinates become the view's x and y inside the container.
            x = posX
            y = posY
            setOnClickListener {
                CardDescriptionScreen.launch(requireContext(), imageRes, null)
            }
            setImageIdentifier(imageRes)
            this.rotation = rotation
            // The card identifier is also kept on the view under R.id.tagRune.
            setTag(R.id.tagRune, imageRes)
            setElevation()
            // If the view or the container is missing, the image is built but never added. Its
            // size comes from defaultPlaceWidth and defaultPlaceHeight, truncated to Int.
            this@FreestyleRecordFragment.view?.findViewById<FrameLayout>(R.id.jFreestyleContainer)?.addView(
                this,
                defaultPlaceWidth().toInt(),
                defaultPlaceHeight().toInt()
            )
        }
    }

    private fun requestAIInterpretation() {
        // Freestyle spreads always send no title to the request dialog.
        RequestInterpretationDialog
            .getInstance(cards = getFlowItems(), spreadTitle = null)
            .show(requireActivity() as AppCompatActivity)
    }

    /**
     * There is one flow item per card, in saved order, each with an empty description. A missing
     * record gives an empty list.
     */
    private fun getFlowItems() : List<FlowDescModel> {
        return record?.freestyleRunes?.map {
            FlowDescModel("", it.card)
        }.orEmpty()
    }
}
