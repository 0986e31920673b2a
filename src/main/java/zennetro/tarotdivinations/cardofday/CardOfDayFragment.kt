/*
 * Shows one daily card with its title, image, keywords and advice from the cards database, plus
 * actions to open the full description, share, add a journal note and delete a saved day card.
 * getInstance packs the card number, day-card row id and day name into arguments, and lazy fields
 * read them back. onCreateView creates the binding and hint helper, onViewCreated wires the view,
 * and onDestroyView clears both again. The tap hint is hidden once the stored flag says the card
 * was tapped, either right after a tap or when the view first resumes.
 */
package zennetro.tarotdivinations.cardofday

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import zennetro.tarotdivination.core.cardsdata.db.CardsDataDatabase
import zennetro.tarotdivination.core.cardsdata.model.DailyDescriptionModel
import zennetro.tarotdivination.core.database.SQLiteMain
import zennetro.tarotdivination.core.database.models.SpreadTypes
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.cardsdata.CardDescriptionScreen
import zennetro.tarotdivinations.dailyjournal.view.DailyJournalActivity
import zennetro.tarotdivinations.databinding.CardOfDayFragmentViewBinding
import zennetro.tarotdivinations.myspreads.setSelectableForeground
import zennetro.tarotdivinations.spreads.freestyle.gone
import zennetro.tarotdivinations.styling.StylingHelper
import zennetro.tarotdivinations.utils.setCardWithHardReverse
import zennetro.tarotdivinations.utils.showAlertDialog
import zennetro.tarotdivinations.utils.hints.HintHelper
import zennetro.tarotdivinations.utils.share.ShareSpreadHelper
import kotlinx.coroutines.launch

class CardOfDayFragment : Fragment() {

    private var binding: CardOfDayFragmentViewBinding? = null
    /**
     * Read lazily on first use, so arguments must already be set. A missing key gives 0, which
     * onViewCreated treats as the error description.
     */
    private val cardId: Int by lazy { requireArguments().getInt(cardIdArgs) }
    /**
     * -1 means there is no stored day card, and the delete button is then hidden.
     */
    private val dayCardId: Int by lazy { requireArguments().getInt(dayCardIdArgs, -1) }
    /**
     * Nullable because onDestroyView clears it together with the binding.
     */
    private var hintPrefs: HintHelper? = null

    companion object {
        private const val cardIdArgs = "CARD_IMG"
        private const val dayCardIdArgs = "CARD_DAY_ID"
        private const val dayNameArg = "DAY_NAME"

        /**
         * The defaults mark a card that is not stored as a day card, for example the card of today
         * before it is saved.
         */
        @JvmStatic
        fun getInstance(
            card: Int,
            dayId: Int = -1,
            dayName: String? = ""
        ) = CardOfDayFragment().apply {
            arguments = bundleOf(
                cardIdArgs to card,
                dayCardIdArgs to dayId,
                dayNameArg to dayName
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CardOfDayFragmentViewBinding.inflate(inflater)
        hintPrefs = HintHelper.getInstance(requireContext())
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.let {
            // Only positive ids are looked up. Zero or negative ids fall back to
            // DailyDescriptionModel.error(), whose title, keywords and advice fill the views
            // instead.
            val daily = if (cardId > 0) {
                CardsDataDatabase.getInstance(requireContext()).getDailyDescription(cardId)
            } else {
                DailyDescriptionModel.error()
            }
            it.codCardName.text = daily.title
            it.codCardImage.run {
                setCardWithHardReverse(cardId)
                // The description is opened with the key "img" plus the id, so card 5 becomes
                // "img5". The hint is then marked as seen, and it is hidden once the fragment is
                // resumed.
                setOnClickListener {
                    CardDescriptionScreen.launch(requireContext(), "img${cardId}", null)
                    viewLifecycleOwner.lifecycleScope.launch {
                        hintPrefs?.setDailyCardHintShowed()
                        lifecycle.withResumed { hideTapHint() }
                    }
                }
                setSelectableForeground()
            }
            it.codKeywords.setCardId(
                cardId,
                daily.keywords,
                StylingHelper.getSmallAlertDialogTheme(requireContext())
            )
            it.codAdviceText.text = daily.advice


            // If the hint was already seen on an earlier visit, it is hidden as soon as the
            // fragment resumes. Otherwise it stays visible until the first tap.
            viewLifecycleOwner.lifecycleScope.launch {
                if (hintPrefs?.isDailyCardHintShowed() == true) {
                    lifecycle.withResumed { hideTapHint() }
                }
            }

            // Captured here because inside the share listener, "it" is the clicked share view and
            // no longer the binding.
            val shareImage = it.codCardImage
            it.codShare.setOnClickListener {
                ShareSpreadHelper(
                    shareImage,
                    SpreadTypes.UNKNOWN
                )
                    .isDayItem(
                        daily.title,
                        requireArguments().getString(
                            dayNameArg,
                            context?.getString(R.string.overall)
                        )
                    )
                    .share()
            }

            it.codAddDailyCardNote.setOnClickListener {
                DailyJournalActivity.openForEdit(requireContext(), cardId)
            }

            if (dayCardId == -1) {
                it.codDeleteCard.gone()
            } else {
                it.codDeleteCard.setOnClickListener {
                    requireContext().showAlertDialog(
                        getString(R.string.day_card_delete),
                        null,
                        getString(R.string.delete),
                        false,
                        {
                            // The stored day-card row is deleted first, and then "img" plus the
                            // card id is handed back to CardOfDayHelper through putBack.
                            SQLiteMain.getINSTANCE(requireContext()).deleteDayCard(dayCardId)
                            CardOfDayHelper.getInstance(requireContext())
                                .putBack("img$cardId")
                        },
                        null
                    )
                }

            }
        }
    }

    /**
     * Goes through the nullable binding, so it does nothing after onDestroyView has cleared it.
     */
    private fun hideTapHint() {
        if (binding?.hintCardTap?.isVisible == true)
            binding?.hintCardTap?.gone()
    }

    override fun onDestroyView() {
        // The binding and helper are released with the view. The binding!! access in onViewCreated
        // relies on running between onCreateView and this point.
        binding = null
        hintPrefs = null
        super.onDestroyView()
    }

}
