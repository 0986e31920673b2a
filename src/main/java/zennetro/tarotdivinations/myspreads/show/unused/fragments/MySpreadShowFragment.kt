/*
 * A fragment built through getInstance, which packs a spread model and an optional question into
 * its arguments. Lazy fields read these back, along with card sizes from the host activity, on
 * first access. The view binding exists only between onCreateView and onDestroyView.
 */
package zennetro.tarotdivinations.myspreads.show.unused.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import zennetro.tarotdivination.core.database.models.journal.MySpreadModel
import zennetro.tarotdivinations.CardsArray
import zennetro.tarotdivinations.databinding.MySpreadShowBinding
import zennetro.tarotdivinations.myspreads.currentCardHeight
import zennetro.tarotdivinations.myspreads.currentCardWidth
import zennetro.tarotdivinations.myspreads.show.ShowSpreadVM
import zennetro.tarotdivinations.utils.ads.SpreadAdRepository

class MySpreadShowFragment : Fragment() {

    companion object {
        private const val EXTRA_SPREAD = "Extra_Spread"
        private const val EXTRA_QUESTION = "Extra_Question"

        /**
         * Use this factory instead of the constructor, because spreadItem reads its argument
         * through requireArguments and throws if no arguments were set.
         */
        fun getInstance(spread: MySpreadModel, question: String?): MySpreadShowFragment {
            return MySpreadShowFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(EXTRA_SPREAD, spread)
                    // A null question is stored as null, so the question field also reads back
                    // null.
                    putString(EXTRA_QUESTION, question)
                }
            }
        }
    }

    //viewBinding
    private var binding: MySpreadShowBinding? = null

    private val vm: ShowSpreadVM by viewModels()

    private var pickPocketArray: CardsArray? = null

    // Spread Model
    private val question by lazy { arguments?.getString(EXTRA_QUESTION) }
    private val spreadItem by lazy { requireArguments().getSerializable(EXTRA_SPREAD) as MySpreadModel }
    /**
     * This is lazy because requireActivity throws until the fragment is attached.
     */
    private val itemWidth by lazy { requireActivity().currentCardWidth }
    private val itemHeight by lazy { requireActivity().currentCardHeight }

    //state
    private var isSpreadFilled = false

    private val interstitialAd = SpreadAdRepository()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // No parent is passed, so the root layout parameters from the XML are not resolved against
        // the container.
        binding = MySpreadShowBinding.inflate(inflater)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is cleared here to stop it holding
        // destroyed views.
        binding = null
    }
}
