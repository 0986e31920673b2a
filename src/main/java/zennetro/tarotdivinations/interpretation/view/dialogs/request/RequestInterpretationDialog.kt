/*
 * Shows a full-screen dialog where the user enters a question about a list of drawn cards and
 * spends coins to request an AI interpretation. The public show entry point first makes sure the
 * user is signed in through LoginDialog. It marks the arguments as anonymous when that login was
 * anonymous, then opens the dialog behind AINoticeDialog. Once the view exists, three coroutines
 * watch the background-notify status, the coin balance and the view model's UI state: the coin
 * flow decides what the request button does, and the UI state drives the loading look, errors and
 * the final result. A usable answer is handed back through setFragmentResult under requestKey
 * before the dialog closes.
 */
package zennetro.tarotdivinations.interpretation.view.dialogs.request

import android.Manifest
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.PermissionChecker
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.auth.LoginRepository
import zennetro.tarotdivinations.auth.result.LoginResult
import zennetro.tarotdivinations.databinding.SimpleInterpretationDialogViewBinding
import zennetro.tarotdivinations.firestore.database.FirestoreDatabase
import zennetro.tarotdivinations.flow.FlowDescModel
import zennetro.tarotdivinations.helpers.SharedHelper
import zennetro.tarotdivinations.interpretation.repository.InterpretationsRepository
import zennetro.tarotdivinations.interpretation.repository.ai.AIRepository
import zennetro.tarotdivinations.interpretation.view.dialogs.AINoticeDialog
import zennetro.tarotdivinations.interpretation.view.dialogs.AddCoinsDialog
import zennetro.tarotdivinations.interpretation.view.login.LoginDialog
import zennetro.tarotdivinations.spreads.freestyle.invisible
import zennetro.tarotdivinations.spreads.freestyle.visible
import zennetro.tarotdivinations.utils.fadeIn
import zennetro.tarotdivinations.utils.fadeOut
import zennetro.tarotdivinations.utils.shake
import zennetro.tarotdivinations.utils.showAlertDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class RequestInterpretationDialog : DialogFragment() {

    private var binding: SimpleInterpretationDialogViewBinding? = null
    
    private val viewModel by viewModels<RequestInterpretationViewModel>()
    
    /**
     * Registered when the fragment is constructed, as the result API requires. A granted
     * notification permission closes the dialog; a denied one leaves it open.
     */
    private val permissionRequest = this.registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            tryDismiss()
        }
    }
    
    private val cardsFlowModels by lazy {
        // Unchecked cast of the list that getInstance stored; requireArguments throws if no
        // arguments were set.
        requireArguments().getSerializable(extraCardsKey) as List<FlowDescModel>
    }

    private val spreadTitle by lazy {
        requireArguments().getString(extraSpreadTitleKey)
    }

    private val sharedPrefs by lazy { SharedHelper(requireContext()) }

    private val isAnonymously by lazy {
        // False when arguments are missing or the flag was never written. show sets it after an
        // anonymous login, and because the value is lazy it must be written before its first read.
        arguments?.getBoolean(extraAnonymousInterpretation, false) == true
    }

    private val isBlindEnabled by lazy {
        arguments?.getBoolean(extraBlindReading, false) == true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.AlertDialogTheme)
    }

    /**
     * A signed-in user goes straight to the notice step; otherwise LoginDialog is awaited, and any
     * result other than LOGGED or ANONYMOUS ends the flow without showing anything.
     */
    fun show(activity: AppCompatActivity) {
        if (LoginRepository.getInstance().isSigned()) {
            _show(activity)
        } else activity.lifecycleScope.launch {
            val result = LoginDialog.show(activity.supportFragmentManager, true).await()
            if (result == LoginResult.LOGGED || result == LoginResult.ANONYMOUS) {
                // arguments is null only if this instance was not built by getInstance, and then
                // the anonymous flag is not recorded.
                if (result == LoginResult.ANONYMOUS) arguments?.putBoolean(extraAnonymousInterpretation, true)
                _show(activity)
            }
        }
    }

    private fun _show(activity: AppCompatActivity) {
        activity.lifecycleScope.launch {
            // The fragment is only shown from inside AINoticeDialog's callback, so it stays hidden
            // until that notice step calls back.
            AINoticeDialog(activity).showIfNeeded {
                show(activity.supportFragmentManager, TAG)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SimpleInterpretationDialogViewBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null //don't forget to set to null
    }

    override fun onStart() {
        super.onStart()
        // Applied each time the dialog starts: transparent background, full-screen size and a 0.9
        // dim behind the window.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setDimAmount(.9f)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        val coinsToPay = InterpretationsRepository.calculateCostForSpread(cardsFlowModels.size)
        binding.starsContainer.background = null
        // Collectors are tied to the view lifecycle, so they stop when the view is destroyed and
        // binding is nulled.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                // When background notification stops being active, the notify button is hidden;
                // true values leave it as it is.
                viewModel.aiRepository.notifyInBackgroundStatus.collectLatest { inBg ->
                    if (!inBg) binding.notifyWhenReady.invisible()
                }
            }
            launch {
                FirestoreDatabase.instance.coinsFlow.collectLatest { coins ->
                    coins?.let {
                        // Example: with 3 coins and a cost of 5, a signed-in user gets a button
                        // that opens AddCoinsDialog, while an anonymous user with the same balance
                        // can still request.
                        if (coins < coinsToPay && !isAnonymously) {
                            binding.interpretateRequestCoinsAmount.visible()
                            binding.interpretateRequestButton.setOnClickListener {
                                AddCoinsDialog(requireActivity() as AppCompatActivity).show()
                            }
                        } else {
                            binding.interpretateRequestCoinsAmount.visible()
                            binding.interpretateRequestButton.setOnClickListener {
                                // A checked blind-reading box sends an empty question, whatever is
                                // typed.
                                val question = if (binding.blindReadingCheckbox.isChecked) "" else binding.interpretateQuestionInput.text.toString()
                                viewModel.requestInterpretation(question, cardsFlowModels, spreadTitle,
                                                                SharedHelper.isAiTranslationsDisabled(it.context),
                                                                SharedHelper.isAiCacheDisabled(it.context),
                                                                binding.blindReadingCheckbox.isChecked,
                                                                SharedHelper.getSelectedInterpretationStyle(it.context))
                            }
                        }
                    }  ?: run {
                        // A null balance disables the button unless the anonymous promo is still
                        // available, and hides the amount.
                        if (!sharedPrefs.isAnonymousPromoAvailable()) binding.interpretateRequestButton.isEnabled = false
                        binding.interpretateRequestCoinsAmount.invisible()
                    }
                    // Runs for every emission, showing 0 when the balance is null.
                    binding.interpretateRequestCoinsAmount.text = getString(R.string.available_coins_template, coins ?: 0)
                }
            }
            launch {
                viewModel.uiStateFlow.collectLatest { state ->
                    state ?: return@collectLatest
                    // withResumed waits until the fragment is resumed, so UI changes and dismissal
                    // never run while it is paused or stopped.
                    withResumed {
                        if (state.isLoading) showLoadingInterface()
                        else hideLoadingInterface()
                    }
                    // When an error is present, it is shown and any answer in the same state is
                    // ignored.
                    if (!withResumed { consumeError(state.error) }) {
                        // Only an answer carrying an old or new interpretation counts, and only
                        // then is the anonymous promo marked as used.
                        state.answer?.takeIf { it.oldInterpretation != null || it.newInterpretation != null }?.let {
                            if (isAnonymously) sharedPrefs.setAnonymousPromoUsed()
                            withResumed {
                                // The result is set before dismissal so the listener of requestKey
                                // receives the answer.
                                setFragmentResult(requestKey, bundleOf(requestKey to state.answer))
                                tryDismiss()
                            }
                        }
                    }
                }
            }
        }
    
        // A spread costing 0 gets the plain label; any other cost is shown inside the label.
        binding.interpretateRequestButton.setText(if (coinsToPay == 0) {
            getString(R.string.request_interpretation_simple)
        } else {
            getString(R.string.request_interpretation_coins_template, coinsToPay)
        })
        binding.starsContainer.setOnClickListener {
           // Tapping the stars closes the dialog, except while loading.
           if (!binding.starsContainer.isLoading) tryDismiss()
        }
        binding.interpretateQuestionInput.also {
            // A question passed to getInstance pre-fills the input, and a non-null spread title
            // switches the hint.
            arguments?.getString(extraQuestionKey)?.let { question ->
                it.setText(question)
            }
            spreadTitle?.let { _ ->
                it.hint = getString(R.string.interpretate_edittext_question_hint_spread)
            }
        }
        if (isBlindEnabled) {
            // Blind reading is offered only when getInstance enabled it; checking it greys out and
            // disables the question input.
            binding.blindReadingCheckbox.setOnCheckedChangeListener { _, isChecked ->
                binding.interpretateQuestionInput.isEnabled = !isChecked
                binding.interpretateQuestionInput.alpha = if (isChecked) 0.5f else 1.0f
            }
            binding.blindReadingContainer.visible()
        }
        binding.notifyWhenReady.setOnClickListener {
            when {
                // Granted permission closes the dialog at once. On API 33 and up the runtime
                // request is launched, and its callback closes the dialog on grant. Below 33 there
                // is no runtime request, so the dialog closes directly.
                PermissionChecker.checkSelfPermission(it.context, Manifest.permission.POST_NOTIFICATIONS) == PermissionChecker.PERMISSION_GRANTED -> tryDismiss()
                Build.VERSION.SDK_INT >= 33 -> permissionRequest.launch(Manifest.permission.POST_NOTIFICATIONS)
                else -> tryDismiss()
            }
        }
    }

    // Returns true when the state carried an error that has been shown to the user
    private fun consumeError(errorCode: Int?): Boolean {
        // No error code means nothing is shown, and false is returned.
        errorCode ?: return false
        // Code 112 shakes the question input instead of opening an alert. Any other code is mapped
        // to a message resource through AIRepository.
        if (errorCode == 112) {
            binding?.interpretateQuestionInput?.shake()
        } else {
            // Without a context no alert appears, yet the error still counts as consumed.
            context?.let {
                it.showAlertDialog(getString(AIRepository.getErrorResourceMessageIdByErrorId(errorCode)))
            }
        }
        return true
    }

    private fun showLoadingInterface() {
        // While a request runs, back and outside-tap cancellation, the input and both controls are
        // blocked, and the keyboard is hidden.
        binding?.let { binding ->
            isCancelable = false
            binding.interpretateQuestionInput.isFocusable = false
            binding.interpretateRequestButton.isEnabled = false
            binding.blindReadingCheckbox.isEnabled = false
            binding.interpretateRequestButton.showProgressBar()
            binding.starsContainer.setLoading()
            binding.notifyWhenReady.fadeIn { binding.notifyWhenReady.visible() }
            (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(binding.root.windowToken, 0)
        }
    }
    
    private fun hideLoadingInterface() {
        // Reverses showLoadingInterface, restoring cancellation, the inputs and the button label,
        // and fading the notify button out.
        binding?.let { binding ->
            isCancelable = true
            binding.interpretateQuestionInput.isFocusable = true
            binding.interpretateRequestButton.isEnabled = true
            binding.blindReadingCheckbox.isEnabled = true
            binding.interpretateRequestButton.showInput()
            binding.starsContainer.setEndLoading()
            binding.notifyWhenReady.fadeOut { binding.notifyWhenReady.invisible() }
        }
    }

    /**
     * dismiss commits a fragment transaction, which can throw after state has been saved, so any
     * exception is printed instead of crashing.
     */
    private fun tryDismiss() = try { dismiss() } catch (e: Exception) { e.printStackTrace() }

    companion object {

        const val TAG = "AiInterpretationsFragment"

        const val requestKey = "interpretationRequestKey"

        private const val extraQuestionKey = "extraQuestionKey"

        private const val extraCardsKey = "extraCardsKey"

        private const val extraSpreadTitleKey = "extraSpreadTitleKey"
    
        /**
         * Key under which show records an anonymous login.
         */
        private const val extraAnonymousInterpretation = "extraShowAmount"

        private const val extraBlindReading = "extraBlindReading"

        fun getInstance(cards: List<FlowDescModel>, spreadTitle: String?, question: String? = null, blindReadingEnabled: Boolean = false) : RequestInterpretationDialog {
            val f = RequestInterpretationDialog()
            // Every value goes into the arguments bundle so it is restored with the fragment; the
            // cards list is read back through getSerializable.
            f.arguments = bundleOf(extraCardsKey to cards, extraSpreadTitleKey to spreadTitle, extraQuestionKey to question, extraBlindReading to blindReadingEnabled)
            return f
        }
    }
}
