/*
 * Shows an image quiz as pages in a RecyclerView, one page per ImageQuizModel, with a final page
 * that shows the score. submitData sets the list and the view model's maxPosition, and each list
 * item's isEndItem flag picks the holder type. In a QuizHolder, the first tap on a card disables
 * every card and reports the answer through the callbacks. A right answer also updates the score
 * in the view model. Then a coroutine on the main thread plays the reveal and hide animation and
 * fades in the Next button. EndViewHolder reads the score back from the same view model.
 */
package zennetro.tarotdivinations.learn.view.quiz.images

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton

import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.learn.view.quiz.QuizCallbacks
import zennetro.tarotdivinations.learn.view.quiz.QuizViewModel
import zennetro.tarotdivinations.spreads.freestyle.getAllChildrens
import zennetro.tarotdivinations.spreads.freestyle.invisible
import zennetro.tarotdivinations.utils.HapticFeedbackHelper
import zennetro.tarotdivinations.utils.fadeIn

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class QuizDescriptionAdapter(
    private val keywordsVM: QuizViewModel,
    private val callbacks: QuizCallbacks
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    CoroutineScope {

    /**
     * SupervisorJob keeps one failed card animation from cancelling the other launched animations
     * in this scope.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + SupervisorJob()

    private var data: List<ImageQuizModel> = listOf()

    /**
     * Each layout resource id is also used as the view type, so onCreateViewHolder inflates
     * viewType directly.
     */
    private enum class ViewTypes(val layout: Int) {
        ITEM(R.layout.quiz_image_fragment_item),
        END(R.layout.quiz_text_fragment_item_end)
    }

    fun submitData(newData: List<ImageQuizModel>) {
        this.data = newData
        // Holds the last index, for example 9 for 10 items, or -1 for an empty list.
        keywordsVM.maxPosition = newData.size - 1
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ViewTypes.END.layout) {
            EndViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    viewType,
                    parent,
                    false
                )
            )
        } else {
            QuizHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is EndViewHolder -> holder.bind()
            is QuizHolder -> holder.bind(data[position])
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (data[position].isEndItem) {
            ViewTypes.END.layout
        } else {
            ViewTypes.ITEM.layout
        }
    }

    override fun getItemCount(): Int = data.size

    inner class QuizHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val hapticHelper = HapticFeedbackHelper(view.context)

        fun bind(item: ImageQuizModel) {
            // Holders are recycled, so the Next button is hidden again on every bind until this
            // question is answered.
            itemView.findViewById<FloatingActionButton>(R.id.qdItemButtonNext).invisible()
            itemView.findViewById<TextView>(R.id.qdItemDescText).setText(item.text)
            itemView.findViewById<FlexboxLayout>(R.id.qdItemDescContainer).apply flexBox@{
                // Clears the card views left over from the question this recycled holder showed
                // before.
                removeAllViews()
                item.cards.forEach { icm ->
                    QuizCardImageView(itemView.context).apply {
                        init(icm.cardId, icm.isRight)
                        // Removing every card's listener on the first tap means only one answer
                        // counts per question.
                        setOnClickListener {
                            (0 until this@flexBox.childCount).forEach { i ->
                                this@flexBox.getChildAt(i).setOnClickListener(null)
                            }
                            callbacks.onQuestionAnswered()
                            if (isRight) {
                                keywordsVM.addRightAnswer()
                                hapticHelper.vibrate()
                                // Rebinds the last item, taken to be the end page, so its score
                                // text shows the new count.
                                notifyItemChanged(data.size - 1)
                            }
                            revealAsMain()
                            // On a wrong pick, show the right card, then hide all cards one by one
                            launch {
                                // Timing example for a wrong pick with 4 children: 300 ms, then
                                // the right card is revealed, then 300 ms more, then 4 × 40 ms of
                                // hiding, so the button appears after about 760 ms.
                                delay(300)
                                // Both the wrong-pick lookup and the hiding loop use this list of
                                // the container's child views.
                                this@flexBox.getAllChildrens().apply {
                                    if (!isRight) {
                                        hapticHelper.vibrateLong()
                                        firstOrNull {
                                            it is QuizCardImageView && it.isRight
                                        }?.let {
                                            (it as QuizCardImageView).revealAsRight()
                                        }
                                        delay(300)
                                    }
                                    // The 40 ms pause comes after every child, whether or not it
                                    // is a card.
                                    forEach {
                                        if (it is QuizCardImageView) {
                                            it.hide()
                                        }
                                        delay(40)
                                    }
                                    itemView.findViewById<FloatingActionButton>(R.id.qdItemButtonNext)
                                        .fadeIn {
                                            itemView.findViewById<FloatingActionButton>(R.id.qdItemButtonNext).show()
                                        }
                                }
                            }
                        }
                        this@flexBox.addView(this)
                    }
                }
            }
            // This listener is set again on each bind and only moves the quiz forward through the
            // callbacks.
            itemView.findViewById<FloatingActionButton>(R.id.qdItemButtonNext).setOnClickListener {
                callbacks.onNextQuestion()
            }
        }
    }

    inner class EndViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(): View = itemView.apply {
                findViewById<TextView>(R.id.qkItemCloseQuiz).setOnClickListener {
                    callbacks.onEndQuiz()
                }
                findViewById<TextView>(R.id.qkItemStartOver).setOnClickListener {
                    callbacks.onStartOver()
                }
                findViewById<TextView>(R.id.qkItemAnswersTitleText).text =
                    when {
                        // With 10 items, maxPosition is 9, so the title is "learn more" below 5
                        // right answers, "almost" for 5 to 7, and "congratulations" for 8 or more.
                        keywordsVM.rightAnswers < 5 -> context.getString(R.string.learn_more)
                        keywordsVM.rightAnswers < keywordsVM.maxPosition - 1 -> context.getString(
                            R.string.almost_quiz_clear
                        )
                        else -> context.getString(R.string.congratulations)
                    }
                // data.size - 1 is the question count with the end page left out.
                findViewById<TextView>(R.id.qkItemAnswersCountText).text = context.getString(
                    R.string.quiz_text_result_temple_up,
                    keywordsVM.rightAnswers,
                    data.size - 1
                )
            }
    }
}
