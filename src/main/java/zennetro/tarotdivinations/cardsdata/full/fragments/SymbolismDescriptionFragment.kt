/*
 * Shows a card's image and its symbolism text, loading the text off the main thread and bolding
 * each symbol's name. getInstance stores the card id in the fragment arguments; onCreateView
 * inflates the binding, onViewCreated fills it, and onDestroyView releases it. The text load runs
 * in the view lifecycle scope, so it is cancelled when the view goes away.
 */
package zennetro.tarotdivinations.cardsdata.full.fragments

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import zennetro.tarotdivination.core.cardsdata.db.CardsDataDatabase
import zennetro.tarotdivinations.cardsdata.bigcards.BigCardActivity
import zennetro.tarotdivinations.databinding.ActivitySymbolismBinding
import zennetro.tarotdivinations.utils.setCardByID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SymbolismDescriptionFragment : Fragment() {

    /**
     * Defaults to card 1 if the arguments or the key are absent.
     */
    private val cardId: Int by lazy { arguments?.getInt(argCardId, 1) ?: 1 }
    private var binding: ActivitySymbolismBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ActivitySymbolismBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding means the fragment holds no reference to the old view tree while it
        // has no view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding!!) {
            symCardImage.setCardByID(cardId)

            symCardImage.setOnClickListener {
                // The big-card key is the plain card id, e.g. card 5 opens "img5".
                BigCardActivity.launch(it, "img${cardId}")
            }

            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                // The database read, line split and span building run on IO; only the TextView
                // update returns to Main.
                val descriptions = withContext(Dispatchers.IO) {
                    CardsDataDatabase.getInstance(requireContext())
                        .getCardSymbolsDescription(cardId)?.split("\n")?.map {
                            SpannableString(it).apply {
                                // Bold the symbol name, i.e. the text up to the first period
                                val end = it.indexOf(".")
                                // A line without a period gets no bold span; for "Sun. Vitality"
                                // only "Sun" becomes bold.
                                if (end >= 0) {
                                    setSpan(
                                        StyleSpan(Typeface.BOLD),
                                        0,
                                        end,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                            }
                        }
                }
                symCardText.text = SpannableStringBuilder().apply {
                    // A null description from the database leaves the text empty; every line, the
                    // last included, is followed by a blank line.
                    for (description: SpannableString in descriptions ?: listOf()) {
                        append(description)
                        append("\n\n")
                    }
                }
            }
        }
    }

    companion object {
        private const val argCardId = "ARG_CARD_ID"

        fun getInstance(cardId: Int): SymbolismDescriptionFragment =
            SymbolismDescriptionFragment().apply { arguments = bundleOf(argCardId to cardId) }
    }
}
