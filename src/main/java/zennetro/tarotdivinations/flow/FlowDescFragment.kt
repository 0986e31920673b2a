/*
 * Shows one card's description: its image, title, keywords, meanings and the user's own note.
 * onViewCreated starts a coroutine tied to the view lifecycle that reads the title, then the
 * keywords, then the meanings from CardsDataDatabase on the IO dispatcher, filling each view as
 * its value arrives, while the image, click handler and hint are set right away. The note area
 * switches between an add button and a text container, and is redrawn when DescriptionActivity
 * returns RESULT_OK. The companion factories build a StandardDescriptionFragment rather than this
 * class.
 */
package zennetro.tarotdivinations.flow

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import zennetro.tarotdivination.core.cardsdata.db.CardsDataDatabase
import zennetro.tarotdivination.core.cardsdata.model.CardMeaningsModel
import zennetro.tarotdivinations.DescriptionActivity
import zennetro.tarotdivinations.cardsdata.bigcards.BigCardActivity
import zennetro.tarotdivinations.cardsdata.full.fragments.StandardDescriptionFragment
import zennetro.tarotdivinations.databinding.FlowDescLayoutBinding
import zennetro.tarotdivinations.myspreads.setElevation
import zennetro.tarotdivinations.spreads.freestyle.gone
import zennetro.tarotdivinations.spreads.freestyle.visible
import zennetro.tarotdivinations.styling.StylingHelper
import zennetro.tarotdivinations.utils.extractInt
import zennetro.tarotdivinations.utils.setImageIdentifier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FlowDescFragment : Fragment() {
    /**
     * Set only between onCreateView and onDestroyView, so the helpers read it with null-safe
     * calls.
     */
    private var binding: FlowDescLayoutBinding? = null
    /**
     * requireArguments throws if the fragment has no arguments bundle. Wherever a card number is
     * needed, it comes from extractInt on this string, with 1 used when the string is null.
     */
    internal val cardId by lazy { requireArguments().getString(EXTRA_IMG_NAME) }
    private val isAdditionalCard by lazy { requireArguments().getBoolean(EXTRA_IS_ADDITIONAL, false) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return FlowDescLayoutBinding.inflate(inflater).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Safe to force here because onCreateView has just assigned the binding.
        val btn = binding!!

        // Load title, keywords and meanings from the database off the main thread, one after another
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            val title = withContext(Dispatchers.IO) {
                CardsDataDatabase
                    .getInstance(requireContext())
                    .getCardTitle(cardId?.extractInt() ?: 1)
            }
            btn.cDescSubtitle.text = title

            val keywords = withContext(Dispatchers.IO) {
                CardsDataDatabase
                    .getInstance(requireContext())
                    .getCardKeywords(cardId?.extractInt() ?: 1)
            }
            initKeywords(keywords.toMutableList())

            // A null cardId yields CardMeaningsModel.error() here, while the title and keywords
            // above fall back to card 1.
            val desc = withContext(Dispatchers.IO) {
                if (cardId == null) {
                    CardMeaningsModel.error()
                } else {
                    CardsDataDatabase
                        .getInstance(requireContext())
                        .getCardDescription(cardId!!.extractInt())
                        .toMeaningsModel()
                }
            }
            initFlowMeanings(desc)
        }

        if (isAdditionalCard) {
            btn.additionalCardHint.visible()
        } else {
            btn.additionalCardHint.gone()
        }

        // With no cardId, both the thumbnail and the enlarged view use the "img1" identifier.
        btn.cDescImage.setImageIdentifier(cardId ?: "img1")
        btn.cDescImage.setOnClickListener {
            BigCardActivity.launch(it, cardId ?: "img1")
        }
        btn.cDescImage.setElevation()
    }

    internal fun initKeywords(keywords: MutableList<String>) {
        binding?.cDescKeywords?.setCardId(
            cardId?.extractInt() ?: 1,
            keywords,
            StylingHelper.getSmallAlertDialogTheme(requireContext())
        )
    }

    /**
     * Shows the meanings view and gives it the description and a dialog theme. It then fades the
     * note view returned by initMyMeaning from alpha 0 to 1 over 300 ms; nothing animates if the
     * binding is already gone.
     */
    internal fun initFlowMeanings(cardDescription: CardMeaningsModel) {
        val binding = binding ?: return
        binding.flowMeaningsView.visible()
        binding.flowMeaningsView.setCardDescription(cardDescription)
        binding.flowMeaningsView.setDialogStyle(StylingHelper.getSmallAlertDialogTheme(requireContext()))

        initMyMeaning(cardDescription.note)?.apply {
            ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f).apply {
                duration = 300
                start()
            }
        }
    }

    /**
     * Reacts only to DescriptionActivity's request code with RESULT_OK. A missing or blank note
     * extra brings back the add button.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == DescriptionActivity.reqCode && resultCode == Activity.RESULT_OK) {
            val newNote = data?.getStringExtra(DescriptionActivity.newNoteExtra)
            initMyMeaning(newNote)
        }
    }

    /**
     * Blank or null text shows the add button and hides the note container; any other text is
     * shown in the container. Either view reopens DescriptionActivity for the same card number so
     * that its result returns here. Returns the view made visible, or null once the binding is
     * cleared.
     */
    private fun initMyMeaning(myExistingMeaning: String?): View? {
        return if (myExistingMeaning.isNullOrBlank()) {
            binding?.cDescNoteButton?.visible()
            binding?.cDescNoteContainer?.gone()
            binding?.cDescNoteButton?.setOnClickListener {
                DescriptionActivity.launch(this, cardId?.extractInt() ?: 1)
            }

            binding?.cDescNoteButton
        } else {
            binding?.cDescNoteButton?.gone()
            binding?.cDescNoteContainer?.visible()
            binding?.cDescNoteText?.text = myExistingMeaning
            binding?.cDescNoteContainer?.setOnClickListener {
                DescriptionActivity.launch(this, cardId?.extractInt() ?: 1)
            }
            binding?.cDescNoteContainer
        }
    }

    companion object {

        const val EXTRA_IMG_NAME = "EXTRA_IMG_NAME"
        const val EXTRA_TITLE = "EXTRA_TITLE"
        const val EXTRA_IS_ADDITIONAL = "EXTRA_IS_ADDITIONAL"

        /**
         * The title argument is not used. The card number comes from the image name's extractInt,
         * defaulting to 1, and is passed with false.
         */
        @JvmStatic
        fun newInstance(title: String?, runeImageName: String?): Fragment = StandardDescriptionFragment.getInstance(
            runeImageName?.extractInt() ?: 1,
            false
        )

        /**
         * Same as the two-argument factory, but passes true and the isAdditional flag through.
         */
        @JvmStatic
        fun newInstance(title: String?, runeImageName: String?, isAdditional: Boolean): Fragment = Bundle().let {
            StandardDescriptionFragment.getInstance(
                runeImageName?.extractInt() ?: 1,
                true,
                isAdditional
            )
        }
    }
}
