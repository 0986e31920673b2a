/*
 * Shows a full-screen dialog where the user picks a set number of cards from a wrapping grid, then
 * returns the chosen card ids through a fragment result. The companion's show counts the
 * ImageViews that have neither tag as slots still to fill. It passes that count, plus the ids
 * parsed from the tagged views, as arguments. onViewCreated hands these to vm, then collects its
 * card-list and remaining-count flows to drive the adapter and the title. When vm invokes
 * onAllCardsPicked, the ids are published under requestTag and the dialog dismisses itself.
 * injectCardsListener is the receiving end, registered on the host activity's fragment manager.
 */
package zennetro.tarotdivinations.cardselect

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.cardselect.adapter.CardSelectAdapter
import zennetro.tarotdivinations.cardselect.adapter.CardSelectItemAnimator
import zennetro.tarotdivinations.databinding.CardSelectDialogViewBinding
import zennetro.tarotdivinations.design.repository.picker.PickerBackgroundRepository
import zennetro.tarotdivinations.spreads.freestyle.invisible
import zennetro.tarotdivinations.spreads.freestyle.px
import zennetro.tarotdivinations.utils.extractInt
import zennetro.tarotdivinations.utils.fadeOut
import zennetro.tarotdivinations.utils.fadeOutInAnimated
import zennetro.tarotdivinations.utils.colorPrimary
import zennetro.tarotdivinations.utils.setCardByID
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CardSelectDialog : DialogFragment(R.layout.card_select_dialog_view) {

    private var binding: CardSelectDialogViewBinding? = null
    /**
     * Falls back to 1 when the argument is absent. Being lazy, it is read only after the fragment
     * has its arguments.
     */
    private val cardsAmount by lazy { requireArguments().getInt(amountParam, 1) }
    private val isYesNoReadings by lazy { requireArguments().getBoolean(isYesNoParam, false) }
    private val vm: CardSelectViewModel by viewModels()
    private val cardsAdapter = CardSelectAdapter()
    /**
     * Lets hideShuffle and showShuffle run at most once per direction change, so a stream of
     * scroll events does not restart the same animation.
     */
    private var isShuffleHidden = false

    override fun onCreate(savedInstanceState: Bundle?) {
        setStyle(STYLE_NO_TITLE, R.style.CardSelectTheme)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isYesNoReadings) vm.enableYesNoReadings()
        binding = CardSelectDialogViewBinding.bind(view)

        // These are the ids read from already-tagged views in the companion's show. Nothing is
        // removed when the argument is missing.
        arguments?.getIntArray(amountPickedAlready)?.let {
            vm.removePickedCards(it)
        }

        val ctx = view.context
        val cachedBitmap = PickerBackgroundRepository.getCurrentPickerBackground(ctx)
        if (cachedBitmap != null) {
            binding?.backgroundImage?.setImageDrawable(cachedBitmap)
        }

        dialog?.window?.apply {
            statusBarColor = requireContext().colorPrimary
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        // Both collectors are children of the view lifecycle scope, so they stop when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                vm.cardFlow.collectLatest { cardsAdapter.submitList(it) }
            }
            launch {
                // Example: with cardsAmount 3, remaining 3 selects reveal_cards_template with 3.
                // After one pick, remaining 2 differs from cardsAmount, so
                // reveal_more_cards_template with 2 is used.
                vm.cardPickAmountFlow.collectLatest { remaining ->
                    if (remaining > 0) {
                        // withResumed delays the title change until the fragment is resumed, so
                        // the animation does not start while it is in the background.
                        this@CardSelectDialog.lifecycle.withResumed {
                            binding?.csTitle?.fadeOutInAnimated {
                                binding?.csTitle?.text = if (cardsAmount == remaining) {
                                    getString(R.string.reveal_cards_template, remaining)
                                } else {
                                    getString(R.string.reveal_more_cards_template, remaining)
                                }
                            }
                        }
                    } else {
                        this@CardSelectDialog.lifecycle.withResumed {
                            binding?.csTitle?.fadeOutInAnimated {
                                binding?.csTitle?.text = getString(R.string.all_done)
                            }
                            // Once nothing remains, back press and outside taps no longer cancel
                            // the dialog, and close and shuffle fade out. This leaves
                            // onAllCardsPicked to end the dialog.
                            isCancelable = false
                            binding?.csClose?.fadeOut { binding?.csClose?.invisible() }
                            binding?.csShuffleButton?.fadeOut { binding?.csShuffleButton?.invisible() }
                        }
                    }
                }
            }
        }
        // cardsAmount is the empty-slot count computed by the companion's show.
        vm.setCardsNeeded(cardsAmount)
        cardsAdapter.setRequestCardCallback { id -> vm.selectCardForId(id) }

        binding?.csClose?.setOnClickListener { dismiss() }

        binding?.csRecycler?.apply {
            adapter = cardsAdapter
            layoutManager = FlexboxLayoutManager(context).apply {
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
                justifyContent = JustifyContent.CENTER
            }
            itemAnimator = CardSelectItemAnimator()

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Positive dy hides the button; any other value, including zero, shows it
                    // again.
                    if (dy > 0) hideShuffle() else showShuffle()
                }
            })
        }

        binding?.csShuffleButton?.setOnClickListener {
            // If the layout manager is not a FlexboxLayoutManager, the click does nothing.
            val lm = binding?.csRecycler?.layoutManager as? FlexboxLayoutManager ?: return@setOnClickListener
            // Passes the current visible range to vm, last position first, then first position.
            vm.shuffle(lm.findLastVisibleItemPosition(), lm.findFirstVisibleItemPosition())
        }

        // launchWhenResumed holds the result and dismiss until the fragment is resumed, avoiding a
        // dismiss while its state may already be saved.
        vm.onAllCardsPicked = { ids ->
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                setFragmentResult(requestTag, bundleOf(requestTag to ids.toIntArray()))
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        // Every view access goes through binding?., so callbacks that arrive after the view is
        // gone simply do nothing.
        binding = null
        super.onDestroyView()
    }

    fun show(manager: FragmentManager) {
        // requestTag doubles as the fragment tag and as the result key.
        show(manager, requestTag)
    }

    /**
     * Slides the button down by 70.px() while fading it to transparent over 300 ms.
     */
    private fun hideShuffle() {
        val shuffle = binding?.csShuffleButton ?: return
        if (isShuffleHidden) return
        isShuffleHidden = true

        shuffle.clearAnimation()

        shuffle.animate()
            .translationY(70.px())
            .alpha(0f)
            .setDuration(300)
            .start()
    }

    /**
     * Reverses hideShuffle, returning the button to its resting position at full opacity.
     */
    private fun showShuffle() {
        val shuffle = binding?.csShuffleButton ?: return
        if (!isShuffleHidden) return
        isShuffleHidden = false

        shuffle.clearAnimation()

        shuffle.animate()
            .translationY(0f)
            .alpha(1f)
            .setDuration(300)
            .start()
    }

    companion object {
        private const val amountParam = "cardsAmountParam"
        private const val isYesNoParam = "isYesNoParam"
        private const val amountPickedAlready = "amountPickedAlready"
        private const val requestTag = "cardsRequest"

        @JvmOverloads
        fun show(fragmentManager: FragmentManager, ivs: List<ImageView>, isYesNo: Boolean = false) {
            getInstance(
                ivs.count { it.tag == null && it.getTag(R.id.tagRune) == null },
                ivs.filter { it.tag != null || it.getTag(R.id.tagRune) != null }
                    .mapNotNull { if (it.tag != null) it.tag as? String else it.getTag(R.id.tagRune) as? String }
                    .map { it.extractInt() },
                isYesNo
            ).show(fragmentManager)
        }

        fun injectCardsListener(activity: AppCompatActivity, onCardsPicked: (List<Int>) -> Unit) {
            // The listener follows the activity's lifecycle. Results without an int array are
            // ignored.
            activity.supportFragmentManager.setFragmentResultListener(requestTag, activity) { _, data ->
                data.getIntArray(requestTag)?.let { cards ->
                    onCardsPicked(cards.toList())
                }
            }
        }

        /**
         * Fills the untagged views in order with the returned ids and tags each as "img<id>", so a
         * later show counts it as picked. Example: two empty views and ids [7, 3] give the first
         * view card 7 and the second card 3. If fewer ids than empty views arrive, nothing is set
         * and onAllPicket is not called.
         */
        fun injectCardsListener(activity: AppCompatActivity, cards: List<ImageView>, onAllPicket: () -> Unit) {
            activity.supportFragmentManager.setFragmentResultListener(requestTag, activity) { _, data ->
                data.getIntArray(requestTag)?.let { ids ->
                    cards.filter { it.tag == null && it.getTag(R.id.tagRune) == null }
                        .takeIf { it.size <= ids.size }
                        ?.forEachIndexed { i, iv ->
                            ids[i].let {
                                iv.setCardByID(it)
                                iv.tag = "img$it"
                            }
                        }
                        ?.also { onAllPicket() }
                }
            }
        }

        /**
         * Packs the needed count, the already-picked ids and the yes/no flag into the arguments
         * that the lazy fields and onViewCreated read.
         */
        private fun getInstance(i: Int, alreadyPicked: List<Int>, isYesNo: Boolean = false): CardSelectDialog = CardSelectDialog().apply {
            arguments = bundleOf(
                amountParam to i,
                amountPickedAlready to alreadyPicked.toIntArray(),
                isYesNoParam to isYesNo
            )
        }
    }

}
