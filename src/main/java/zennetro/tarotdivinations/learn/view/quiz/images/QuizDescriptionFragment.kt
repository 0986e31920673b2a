/*
 * Runs one image quiz for a card suit and quiz type as pages in a ViewPager2 that the user cannot
 * swipe, so only the adapter's QuizCallbacks calls move between pages. Quiz data is loaded off the
 * main thread, handed to the adapter, and the pager is reset to the first page. An interstitial ad
 * is requested up front. When the next page is the last one and an ad is ready, the ad is shown
 * and the AdHelper callback does the page move instead.
 */
package zennetro.tarotdivinations.learn.view.quiz.images

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.ads.interstitial.InterstitialAd
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.helpers.AdHelper
import zennetro.tarotdivinations.learn.models.LearnQuizModel
import zennetro.tarotdivinations.learn.models.LearnSuitModel
import zennetro.tarotdivinations.learn.repository.ImageQuizRepository
import zennetro.tarotdivinations.learn.repository.LearnRepository
import zennetro.tarotdivinations.learn.view.quiz.QuizCallbacks
import zennetro.tarotdivinations.learn.view.quiz.QuizViewModel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QuizDescriptionFragment : Fragment(R.layout.quiz_fragment), QuizCallbacks, CoroutineScope {
    private val viewModel by lazy { ViewModelProvider(this).get(QuizViewModel::class.java) }

    private var interstitialAd: InterstitialAd? = null

    companion object {
        private const val argQuizType = "argType"
        private const val argSuit = "argSuit"

        fun getInstance(
            cardSuitModel: LearnSuitModel.Companion.CardsSuit,
            quizType: LearnQuizModel.Companion.QuizType
        ): QuizDescriptionFragment {
            return QuizDescriptionFragment().apply {
                // Suit and type travel in the arguments Bundle so the lazy properties below can
                // read them back after the fragment is recreated.
                arguments = Bundle().apply {
                    putSerializable(argSuit, cardSuitModel)
                    putSerializable(argQuizType, quizType)
                }
            }
        }
    }

    private val adapter by lazy { QuizDescriptionAdapter(viewModel, this) }

    /**
     * Casts without a check, so this throws if the fragment was built without getInstance or the
     * key holds another type.
     */
    private val cardsSuit by lazy {
        requireArguments().getSerializable(argSuit) as LearnSuitModel.Companion.CardsSuit
    }
    private val quizType by lazy {
        requireArguments().getSerializable(argQuizType) as LearnQuizModel.Companion.QuizType
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<ImageView>(R.id.qClose).setOnClickListener {
            activity?.finish()
        }

        view.findViewById<TextView>(R.id.qTitle).apply {
            text = getString(
                R.string.quiz,
                LearnRepository.getQuizNameByType(requireContext(), quizType)
            )
        }

        view.findViewById<ViewPager2>(R.id.qViewPager).apply {
            adapter = this@QuizDescriptionFragment.adapter
            // With swiping off, every page change comes from setCurrentItem calls in this class.
            isUserInputEnabled = false
        }

        // Resets the view model's position before new data arrives, so nextPosition counts from
        // the start again.
        viewModel.clear()

        refreshData()

        // After the ad is dismissed, move on to the next page and drop the shown ad
        AdHelper.getQuizIntAd(
            view.context,
            { ad -> interstitialAd = ad },
            {
                view.findViewById<ViewPager2>(R.id.qViewPager)
                    .setCurrentItem(viewModel.nextPosition(), true)

                interstitialAd = null
            }
        )
    }

    override val coroutineContext: CoroutineContext = Dispatchers.Main + SupervisorJob()

    private fun refreshData() = launch {
        // Loads the data on Dispatchers.Default, and the result comes back on Main, where the
        // adapter may be touched.
        val data = withContext(Dispatchers.Default) {
            ImageQuizRepository.getData(
                requireContext(),
                cardsSuit,
                quizType
            )
        }

        adapter.submitData(data)

        // The view may be gone by the time loading finishes, hence the safe calls.
        view?.findViewById<ViewPager2>(R.id.qViewPager)?.setCurrentItem(0, false)
    }

    override fun onStartQuiz() {
        view?.findViewById<ViewPager2>(R.id.qViewPager)?.setCurrentItem(viewModel.nextPosition(), true)
    }

    override fun onNextQuestion(){
        // Only on the step into the last page, and only when an ad has loaded, the ad takes over.
        if (viewModel.isNextPositionLast()){
            interstitialAd?.let {
                it.show(requireActivity())

                // Returns without moving, because the AdHelper callback advances the pager and
                // clears the ad; with no ad, the move below happens at once.
                return
            }
        }

        view?.findViewById<ViewPager2>(R.id.qViewPager)?.setCurrentItem(viewModel.nextPosition(), true)
    }

    override fun onQuestionAnswered(){
    }

    /**
     * Jumps to the first page, reloads the data, and resets the view model's position for a new
     * round.
     */
    override fun onStartOver() {
        view?.findViewById<ViewPager2>(R.id.qViewPager)?.setCurrentItem(0, true)

        refreshData()

        viewModel.clear()
    }

    override fun onEndQuiz() {
        activity?.finish()
    }
}
