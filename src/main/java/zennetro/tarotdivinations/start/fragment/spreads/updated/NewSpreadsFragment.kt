/*
 * Shows a list of spread options and opens the matching screen when one is tapped. The adapter is
 * filled from NewSpreadsRepository, and its card previews are refreshed whenever
 * CardBackRepository reports a change. A tap passes a NewSpreadsTypes value to a callback. Most
 * values start an activity directly, the New Year entry passes prepared spread data, and each
 * category entry passes an integer to OtherSpreadsActivity.
 */
package zennetro.tarotdivinations.start.fragment.spreads.updated

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import zennetro.tarotdivinations.chat.ChatActivity
import zennetro.tarotdivinations.databinding.NewSpreadsFragmentViewBinding
import zennetro.tarotdivinations.design.repository.cards_back.CardBackRepository
import zennetro.tarotdivinations.journal.JournalActivity
import zennetro.tarotdivinations.myspreads.main.OtherSpreadsActivity
import zennetro.tarotdivinations.myspreads.show.ShowSpreadActivity
import zennetro.tarotdivinations.newyear.data.NewYearSpreadData
import zennetro.tarotdivinations.savereading.ReadingsActivity
import zennetro.tarotdivinations.spreads.MainActivity
import zennetro.tarotdivinations.spreads.ThreeRunes
import zennetro.tarotdivinations.spreads.freestyle.NewFreestyleActivity
import zennetro.tarotdivinations.start.fragment.spreads.updated.data.NewSpreadsRepository
import zennetro.tarotdivinations.start.fragment.spreads.updated.model.NewSpreadsTypes

class NewSpreadsFragment : Fragment() {

    /**
     * Holds the view binding only while the view exists: onCreateView sets it and onDestroyView
     * sets it back to null.
     */
    private var binding: NewSpreadsFragmentViewBinding? = null

    /**
     * The adapter is a field of the fragment, so the same instance is reused if the view is
     * recreated. It receives fresh data each time onViewCreated runs.
     */
    val mAdapter = NewSpreadsAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = NewSpreadsFragmentViewBinding.inflate(inflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The non-null assertion depends on onCreateView having set the binding, which the
        // fragment lifecycle does before this method runs.
        binding!!.recycler.adapter = mAdapter
        mAdapter.data =
            NewSpreadsRepository.getAdapterData(requireContext())
        // Refresh the card previews whenever the selected card back changes
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is tied to viewLifecycleOwner, so it stops when the view is destroyed
            // rather than when the fragment is. collectLatest cancels an unfinished refresh if a
            // newer change arrives.
            CardBackRepository.changeNotificationFlow.collectLatest {
                mAdapter.updateCardsHolders()
            }
        }
        mAdapter.onItemClicked = {
            when (it) {
                NewSpreadsTypes.SINGLE_CARD -> openActivity(MainActivity::class.java)
                NewSpreadsTypes.FREESTYLE -> openActivity(NewFreestyleActivity::class.java)
                NewSpreadsTypes.THREE_CARDS -> openActivity(ThreeRunes::class.java)
                NewSpreadsTypes.READINGS -> openActivity(ReadingsActivity::class.java)
                NewSpreadsTypes.CHAT_AI -> openActivity(ChatActivity::class.java)
                NewSpreadsTypes.JOURNAL -> openActivity(JournalActivity::class.java)
                // This entry does not use openActivity, because it has to pass the spread built by
                // NewYearSpreadData.
                NewSpreadsTypes.NEW_YEAR -> ShowSpreadActivity.launch(
                    requireContext(),
                    NewYearSpreadData.getNewYearSpread()
                )

                // Every category entry opens the same activity. Only the integer passed to
                // openForCategory differs.
                NewSpreadsTypes.DESIGNER -> OtherSpreadsActivity.openForCategory(
                    requireContext(),
                    5
                )

                NewSpreadsTypes.CAT_GENERAL -> OtherSpreadsActivity.openForCategory(
                    requireContext(),
                    0
                )

                NewSpreadsTypes.CAT_FINANCE -> OtherSpreadsActivity.openForCategory(
                    requireContext(),
                    1
                )

                NewSpreadsTypes.CAT_HEALTH -> OtherSpreadsActivity.openForCategory(
                    requireContext(),
                    2
                )

                NewSpreadsTypes.CAT_LOVE -> OtherSpreadsActivity.openForCategory(
                    requireContext(),
                    3
                )

                NewSpreadsTypes.CAT_SELF_DEV -> OtherSpreadsActivity.openForCategory(
                    requireContext(),
                    4
                )
            }
        }
        mAdapter.onLongItemClicked = {

        }
    }

    private fun openActivity(activity: Class<*>) {
        // Builds an explicit Intent for the given class with no extras, so the target screen
        // starts with no arguments from this fragment.
        startActivity(Intent(requireContext(), activity))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference here keeps the fragment from holding a destroyed view hierarchy.
        binding = null
    }

    private fun openCategory() {
    }
}
