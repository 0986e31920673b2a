/*
 * A card-guessing quiz dialog: it inflates its binding and collects guess models from the view
 * model's flow. For each model it shows the answer card's keywords and adds one answer button per
 * candidate card. Tapping a right answer plays particles, reveals the answer card and credits a
 * coin once per dialog instance. A wrong answer also reveals the right button and the card. The
 * binding exists only between onCreateView and onDestroyView, so later callbacks reach it through
 * null-safe calls.
 */
package zennetro.tarotdivinations.interpretation.view.dialogs.guess

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.databinding.GuessCardDialogViewBinding
import zennetro.tarotdivinations.firestore.database.FirestoreDatabase
import zennetro.tarotdivinations.interpretation.view.dialogs.guess.model.GuessCardModel
import zennetro.tarotdivinations.learn.view.quiz.texts.AnswerButtonView
import zennetro.tarotdivinations.spreads.freestyle.getAllChildrens
import zennetro.tarotdivinations.spreads.freestyle.px
import zennetro.tarotdivinations.spreads.freestyle.visible
import zennetro.tarotdivinations.styling.StylingHelper
import zennetro.tarotdivinations.utils.fadeOut
import zennetro.tarotdivinations.utils.fsAnimateAppear
import zennetro.tarotdivinations.utils.setCardByID
import zennetro.tarotdivinations.utils.toast
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class GuessCardDialog : DialogFragment() {
    private val vm by viewModels<GuessDialogVM>()
    // should be accessed only between onCreateView and onDestroyView if function can be called after fragment detached, wrap with ?.let {}
    var binding: GuessCardDialogViewBinding? = null
    /**
     * Keeps repeated right taps from crediting more than one coin. It is a plain field, so it
     * starts false again when the fragment is recreated.
     */
    private var coinAdded = false
    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the title-less theme is set before the dialog is built.
        setStyle(
            STYLE_NO_TITLE,
            StylingHelper.getSmallAlertDialogTheme(requireContext())
        )
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = GuessCardDialogViewBinding.inflate(inflater)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        // Back presses and outside taps no longer dismiss the dialog, so the close button is the
        // way out.
        isCancelable = false
        // Collection is bound to the view lifecycle, so it stops with the view. collectLatest
        // cancels handling of an older model when a newer one arrives, and null models are
        // skipped.
        viewLifecycleOwner.lifecycleScope.launch {
            vm.guessCardFlow.collectLatest { guessModel ->
                guessModel?.let { initView(it) }
            }
        }

        // Tapping the question only plays particles and changes nothing else.
        binding.questionView.setOnClickListener {
            binding.particlesView.startParticles()
        }
    }

    fun initView(guessModel: GuessCardModel) {
        binding?.keywordsView?.setKeywords(guessModel.keywords, false)
        binding?.answerCardView?.setCardByID(guessModel.cardId)
        binding?.close?.setOnClickListener {
            try {
                dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        for (model in guessModel.cards) {
            binding?.answersContainer?.let {
                val size = 8.px().toInt()
                val answerView = AnswerButtonView(requireContext())
                // The boolean marks this button as the right one when its card id equals the
                // model's answer id.
                answerView.init(model.cardTitle, model.cardId == guessModel.cardId, size)
                answerView.setOnClickListener {
                    if (model.cardId == guessModel.cardId) {
                        binding?.particlesView?.startParticles()
                        binding?.questionView?.fadeOut()
                        binding?.answerCardView?.fsAnimateAppear(onStart = {
                            binding?.answerCardView?.visible()
                        })
                        addCoins()
                    }
                    // Runs for every tap, right or wrong, so the chosen button is always marked.
                    answerView.revealAsMain()
                    viewLifecycleOwner.lifecycleScope.launch {
                        launch {
                            // The wait lets the chosen button's reveal show before the rest
                            // change.
                            delay(300)
                            val allChildrens = binding?.answersContainer?.getAllChildrens()
                            if (!answerView.isRight) {
                                // a wrong answer was picked: show the right one as well
                                allChildrens?.filterIsInstance<AnswerButtonView>()?.firstOrNull { it.isRight }?.revealAsRight()
                                binding?.questionView?.fadeOut()
                                binding?.answerCardView?.fsAnimateAppear(onStart = {
                                    binding?.answerCardView?.visible()
                                })
                                delay(300)
                            }
                            // Each child is revealed in turn, 40 ms apart. With four answer
                            // buttons, the last one shows 120 ms after the first.
                            allChildrens?.forEach {
                                if (it is AnswerButtonView) it.revealNoAnimation()
                                delay(40)
                            }

                        }
                    }
                }
                it.addView(answerView)
            }
        }
    }


    private fun addCoins(){
        if(!coinAdded){
            FirestoreDatabase.instance.addCoins(1)
            coinAdded = true
            // The context is null once the fragment is detached, and then the toast is skipped.
            context?.apply {
                toast(getString(R.string.coin_added))
            }


        }
    }
}
