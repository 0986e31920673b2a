/*
 * Runs a keyword quiz for one card suit and quiz type inside a ViewPager2 that the user cannot
 * swipe. Questions load from TextQuizRepository on a background dispatcher and go to
 * QuizKeywordsAdapter, which calls back through QuizCallbacks. Each move forward takes its target
 * page from QuizViewModel.nextPosition(). An interstitial ad, if one was loaded, replaces the last
 * move forward, and the ad's second callback then makes that move.
 */
package zennetro.tarotdivinations.learn.view.quiz.texts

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
import zennetro.tarotdivinations.learn.repository.LearnRepository
import zennetro.tarotdivinations.learn.repository.TextQuizRepository
import zennetro.tarotdivinations.learn.view.quiz.QuizCallbacks
import zennetro.tarotdivinations.learn.view.quiz.QuizViewModel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QuizKeywordsFragment : Fragment(R.layout.quiz_fragment), QuizCallbacks, CoroutineScope {

    /**
     * Main is the base dispatcher, so code in launch blocks resumes on the UI thread, and
     * SupervisorJob keeps one failed launch from cancelling the scope.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + SupervisorJob()

    /**
     * The arguments are set only in getInstance; requireArguments throws if the fragment was
     * created without them.
     */
    internal val cardsSuit by lazy {
        requireArguments().getSerializable(argSuit) as LearnSuitModel.Companion.CardsSuit
    }
    internal val quizType by lazy {
        requireArguments().getSerializable(argQuizType) as LearnQuizModel.Companion.QuizType
    }
    internal val viewModel by lazy {
        ViewModelProvider(this).get(QuizViewModel::class.java)
    }
    /**
     * The last constructor flag is true only for the MayTellAbout quiz type.
     */
    private val adapter by lazy {  QuizKeywordsAdapter(viewModel, this, quizType == LearnQuizModel.Companion.QuizType.MayTellAbout) }
    /**
     * Set by the first AdHelper callback and cleared by the second. onNextQuestion checks it for
     * null to choose between showing the ad and moving the pager.
     */
    internal var interstitialAd: InterstitialAd? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        view.findViewById<ImageView>(R.id.qClose).setOnClickListener { activity?.finish() }

        view.findViewById<TextView>(R.id.qTitle)
                .text = getString(R.string.quiz, LearnRepository.getQuizNameByType(requireContext(), quizType))

        with(view.findViewById<ViewPager2>(R.id.qViewPager)){
            adapter = this@QuizKeywordsFragment.adapter
            // With user input off, the page changes only through the setCurrentItem calls in this
            // class.
            isUserInputEnabled = false
        }

        // The view model is cleared before data loads, so position tracking starts fresh for each
        // new view.
        viewModel.clear()
        refreshData()

        AdHelper.getQuizIntAd(view.context, {
            interstitialAd = it
        }, {
            view.findViewById<ViewPager2>(R.id.qViewPager).setCurrentItem(viewModel.nextPosition(), true)
            interstitialAd = null
        })

    }

    /**
     * The repository is read off the main thread; submitting and jumping to page 0 run back on
     * Main.
     */
    private fun refreshData() = launch {
        withContext(Dispatchers.Default) {
            TextQuizRepository.getData(requireContext(),
                    cardsSuit, quizType)
        }
                .let {
                    adapter.submitData(it)
                    // view can be null if the view was destroyed before loading finished.
                    view?.findViewById<ViewPager2>(R.id.qViewPager)?.setCurrentItem(0, false)
                }
    }

    override fun onStartQuiz() {
        view?.findViewById<ViewPager2>(R.id.qViewPager)?.setCurrentItem(viewModel.nextPosition(), true)

    }

    override fun onQuestionAnswered() {
    }

    override fun onNextQuestion() {

        // The ad is shown only when the next page is the last one and an ad is held; otherwise the
        // pager moves at once.
        if (viewModel.isNextPositionLast() && interstitialAd != null) {
            interstitialAd?.show(requireActivity())
        } else {
            view?.findViewById<ViewPager2>(R.id.qViewPager)?.setCurrentItem(viewModel.nextPosition(), true)
        }

    }

    override fun onStartOver() {
        view?.findViewById<ViewPager2>(R.id.qViewPager)?.setCurrentItem(0, true)
        refreshData()
        // refreshData only launches, so clear() runs before the reloaded data arrives.
        viewModel.clear()
    }

    override fun onEndQuiz() {
        activity?.finish()
    }

    companion object {
        private const val argSuit = "argSuit"
        private const val argQuizType = "argType"
        /**
         * Stores both values as Serializable under the keys that the lazy properties read back.
         */
        fun getInstance(cardSuitModel: LearnSuitModel.Companion.CardsSuit, quizType: LearnQuizModel.Companion.QuizType): QuizKeywordsFragment {
            return QuizKeywordsFragment()
                    .apply {
                        arguments = Bundle().apply {
                            putSerializable(argSuit, cardSuitModel)
                            putSerializable(argQuizType, quizType)

                        }
                    }
        }
    }
}
