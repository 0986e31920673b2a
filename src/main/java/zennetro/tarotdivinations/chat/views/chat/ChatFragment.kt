/*
 * Runs the AI chat screen, backed by a ChatViewModel shared with the host activity. It copies
 * three streams into the views: the chat list from the view model, whether input is enabled, and
 * the selected model id stored in ChatPreferencesImpl. On the first resume it makes sure a user is
 * signed in, or shows the AI notice, and only then calls startChat. The adapter calls back into
 * the ChatAdapterCallbacks overrides for category and card choices, retries, new sessions and
 * regeneration. It also calls back to pay for an interpretation with coins, a rewarded ad or a
 * 30-coin purchase; one rewarded ad is loaded ahead of time and reloaded after each showing.
 */
package zennetro.tarotdivinations.chat.views.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import androidx.lifecycle.withResumed
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import zennetro.tarotdivination.core.cardsdata.db.CardsDataDatabase
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.app.AppClass
import zennetro.tarotdivinations.auth.LoginRepository
import zennetro.tarotdivinations.auth.result.LoginResult
import zennetro.tarotdivinations.cardsdata.models.CardModel
import zennetro.tarotdivinations.chat.model.AIChatCategory
import zennetro.tarotdivinations.chat.model.chat.ChatDividerMessage
import zennetro.tarotdivinations.chat.model.chat.ChatNewSessionMessage
import zennetro.tarotdivinations.chat.repository.models.ChatModelsRepositoryImpl
import zennetro.tarotdivinations.chat.repository.prefs.ChatPreferencesImpl
import zennetro.tarotdivinations.chat.views.chat.adapter.AIChatAdapter
import zennetro.tarotdivinations.chat.views.chat.adapter.ChatAdapterCallbacks
import zennetro.tarotdivinations.chat.views.chat.adapter.animator.ChatListAnimator
import zennetro.tarotdivinations.chat.views.models.pick.PickModelDialog
import zennetro.tarotdivinations.chat.views.models.selection.ChatModelSelectionDialog
import zennetro.tarotdivinations.databinding.ChatFragmentBinding
import zennetro.tarotdivinations.firestore.database.FirestoreDatabase
import zennetro.tarotdivinations.helpers.AdHelper
import zennetro.tarotdivinations.helpers.SharedHelper
import zennetro.tarotdivinations.helpers.billing.PurchaseResult
import zennetro.tarotdivinations.helpers.billing.SkuTypes
import zennetro.tarotdivinations.interpretation.view.dialogs.AINoticeDialog
import zennetro.tarotdivinations.interpretation.view.login.LoginDialog
import zennetro.tarotdivinations.utils.LoadingDialog
import zennetro.tarotdivinations.utils.RateHelper
import zennetro.tarotdivinations.utils.shake
import zennetro.tarotdivinations.utils.showAlertDialog
import zennetro.tarotdivinations.utils.toast
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ChatFragment : Fragment(), ChatAdapterCallbacks {
    /**
     * Ad loaded ahead of time for watchAds. It is null until the load callback fills it, and it is
     * set back to null once shown.
     */
    private var rewardedAd: RewardedAd? = null

    /**
     * The fragment passes itself as the callback target, so taps on list items reach the
     * ChatAdapterCallbacks overrides below.
     */
    val chatAdapter: AIChatAdapter = AIChatAdapter(this)
    /**
     * Scoped to the activity, so the chat state outlives this fragment's view and is shared with
     * anything else in the same activity.
     */
    val chatViewModel: ChatViewModel by activityViewModels()
    /**
     * Assigned in onCreateView. Every access goes through ?. so that work on a missing binding is
     * skipped instead of crashing.
     */
    var binding: ChatFragmentBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ChatFragmentBinding
        .inflate(inflater)
        .apply { binding = this }
        .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.cMainRecycler?.apply {
            adapter = chatAdapter
            itemAnimator = ChatListAnimator()
        }

        binding?.selectedModelContainer?.setOnClickListener {
            // Shown on childFragmentManager, so the dialog belongs to this fragment rather than to
            // the activity.
            ChatModelSelectionDialog().show(childFragmentManager, "MSD")
        }

        chatAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                // Insert events can arrive while the recycler is gone; nothing is scrolled then.
                if (binding?.cMainRecycler == null) return

                // Scroll to the newest message, but not for divider and new session items
                if (chatAdapter.getLastItem() !is ChatDividerMessage && chatAdapter.getLastItem() !is ChatNewSessionMessage) {
                    // The newest item sits at itemCount - 1; with 5 items the list scrolls to
                    // position 4.
                    binding?.cMainRecycler?.layoutManager?.scrollToPosition(chatAdapter.itemCount - 1)
                }
            }
        })

        // These coroutines stop when the view lifecycle ends, so no collector outlives the view it
        // writes to.
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest hands each emitted list to submitList. The resulting inserts fire the
            // observer above and scroll the list.
            launch { chatViewModel.getChatFlow().collectLatest { chatAdapter.submitList(it) } }
            // Suspends until the fragment is resumed, so the login dialog is never shown over a
            // stopped screen. The block runs once per view creation.
            whenResumed {
                if (LoginRepository.getInstance().getCurrentUser() == null) {
                    // Waits for the dialog's result before choosing a branch.
                    val log = LoginDialog.show(parentFragmentManager, true).await()
                    if (log == LoginResult.FAILURE) {
                        // Without a login the chat cannot continue, so the whole activity is
                        // closed.
                        activity?.finish()
                    } else {
                        if (log == LoginResult.ANONYMOUS) {
                            // An anonymous login marks the anonymous promo as used before the chat
                            // starts.
                            SharedHelper(requireContext()).setAnonymousPromoUsed()
                        }
                        chatViewModel.startChat()
                    }
                } else {
                    // An existing user goes through the notice dialog instead; startChat runs from
                    // its callback.
                    AINoticeDialog(requireContext()).showIfNeeded { chatViewModel.startChat() }
                }
            }
            launch {
                // The view model decides when the user may type, for example while no reply is
                // pending.
                chatViewModel.getInputState().collectLatest { inputState ->
                    initInputState(inputState)
                }
            }
            launch {
                ChatPreferencesImpl.getInstance(requireContext()).selectedModelIdFlow
                    .collectLatest { modelId ->
                        lifecycle.withResumed {
                            binding?.apply {
                                selectedModel.text = ChatModelsRepositoryImpl.getModelTitle(requireContext(), modelId)
                                selectedModelImage.setImageDrawable(ChatModelsRepositoryImpl.getSmallModelDrawable(requireContext(), modelId))
                            }
                            // The adapter is given the selected model's cost, so the model and its
                            // price stay in step.
                            chatAdapter.setNewModelCost(ChatModelsRepositoryImpl.getModelCost(modelId))
                        }
                    }
            }
        }

        initInput()
        // Starts loading an ad now, so watchAds can usually show one without waiting.
        requestRewardedAd()
    }

    private fun initInput() {
        // The listener returns true for every editor action, so the keyboard's default handling
        // never runs.
        binding?.cMessageInput?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                val question = binding?.cMessageInput?.text?.toString()
                if (chatViewModel.checkQuestion(question)) {
                    // The !! assumes checkQuestion returns false for a null question.
                    chatViewModel.setQuestion(question!!)
                } else {
                    // A rejected question shakes the field instead of being sent.
                    binding?.cMessageInput?.shake()
                }
            }
            true
        }
        binding?.cMessageSend?.setOnClickListener {
            val question = binding?.cMessageInput?.text?.toString()
            if (chatViewModel.checkQuestion(question)) {
                chatViewModel.setQuestion(question!!)
            } else {
                binding?.cMessageInput?.shake()
            }
        }
        // Input starts disabled until getInputState emits true.
        initInputState(false)
    }

    fun initInputState(inputState: Boolean) {
        binding?.cMessageInput?.apply {
            isEnabled = inputState
        }
        binding?.cMessageSend?.isEnabled = inputState

        if (inputState) {
            binding?.cMessageInput?.apply {
                hint = getString(R.string.interpretate_edittext_question_hint)
            }
        } else {
            binding?.cMessageInput?.apply {
                // Disabling clears any typed text and replaces the hint with "...".
                setText("")
                hint = "..."
            }
        }
    }

    override fun onCategorySelected(session: Int, category: AIChatCategory) {
        chatViewModel.setCategory(session, category)
    }

    override fun onCardsSelected(cards: List<Int>) {
        // Card ids become CardModel objects, each titled by a lookup in CardsDataDatabase.
        chatViewModel.setCards(cards.map {
            CardModel(
                CardsDataDatabase
                    .getInstance(requireContext())
                    .getCardTitle(it),
                it
            )
        })
    }

    override fun onRetryRequest() {
        chatViewModel.retry()
    }

    override fun onNewSessionRequest() {
        // The rating prompt is shown before the new session starts.
        activity?.let { activity ->
            RateHelper.getInstance(activity).showPlayDialog(activity)
        }
        chatViewModel.startNewSession()
    }

    override fun useCoins() {
        chatViewModel.requestInterpretation()
    }

    override fun watchAds() {
        if (rewardedAd != null) {
            // The reward callback pays out coins and asks for the interpretation.
            rewardedAd?.show(requireActivity()) {
                consumeRewardedAdResult()
            }
            rewardedAd = null
            // The used ad is dropped and a fresh one is loaded for the next request.
            requestRewardedAd()
        } else {
            // With no ad ready, one is loaded on demand behind a loading dialog.
            requestAndShowRewardedAd()
        }
    }

    override fun buyCoins() {
        // Finds the 30-coin product among the loaded SKUs. It is null when the list is not loaded
        // or has no match, which leads to the error toast.
        val sku = AppClass.billingHelper.skuList?.firstOrNull {
            it.sku == SkuTypes.get30CoinsSku()
        }

        if (sku != null) {
            AppClass.billingHelper.purchase(requireActivity(), sku) { result ->
                when (result) {
                    is PurchaseResult.Purchased -> {
                        chatViewModel.requestInterpretation()
                    }
                    is PurchaseResult.Pending -> {
                        // The purchase result can arrive after the view is destroyed.
                        // viewLifecycleOwner would throw then, so the callback returns early.
                        if (binding == null || view == null) return@purchase
                        viewLifecycleOwner.lifecycleScope.launch {
                            // The alert waits until the fragment is resumed rather than appearing
                            // over a background screen.
                            lifecycle.withResumed {
                                context?.let { context ->
                                    context.showAlertDialog(getString(R.string.chat_coins_purchase_pending))
                                }
                            }
                        }
                    }
                    else -> {
                        if (binding == null || view == null) return@purchase
                        viewLifecycleOwner.lifecycleScope.launch {
                            lifecycle.withResumed {
                                context?.let { context ->
                                    context.toast(getString(R.string.purc_unsuccessful))
                                }
                            }
                        }
                    }
                }
            }
        } else {
            context?.let { context ->
                context.toast(getString(R.string.error_coins_buy))
            }
        }
    }

    private fun requestRewardedAd() {
        AdHelper.getChatRewardedAds(requireContext()) { rewardedAd, errorCode ->
            this.rewardedAd = rewardedAd
        }
    }

    private fun requestAndShowRewardedAd() {
        val loadingDialog = LoadingDialog(requireContext())
        loadingDialog.show()
        AdHelper.getChatRewardedAds(requireContext()) { rewardedAd, errorCode ->
            loadingDialog.hide()

            if (rewardedAd != null) {
                activity?.let { activity ->
                    rewardedAd.show(activity) {
                        consumeRewardedAdResult()
                    }
                }
            } else {
                // A no-fill result gets its own message, separate from any other loading error.
                if (errorCode != null && errorCode == AdRequest.ERROR_CODE_NO_FILL) {
                    context?.let { context ->
                        context.showAlertDialog(getString(R.string.error_ads_fill))
                    }
                } else {
                    context?.let { context ->
                        context.showAlertDialog(getString(R.string.error_loading_ads))
                    }
                }
            }
        }
    }

    fun consumeRewardedAdResult() {
        // Grants 2 coins, then asks for the interpretation the ad was watched for.
        FirestoreDatabase.instance.addCoins(2)
        chatViewModel.requestInterpretation()
    }

    override fun regenerate() {
        // The user picks a model in the dialog, and the reply is regenerated with it.
        PickModelDialog(requireContext()).show { aiModel ->
            chatViewModel.regenerate(aiModel)
        }
    }
}
