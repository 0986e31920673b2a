/*
 * Shows the full description of one tarot card: its image, an optional title, keywords, flow
 * meanings, the user's own note, AI-generated meanings and one main action button whose role
 * depends on the data. The card data comes from CardDescriptionVM.cardDataFlow, which is collected
 * while the view exists, and each non-null value runs initCardData to refresh every section. The
 * view binding only exists between onCreateView and onDestroyView, so code that may run outside
 * that window reaches it through safe calls. Note edits come back through onActivityResult and are
 * passed to vm.changeNote. The companion getInstance overloads build the arguments that the
 * fragment reads.
 */
package zennetro.tarotdivinations.cardsdata.full.fragments

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import zennetro.tarotdivination.core.cardsdata.db.CardsDataDatabase
import zennetro.tarotdivination.core.cardsdata.model.CardDescriptionModel
import zennetro.tarotdivinations.DescriptionActivity
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.aimeaning.adapter.AIMeaningsAdapter
import zennetro.tarotdivinations.aimeaning.request.AIMeaningGenDialogInFragment
import zennetro.tarotdivinations.auth.LoginRepository
import zennetro.tarotdivinations.cardsdata.bigcards.BigCardActivity
import zennetro.tarotdivinations.cardsdata.data.CardDescriptionVM
import zennetro.tarotdivinations.cardsdata.data.CardDescriptionVMFactory
import zennetro.tarotdivinations.cardsdata.models.DescriptionModel
import zennetro.tarotdivinations.cardsdata.symbolism.SymbolismActivity
import zennetro.tarotdivinations.databinding.AddMeaningChoiceViewBinding
import zennetro.tarotdivinations.databinding.AiMeaningLongTapViewBinding
import zennetro.tarotdivinations.databinding.FullDescriptionStandardViewBinding
import zennetro.tarotdivinations.meaninggen.model.AIMeaningModel
import zennetro.tarotdivinations.spreads.freestyle.gone
import zennetro.tarotdivinations.spreads.freestyle.visible
import zennetro.tarotdivinations.styling.StylingHelper
import zennetro.tarotdivinations.utils.RateHelper
import zennetro.tarotdivinations.utils.hints.HintHelper
import zennetro.tarotdivinations.utils.setCardByID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class StandardDescriptionFragment : Fragment() {
    private var binding: FullDescriptionStandardViewBinding? = null
    /**
     * Falls back to card 1 when there are no arguments or the key is missing; it is read lazily,
     * so the arguments must be set before the first access.
     */
    private val cardId: Int by lazy{ arguments?.getInt(argCardId, 1) ?: 1 }
    /**
     * The ViewModel is scoped to this fragment and built with cardId, so its first access also
     * fixes which card it loads.
     */
    private val vm: CardDescriptionVM by viewModels{ CardDescriptionVMFactory(requireActivity().application, cardId) }
    /**
     * The adapter lives as long as the fragment, not the view, and is reattached to each new
     * RecyclerView in onViewCreated.
     */
    private val aiMeaningsAdapter = AIMeaningsAdapter()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FullDescriptionStandardViewBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.aiMeaningsRecycler.adapter = aiMeaningsAdapter
        // requireArguments throws if no arguments were set; only the three-parameter getInstance
        // stores the show-name flag, so the other overloads leave the subtitle hidden.
        if (requireArguments().getBoolean(argShowCardName, false))
            binding!!.cDescSubtitle.text = CardsDataDatabase.getInstance(requireContext()).getCardTitle(cardId)
        else binding!!.cDescSubtitle.gone()
        // The callback receives the long-pressed AIMeaningModel as it; alertDialog is declared
        // first so the button listeners can dismiss the dialog created further down.
        aiMeaningsAdapter.onItemLongClicked = {
            var alertDialog: AlertDialog? = null
            val builder = AlertDialog.Builder(
                    requireContext(),
                    StylingHelper.getSmallAlertDialogTheme(requireContext())
            )
            val menuBinding = AiMeaningLongTapViewBinding.inflate(LayoutInflater.from(builder.context))
            menuBinding.deleteButton.setOnClickListener { _ ->
                vm.deleteAIMeaning(it)
                alertDialog?.dismiss()
            }
            menuBinding.shareButton.setOnClickListener { _ ->
                val context: String?
                val cardName = vm.cardDataFlow.value?.cardMeaning?.name?:""
                // A meaning with subcategory "Career" is shared under "Career"; without a
                // subcategory its category is used instead.
                if (it.subcategory == null)
                    context = getString(R.string.ai_meaning_share, cardName, it.category, it.meaning)
                else context = getString(R.string.ai_meaning_share, cardName, it.subcategory, it.meaning)
                val intent: Intent = Intent(Intent.ACTION_SEND)
                intent.setType("text/plain")
                intent.putExtra(Intent.EXTRA_TEXT, context)
                // A null chooser title leaves the system share sheet untitled.
                startActivity(Intent.createChooser(intent, null))
            }
            builder.setView(menuBinding.root)

            alertDialog = builder.create()
            alertDialog?.show()
        }
        // A missing flag reads as false, so the hint stays hidden unless the fragment was created
        // as additional.
        binding!!.additionalCardHint.visibility = if(!requireArguments().getBoolean(argIsAdditional)) View.GONE
        else View.VISIBLE

        aiMeaningsAdapter.onAddMoreClicked = {
            AIMeaningGenDialogInFragment.getInstance(cardId).show(childFragmentManager, "ADD_AI_MEANING")
        }

        // The view lifecycle scope cancels this collection when the view is destroyed, so
        // initCardData does not keep running against a released binding.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            launch {
                // A null value means the card data is not available yet, and that emission is
                // skipped.
                vm.cardDataFlow.collectLatest {
                    if (it != null) initCardData(it)
                }
            }
        }
        binding!!.cDescImage.setCardByID(cardId)
        // The transition name is built from the id, for example "img5" for card 5, and it links
        // the small image to BigCardActivity.
        binding!!.cDescImage.setOnClickListener { img ->
            BigCardActivity.launch(img, "img" + cardId)
        }
        // This uses the fragment's own lifecycle, not the view's, and withResumed runs the hint
        // request once, after the fragment reaches RESUMED.
        lifecycleScope.launch {
            this@StandardDescriptionFragment.lifecycle.withResumed {
                HintHelper.getInstance(requireContext()).showBigCardsHint(requireContext(), lifecycleScope)
            }
        }
    }

    override fun onDestroyView() {
        // Dropping the binding lets the views be collected; after this, the safe calls below
        // become no-ops.
        binding = null
        super.onDestroyView()
    }
    /**
     * initMyMeaning runs here and again inside initFlowMeanings, which uses its return value to
     * pick the view to fade in.
     */
    private fun initCardData(data: DescriptionModel) {
        initMyMeaning(data.cardMeaning.note)
        initAIMeanings(data.aiMeanings)
        initMainButton(data)
        initKeywords(data.cardMeaning.keywords)
        initFlowMeanings(data.cardMeaning)
    }

    // The button tag holds the current button state, so the same state is not set up twice
    private fun initMainButton(data: DescriptionModel) {
        // The decision covers five cases. Logged in with no AI meanings and no note gives tag 1, a
        // choice dialog. Logged in with a note but no AI meanings gives tag 2, an AI meaning
        // button. Logged in with AI meanings but no note gives tag 3, a notes button. Any other
        // logged-in state, or a logged-out user with a note, gives tag 5 and hides the button. A
        // logged-out user without a note gives tag 4, a notes button. The login state is read on
        // each call, so a change only takes effect on the next emission.
        if (LoginRepository.getInstance().isUserLoggedIn() ||
            (data.cardMeaning.note != null && !data.cardMeaning.note.isNullOrBlank())) {
            if (data.aiMeanings.isEmpty() && (data.cardMeaning.note == null || data.cardMeaning.note.isNullOrBlank())
                && LoginRepository.getInstance().isUserLoggedIn()) {
                //Add card meanings/ai meaning block
                if (binding?.cDescNoteButton?.tag == 1) return
                // The tag is stored before the listener is attached, so a repeated emission in the
                // same state returns early.
                binding?.cDescNoteButton?.tag = 1
                binding?.cDescNoteButton?.visible()
                binding?.cDescNoteButton?.text = getString(R.string.meaning_add_button_title)
                binding?.cDescNoteButton?.setOnClickListener {
                    var alertDialog: AlertDialog? = null
                    val builder = AlertDialog.Builder(
                        it.context,
                        StylingHelper.getSmallAlertDialogTheme(it.context)
                    )
                    // This local binding hides the fragment's binding field inside this listener.
                    val binding = AddMeaningChoiceViewBinding.inflate(LayoutInflater.from(builder.context))
                    builder.setView(binding.root)

                    binding.myMeaning.setOnClickListener {
                        alertDialog?.dismiss()
                        // The edited note comes back through onActivityResult, which only accepts
                        // a result carrying DescriptionActivity.reqCode.
                        DescriptionActivity.launch(this, cardId)
                    }
                    binding.aiMeaning.setOnClickListener {
                        alertDialog?.dismiss()
                        AIMeaningGenDialogInFragment.getInstance(cardId).show(childFragmentManager, "AI_MEANING_GEN")
                    }

                    alertDialog = builder.create()
                    alertDialog?.show()
                }
            } else if (data.aiMeanings.isEmpty() && (data.cardMeaning.note != null && !data.cardMeaning.note.isNullOrBlank()
                && LoginRepository.getInstance().isUserLoggedIn())) {
                //AI meaning block
                if (binding?.cDescNoteButton?.tag == 2) return
                binding?.cDescNoteButton?.tag = 2
                binding?.cDescNoteButton?.visible()
                binding?.cDescNoteButton?.text = getString(R.string.ai_meaning_title)
                binding?.cDescNoteButton?.setOnClickListener {
                    AIMeaningGenDialogInFragment.getInstance(cardId).show(childFragmentManager, "AI_MEANING_GEN")
                }
            } else if (data.aiMeanings.isNotEmpty() && (data.cardMeaning.note == null || data.cardMeaning.note.isNullOrBlank())
                && LoginRepository.getInstance().isUserLoggedIn()) {
                //My Note block
                if (binding?.cDescNoteButton?.tag == 3) return
                // Tags 3 and 4 set up the same notes button but are kept separate, so moving
                // between the logged-in and logged-out cases sets the button up again.
                binding?.cDescNoteButton?.tag = 3
                binding?.cDescNoteButton?.visible()
                binding?.cDescNoteButton?.text = getString(R.string.notes_title)
                binding?.cDescNoteButton?.setOnClickListener {
                    DescriptionActivity.launch(this, cardId)
                }
            } else {
                //No button block
                if (binding?.cDescNoteButton?.tag == 5) return
                binding?.cDescNoteButton?.tag = 5
                binding?.cDescNoteButton?.gone()
            }
        } else {
            //My Note block
            if (binding?.cDescNoteButton?.tag == 4) return
            binding?.cDescNoteButton?.tag = 4
            binding?.cDescNoteButton?.visible()
            binding?.cDescNoteButton?.text = getString(R.string.notes_title)
            binding?.cDescNoteButton?.setOnClickListener {
                DescriptionActivity.launch(this, cardId)
            }
        }
    }

    private fun initKeywords(keywords: List<String>) {
        // The keywords view gets the card id and the small dialog theme, which it uses for its own
        // dialogs.
        binding?.cDescKeywords?.setCardId(cardId, keywords, StylingHelper.getSmallAlertDialogTheme(requireContext()))
    }

    private fun initAIMeanings(meanings: List<AIMeaningModel>) {
        // A fresh list copy is handed to the adapter on each emission.
        aiMeaningsAdapter.submitList(meanings.toMutableList())
        if (meanings.isEmpty()) binding?.aiMeaningsContainer?.gone()
        else binding?.aiMeaningsContainer?.visible()
    }

    private fun initFlowMeanings(cardDescription: CardDescriptionModel) {
        binding?.flowMeaningsView?.let {
            it.visible()
            it.setCardDescription(cardDescription.toMeaningsModel())
            it.setDialogStyle(StylingHelper.getSmallAlertDialogTheme(requireContext()))
        }
        // v is the note container when a note exists, otherwise the main button; it is null only
        // when the binding is gone.
        val v = initMyMeaning(cardDescription.note)
        if (v != null) {
            // The chosen view fades from alpha 0 to 1 over 300 ms each time data arrives.
            val anim = ObjectAnimator.ofFloat(v, View.ALPHA, 0f, 1f).apply {
                duration = 300
            }
            anim.start()
            anim.addListener(object : Animator.AnimatorListener {

                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // The symbolism entry is shown only for card ids up to and including 78, so id
                    // 78 shows it and id 79 does not.
                    if (cardId <= 78) {
                        binding?.cDescOpenWaite?.let {
                            it.alpha = 0f
                            // Alpha is set to 0 before the view becomes visible at the start of
                            // the fade, so it never appears at full opacity first.
                            it.animate().alpha(1f).setDuration(300).withStartAction { it.visible() }.start()
                            it.setOnClickListener { view ->
                                SymbolismActivity.launch(view, 2, cardId, true)
                            }
                        }
                    }
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator){}
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with another request code, a non-OK result or null data are ignored.
        if (requestCode == DescriptionActivity.reqCode && resultCode == Activity.RESULT_OK) {
            data?.let {
                val result = it.getStringExtra(DescriptionActivity.newNoteExtra)
                // The extra may be null, and it is passed on as is; the rate prompt follows every
                // accepted result.
                vm.changeNote(result)
                (activity)?.let { act ->
                    RateHelper.getInstance(act).showPlayDialog(act)
                }
            }
        }
    }

    /**
     * Shows or hides the note section and returns the view that initFlowMeanings should fade in.
     */
    private fun initMyMeaning(text: String?): View? {
        if (text != null && text.isNotBlank()) {
            binding?.cDescNoteContainer?.visible()
            binding?.cDescNoteText?.text = text
            binding?.editMyMeaningButton?.setOnClickListener {
                DescriptionActivity.launch(this, cardId)
            }
            return binding?.cDescNoteContainer
        } else {
            binding?.cDescNoteContainer?.gone()
            return binding?.cDescNoteButton
        }
    }


    companion object{
        private const val argCardId = "ARG_CARD_ID"
        private const val argShowCardName = "ARG_SHOW_CARD_NAME"
        private const val argIsAdditional = "ARG_IS_ADDITIONAL"
        /**
         * Sets only the card id, so the subtitle and the additional-card hint both stay hidden.
         */
        fun getInstance(cardId: Int): StandardDescriptionFragment{
            return StandardDescriptionFragment().apply {
                arguments = bundleOf(argCardId to cardId)
            }
        }
        /**
         * Kotlin prefers an overload that needs no default values, so getInstance(id, true)
         * resolves here and means isAdditional, not showCardName.
         */
        fun getInstance(cardId: Int, isAdditional: Boolean): StandardDescriptionFragment{
            return StandardDescriptionFragment().apply {
                arguments = bundleOf(argCardId to cardId, argIsAdditional to isAdditional)
            }
        }

        /**
         * Only calls that pass three arguments, or use named parameters, reach this overload; it
         * is the only one that shows the card name by default.
         */
        fun getInstance(cardId: Int, showCardName: Boolean = true, isAdditional: Boolean = false): StandardDescriptionFragment{
            return StandardDescriptionFragment().apply {
                arguments = bundleOf(
                    argCardId to cardId,
                    argIsAdditional to isAdditional,
                    argShowCardName to showCardName
                )
            }
        }
    }
}
