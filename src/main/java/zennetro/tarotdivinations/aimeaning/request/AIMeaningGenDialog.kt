/*
 * Lets the user request an AI-generated meaning for one card, whose id comes from the fragment
 * arguments, after picking a category and an optional subcategory. When the view is created it
 * loads categories on the IO dispatcher and sets up the pickers. While the dialog is resumed it
 * also shows the live coin balance and follows the view model's request state. That state toggles
 * the loading UI, shows an error, or hands the meaning to descVM and dismisses the dialog. The
 * create button spends a coin when the balance is positive; otherwise it requests a rewarded ad
 * first and only sends the request once the ad is shown.
 */
package zennetro.tarotdivinations.aimeaning.request

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import zennetro.tarotdivination.core.cardsdata.db.CardsDataDatabase
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.cardsdata.data.CardDescriptionVM
import zennetro.tarotdivinations.databinding.AiMeaningGenViewBinding
import zennetro.tarotdivinations.firestore.database.FirestoreDatabase
import zennetro.tarotdivinations.helpers.AdHelper
import zennetro.tarotdivinations.helpers.SharedHelper
import zennetro.tarotdivinations.meaninggen.data.vm.AIMeaningVM
import zennetro.tarotdivinations.meaninggen.data.vm.AIMeaningVMFactory
import zennetro.tarotdivinations.meaninggen.model.AIMeaningRequestState
import zennetro.tarotdivinations.meaninggen.model.MeaningGenCategory
import zennetro.tarotdivinations.meaninggen.model.MeaningGenSubcategory
import zennetro.tarotdivinations.spreads.freestyle.gone
import zennetro.tarotdivinations.spreads.freestyle.invisible
import zennetro.tarotdivinations.spreads.freestyle.visible
import zennetro.tarotdivinations.styling.StylingHelper
import zennetro.tarotdivinations.utils.LoadingDialog
import zennetro.tarotdivinations.utils.showAlertDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

abstract class AIMeaningGenDialog : DialogFragment() {

    companion object {
        const val ARG_CARD_ID = "cardIdExtra"
    }

    private var binding: AiMeaningGenViewBinding? = null
    /**
     * Built lazily on first access, so the arguments must already hold ARG_CARD_ID by then;
     * Bundle.getInt returns 0 when the key is absent.
     */
    private val vm by viewModels<AIMeaningVM> {
        AIMeaningVMFactory(requireActivity().application, requireArguments().getInt(ARG_CARD_ID))
    }

    /**
     * Supplied by subclasses; it receives the generated meaning on success.
     */
    abstract val descVM: CardDescriptionVM

    /**
     * Selection lives only in this fragment instance and is not written to savedInstanceState; a
     * null subcategory means "none".
     */
    private var selectedCategory: MeaningGenCategory? = null
    private var selectedSubcategory: MeaningGenSubcategory? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set in onCreate, before the dialog is created, so the dialog is built with
        // it.
        setStyle(STYLE_NO_TITLE, StylingHelper.getSmallAlertDialogTheme(requireContext()))
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AiMeaningGenViewBinding.inflate(inflater)
        return binding?.root
    }

    override fun onDestroyView() {
        // Cleared so the destroyed view is not retained; later callbacks use binding?. and do
        // nothing once it is null.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                // Categories are loaded off the main thread, pickers are set up on it
                val categories = withContext(Dispatchers.IO) {
                    vm.getCategories()
                }
                initPickers(categories)
            }

            launch {
                // Collection stops when the dialog leaves RESUMED and starts again on each resume.
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    FirestoreDatabase.instance.coinsFlow.collectLatest { coinsAmount ->
                        withContext(Dispatchers.Main) {
                            binding?.coinsAmountText?.text = getString(R.string.available_coins_template, coinsAmount)
                        }
                    }
                }
            }

            launch {
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    // Error and Success are consumed after handling so the view model moves off
                    // them.
                    vm.requestState.collectLatest { state ->
                        Log.e("tdiv_AI_MEANING_GEN", "STATE RECEIVED: $state")
                        when (state) {
                            is AIMeaningRequestState.None -> stopLoading()
                            is AIMeaningRequestState.Requesting -> startLoading()
                            is AIMeaningRequestState.Error -> {
                                showError()
                                vm.consumeResult()
                            }

                            is AIMeaningRequestState.Success -> {
                                // The meaning is stored before dismissing; dismiss can throw if
                                // the fragment state has already been saved, and in that case
                                // consumeResult is skipped too.
                                descVM.addAIMeaning(state.meaning)
                                try {
                                    dismiss()
                                    vm.consumeResult()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                }
            }
        }

        binding!!.createButton.run {
            // A null balance counts as 0. The label is chosen once here and not refreshed from
            // coinsFlow: for example, 3 coins gives the one-request title and 0 gives the
            // watch-ads text.
            val coins = FirestoreDatabase.instance.coinsAmount ?: 0
            text = if (coins > 0) getString(R.string.spread_gen_request_title, 1)
            else getString(R.string.watch_ads_and_create)

            setOnClickListener { v ->
                if (selectedCategory == null) return@setOnClickListener showError()

                // The balance is read again at click time, so it may differ from the label.
                val coins = FirestoreDatabase.instance.coinsAmount ?: 0

                if (coins > 0)
                    // The translation flag passed is the inverse of the "AI translations disabled"
                    // setting, and the subcategory may be null.
                    vm.generateNewMeaning(CardsDataDatabase.getInstance(requireContext()).getCardTitle(vm.cardId), selectedCategory!!, selectedSubcategory, !SharedHelper.isAiTranslationsDisabled(requireContext()))
                else {
                    val dialog = LoadingDialog(v.context, getString(R.string.requesting_ads))
                    dialog.show()

                    // The loading dialog is hidden on every callback; the request runs only from
                    // the ad's reward callback.
                    AdHelper.getMeaningRewardedAds(v.context) { ad, error ->
                        dialog.hide()
                        if (ad != null)
                            activity?.let { activity ->
                                ad.show(activity) {
                                    vm.generateNewMeaning(CardsDataDatabase.getInstance(requireContext()).getCardTitle(vm.cardId), selectedCategory!!, selectedSubcategory, !SharedHelper.isAiTranslationsDisabled(requireContext()))
                                }
                            }
                        else v.context.showAlertDialog(v.context.getString(R.string.error_ad_not_found))
                    }
                }
            }
        }
    }

    private fun initPickers(categories: List<MeaningGenCategory>) {
        // Defaults to the first category only when none is chosen yet, which keeps an earlier
        // choice; first() throws on an empty list.
        if (selectedCategory == null) selectedCategory = categories.first()

        binding?.categoryView?.text = selectedCategory!!.title
        selectedSubcategory?.let {
            binding?.subcategoryView?.text = it.title
        }

        binding?.categoryView?.setOnClickListener { v ->
            AlertDialog.Builder(v.context, StylingHelper.getSmallAlertDialogTheme(v.context)).apply {
                // Choosing a different category resets the subcategory to none, because
                // subcategories belong to their category; re-choosing the same one keeps it.
                setItems(categories.map { it.title }.toTypedArray()) { dialog, i ->
                    categories[i].let { selected ->
                        if (selected != selectedCategory) {
                            selectedCategory = selected
                            binding?.categoryView?.text = selected.title

                            selectedSubcategory = null
                            binding?.subcategoryView?.text = getString(R.string.optional)
                        }
                    }
                }
                show()
            }
        }

        binding?.subcategoryView?.setOnClickListener { v ->
            val subcategories = (arrayOf(getString(R.string.none)) + (selectedCategory?.subcategories?.map{ it.title.replaceFirstChar { c -> c.uppercase() } }?.toTypedArray() ?: arrayOf()))
            AlertDialog.Builder(v.context, StylingHelper.getSmallAlertDialogTheme(v.context)).apply {
                setItems(subcategories) { dialog, i ->
                    selectedSubcategory = if (i == 0) null
                    else selectedCategory?.subcategories?.getOrNull(i -1)

                    // Shows the chosen title capitalized, or the "optional" placeholder when none
                    // is chosen.
                    binding?.subcategoryView?.text = selectedSubcategory?.title?.replaceFirstChar { it.uppercase() } ?: getString(R.string.optional)
                }
                show()
            }
        }
    }

    private fun showError() {
        AlertDialog.Builder(requireContext(), StylingHelper.getSmallAlertDialogTheme(requireContext())).apply {
            setTitle(R.string.ai_meaning_error_title)
            setMessage(R.string.ai_meaning_error)
            setPositiveButton(R.string.close, null)
            show()
        }
    }

    /**
     * invisible keeps the button's layout space while the spinner shows; the pickers are locked
     * and the dialog can't be cancelled until the request finishes.
     */
    private fun startLoading() {
        binding?.createButton?.invisible()
        binding?.loadingIndicator?.visible()
        binding?.categoryView?.isEnabled = false
        binding?.subcategoryView?.isEnabled = false
        isCancelable = false
    }

    /**
     * Reverses startLoading; it runs for the None state, including the idle state after a result
     * is consumed.
     */
    private fun stopLoading() {
        binding?.createButton?.visible()
        binding?.loadingIndicator?.gone()
        binding?.categoryView?.isEnabled = true
        binding?.subcategoryView?.isEnabled = true
        isCancelable = true
    }

}
