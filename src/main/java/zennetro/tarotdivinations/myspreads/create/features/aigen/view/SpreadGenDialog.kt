/*
 * Shows a bottom sheet where the user describes a spread and picks a card count, then asks
 * AISpreadGenerationRepository to generate it, charges coins through FirestoreDatabase on success
 * and closes. The card-count choices come from the repository and are held by
 * SpreadGenPlaceholderAdapter, which is read when the button is clicked. The binding exists only
 * between onCreateView and onDestroyView, so code that runs after the request reaches it through
 * nullable access. While a request runs the sheet cannot be dismissed, and an AIGenError restores
 * that and shows the message.
 */
package zennetro.tarotdivinations.myspreads.create.features.aigen.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.databinding.SpreadGenDialogViewBinding
import zennetro.tarotdivinations.firestore.database.FirestoreDatabase
import zennetro.tarotdivinations.myspreads.create.features.aigen.data.AIGenError
import zennetro.tarotdivinations.myspreads.create.features.aigen.data.AISpreadGenerationRepository
import zennetro.tarotdivinations.utils.shake
import zennetro.tarotdivinations.utils.showAlertDialog
import kotlinx.coroutines.launch

class SpreadGenDialog : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null outside the view's lifetime.
     */
    private var binding: SpreadGenDialogViewBinding? = null
    private val spreadsPlaceholdersAdapter = SpreadGenPlaceholderAdapter()

    /**
     * Coin count removed after a successful generation; it is reset to 1 on every click.
     */
    private var cachedCost = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BottomSheetStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return SpreadGenDialogViewBinding.inflate(inflater).also { this.binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val requireBinding = binding!!
        requireBinding.requestButton.setText(getString(R.string.spread_gen_request_title, 1))
        requireBinding.recycler.layoutManager = FlexboxLayoutManager(requireContext(), FlexDirection.ROW, FlexWrap.WRAP).apply {
            justifyContent = JustifyContent.CENTER
        }
        requireBinding.recycler.adapter = spreadsPlaceholdersAdapter
        spreadsPlaceholdersAdapter.submitList(AISpreadGenerationRepository.getPossibleCardsAmount())
        // Stops the sheet's parent from intercepting the gesture while the text field is touched,
        // so a drag scrolls the field and not the sheet. It is released on ACTION_UP, and
        // returning false lets the field still handle the event.
        requireBinding.descriptionInputView.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_UP -> {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            false
        }
        requireBinding.requestButton.setOnClickListener {
            val text = requireBinding.descriptionInputView.text.toString()
            cachedCost = 1
            // Whitespace-only text or text under four characters is rejected with a shake; for
            // example "abc" never reaches the repository.
            if (text.isBlank() || text.length < 4) {
                requireBinding.descriptionInputView.shake()
                return@setOnClickListener
            }
            // Keeps the sheet open until the request settles; only the AIGenError branch turns
            // this back on.
            isCancelable = false
            requireBinding.requestButton.showProgressBar()
            viewLifecycleOwner.lifecycleScope.launch {
                try {
                    // getOrThrow rethrows the exception held in a failed Result, so coins are
                    // removed only after generation succeeded.
                    AISpreadGenerationRepository.generateSpread(
                        requireContext(),
                        text,
                        spreadsPlaceholdersAdapter.getSelectedAmount()
                    ).getOrThrow()
                    FirestoreDatabase.instance.removeCoins(cachedCost)
                    // withResumed waits until the fragment is at least resumed before dismissing.
                    lifecycle.withResumed {
                        dismiss()
                    }
                } catch (e: AIGenError) {
                    isCancelable = true
                    lifecycle.withResumed {
                        context?.showAlertDialog(e.message)
                        // The view may already be destroyed by now, hence the nullable context and
                        // binding.
                        binding?.requestButton?.showInput()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    fun show(manager: FragmentManager) {
        this.show(manager, DIALOG_TAG)
    }

    private companion object {
        private const val DIALOG_TAG = "SPREAD_GEN_TAG"
    }
}
