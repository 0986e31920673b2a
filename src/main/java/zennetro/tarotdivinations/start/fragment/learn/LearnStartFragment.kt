/*
 * Shows the learn screen as a list, filled from LearnRepository, and turns item taps into launches
 * of card, quiz and article screens. The adapter is a fragment field, so it keeps its data across
 * view recreation, and the initial load is skipped when data is already there. Three flows
 * collected in the view lifecycle scope keep the list current. Card taps read isFullDescription,
 * which the initial load sets.
 */
package zennetro.tarotdivinations.start.fragment.learn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.recyclerview.widget.LinearLayoutManager

import zennetro.tarotdivination.core.cardsdata.db.CardsDataDatabase
import zennetro.tarotdivinations.cardsdata.CardDescriptionScreen
import zennetro.tarotdivinations.cardsdata.full.FullDescriptionActivity
import zennetro.tarotdivinations.databinding.ActivityLearnBinding
import zennetro.tarotdivinations.decks.DecksRepository
import zennetro.tarotdivinations.design.repository.cards_back.CardBackRepository
import zennetro.tarotdivinations.helpers.SharedHelper
import zennetro.tarotdivinations.learn.repository.LearnRepository
import zennetro.tarotdivinations.learn.view.article.ArticleActivity
import zennetro.tarotdivinations.learn.view.main.LearnMainAdapter
import zennetro.tarotdivinations.learn.view.quiz.QuizActivity
import zennetro.tarotdivinations.utils.log

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

class LearnStartFragment: Fragment() {

    private var binding: ActivityLearnBinding? = null
    /**
     * Created once per fragment, not per view, so items survive onDestroyView/onCreateView cycles;
     * stable ids let the RecyclerView keep item identity on full refreshes.
     */
    private val mainAdapter: LearnMainAdapter = LearnMainAdapter().apply {
        setHasStableIds(true)
    }

    /**
     * Defaults to true until the initial load checks the database, so early card taps use the full
     * description route.
     */
    private var isFullDescription = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ActivityLearnBinding.inflate(inflater)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the fragment does not hold the destroyed view tree.
        binding = null
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        val binding = binding!!
        binding.learnMainRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            adapter = mainAdapter
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // A recreated view reuses the adapter's existing data; in that case isFullDescription
            // is not re-checked either.
            if (!mainAdapter.isDataEmpty()) {
                return@launch
            }

            // The full description route is enabled only when a symbol description exists for card
            // id 1.
            isFullDescription = CardsDataDatabase.getInstance(requireContext()).getCardSymbolsDescription(1) != null

            val data = withContext(Dispatchers.IO) { LearnRepository.getLearnMainDataAsync(requireContext().applicationContext) }
            // Assigns the data only once the lifecycle is resumed, so a load that finishes while
            // paused waits.
            withResumed {
                mainAdapter.data = data
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            CardBackRepository.changeNotificationFlow
                .collectLatest {
                    log("Back Changed")
                    // A card back change only redraws the rows; the data is not reloaded.
                    mainAdapter.notifyDataSetChanged()
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            DecksRepository.get(requireContext()).deckUpdatedFlow
                .collectLatest { mainAdapter.notifyDataSetChanged() }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            SharedHelper.reversedNotificationFlow
                .collectLatest {
                    log("Reversed Changed")
                    // The reversed setting changes the data itself, so the full list is reloaded
                    // on IO and replaced.
                    val data = withContext(Dispatchers.IO) { LearnRepository.getLearnMainDataAsync(requireContext()) }
                    mainAdapter.data = data
                }
        }

        // Ids at or below 78 open the full description when available; any other tap, such as id
        // 79, opens CardDescriptionScreen with "img79".
        mainAdapter.onCardClick = {
            if (it <= 78 && isFullDescription) {
                FullDescriptionActivity.launch(requireContext(), it)
            } else {
                CardDescriptionScreen.launch(requireContext(), "img$it", true)
            }
        }

        mainAdapter.onQuizClick = { suitModel, quizType ->
            log("onQuizClicked")
            QuizActivity.launch(binding.root.context, suitModel, quizType)
        }

        mainAdapter.onArticleClicked = {
            ArticleActivity.launch(requireContext(), it.articleType, it.title)
        }
    }
}
