/*
 * Shows a preview of a saved spread's card layout and a numbered list of its position titles. The
 * factory stores the model in the fragment arguments, so it is still available after the fragment
 * is recreated. The view binding exists only between onCreateView and onDestroyView and is filled
 * in onViewCreated from the lazily read spread.
 */
package zennetro.tarotdivinations.myspreads.show.unused.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import zennetro.tarotdivination.core.database.models.journal.MySpreadModel
import zennetro.tarotdivinations.databinding.MyspreadIntroViewBinding
import zennetro.tarotdivinations.myspreads.show.ShowSpreadActivity

class MySpreadIntroFragment : Fragment() {
    companion object {
        private const val EXTRA_SPREAD = "Extra_Spread"

        /**
         * Passing the model through arguments rather than the constructor lets the framework
         * recreate the fragment with the same spread.
         */
        fun getInstance(model: MySpreadModel): MySpreadIntroFragment =
            MySpreadIntroFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(EXTRA_SPREAD, model)
                }
            }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no views once its
     * view is destroyed.
     */
    private var binding: MyspreadIntroViewBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        MyspreadIntroViewBinding.inflate(inflater)
            .also { this.binding = it }
            .root

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Non-null here because onCreateView has just assigned it.
        val binding = binding!!
        val mySpreadModel = spread

        // With no spread, the preview and the places text keep their layout defaults.
        mySpreadModel?.run {
            binding.spreadPreview.setDataForPreview(items, width, height)
            // Numbers come from the original list index, so titles "Past", null, "Future" give "1.
            // Past" and "3. Future", skipping the untitled position.
            binding.spreadPlacesText.text = items
                .mapIndexedNotNull { i, it -> it.title?.let { "${i + 1}. $it" } }
                .joinToString("\n")
        }

        binding.startReadingButton.setOnClickListener {
            binding.questionInput.text.toString() // TODO use text
            spread

            when (val activity = activity) {
                is ShowSpreadActivity -> {
                    // the host activity is not used yet
                }
            }
        }
    }

    /**
     * Read once from the arguments, it is null when the arguments or the entry are missing or the
     * value is of another type.
     */
    private val spread: MySpreadModel? by lazy {
        arguments?.getSerializable(EXTRA_SPREAD) as? MySpreadModel
    }
}
