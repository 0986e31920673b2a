/*
 * A RecyclerView adapter for a card-keyword quiz: each TextQuizModel page shows a card image and a
 * FlexboxLayout of AnswerButtonViews, and the item flagged isEndItem shows the score. submitData
 * stores the list and sets maxPosition on the shared QuizViewModel. A right answer increments the
 * view model's count and rebinds the last position, so the end page's text stays current. The
 * adapter is its own CoroutineScope and runs the timed reveal-and-fade sequence after each answer.
 */
package zennetro.tarotdivinations.learn.view.quiz.texts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.makeramen.roundedimageview.RoundedImageView
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.learn.view.quiz.QuizCallbacks
import zennetro.tarotdivinations.learn.view.quiz.QuizViewModel
import zennetro.tarotdivinations.spreads.freestyle.getAllChildrens
import zennetro.tarotdivinations.spreads.freestyle.invisible
import zennetro.tarotdivinations.utils.HapticFeedbackHelper
import zennetro.tarotdivinations.utils.fadeIn
import zennetro.tarotdivinations.utils.setCardByID
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class QuizKeywordsAdapter(
	private val keywordsVM: QuizViewModel,
	private val callbacks: QuizCallbacks,
	private val isMayTellAbout: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), CoroutineScope {

	private var data: List<TextQuizModel> = emptyList()

	/**
	 * Layout ids double as view type values, so onCreateViewHolder can inflate viewType directly.
	 */
	private enum class ViewTypes(val layout: Int) {
		ITEM(R.layout.quiz_text_fragment_item),
		END(R.layout.quiz_text_fragment_item_end)
	}

	/**
	 * Main lets the launched blocks touch views. SupervisorJob keeps one failed sequence from
	 * cancelling the rest.
	 */
	override val coroutineContext: CoroutineContext = Dispatchers.Main + SupervisorJob()

	fun submitData(newData: List<TextQuizModel>) {
		data = newData
		// Last index, e.g. 11 items give 10. Rebinding data.size - 1 for the score assumes the end
		// item is last.
		keywordsVM.maxPosition = data.size - 1
		notifyDataSetChanged()
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return if (viewType == ViewTypes.END.layout) {
			EndViewHolder(
				LayoutInflater.from(parent.context).inflate(viewType, parent, false)
			)
		} else {
			QuizHolder(
				LayoutInflater.from(parent.context).inflate(viewType, parent, false)
			)
		}
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		if (holder is EndViewHolder) {
			holder.bind()
		} else if (holder is QuizHolder) {
			holder.bind(data[position])
		}
	}

	override fun getItemViewType(position: Int): Int {
		return if (data[position].isEndItem) ViewTypes.END.layout else ViewTypes.ITEM.layout
	}

	override fun getItemCount(): Int = data.size

	inner class EndViewHolder(view: View) : RecyclerView.ViewHolder(view) {
		fun bind() = itemView.apply {
			findViewById<TextView>(R.id.qkItemCloseQuiz).setOnClickListener {
				callbacks.onEndQuiz()
			}
			findViewById<TextView>(R.id.qkItemStartOver).setOnClickListener {
				callbacks.onStartOver()
			}
			// With maxPosition 10: 4 right gives learn_more, 8 gives almost_quiz_clear, and 9 or
			// 10 give congratulations.
			findViewById<TextView>(R.id.qkItemAnswersTitleText).setText(
				when {
					keywordsVM.rightAnswers < 5 -> context.getString(R.string.learn_more)
					keywordsVM.rightAnswers < keywordsVM.maxPosition - 1 -> context.getString(R.string.almost_quiz_clear)
					else -> context.getString(R.string.congratulations)
				}
			)
			// The total counts every item except one, i.e. the end page.
			findViewById<TextView>(R.id.qkItemAnswersCountText).setText(
				context.getString(
					R.string.quiz_text_result_temple_up,
					keywordsVM.rightAnswers,
					data.size - 1
				)
			)
		}
	}

	inner class QuizHolder(view: View) : RecyclerView.ViewHolder(view) {
		/**
		 * Created once per holder and reused across rebinds.
		 */
		val hapticHelper = HapticFeedbackHelper(view.context)

		fun bind(item: TextQuizModel) {
			itemView.apply {
				val nextButton = itemView.findViewById<FloatingActionButton>(R.id.qkItemButtonNext).also { btn ->
					btn.invisible()
				}
				findViewById<RoundedImageView>(R.id.qkItemRune).also { imgView ->
					imgView.setCardByID(item.cardId)
				}
				val keywordsContainer = itemView.findViewById<FlexboxLayout>(R.id.qkItemKeywordsContainer)
				// Holders are recycled, so old buttons are cleared and rebuilt on each bind. This
				// also resets the answered state.
				keywordsContainer.removeAllViews()
				// Shared by all buttons of this bind, so only the first tap on the question
				// counts.
				var answered = false
				val buttons = item.keywords.map { keyword ->
					AnswerButtonView(context).apply {
						if (isMayTellAbout) initForSmaller()
						init(keyword.keyword, keyword.isRight)
						setOnClickListener {
							if (answered) return@setOnClickListener
							answered = true
							callbacks.onQuestionAnswered()
							if (this.isRight) {
								keywordsVM.addRightAnswer()
								// Rebinds the end page so its title and count reflect the new
								// score.
								notifyItemChanged(data.size - 1)
								hapticHelper.vibrate()
							}
							revealAsMain()
							// After a wrong answer the right one is revealed, then all answers fade out one by one
							this@QuizKeywordsAdapter.launch {
								delay(300)
								// The children are read after the first delay and include the
								// button that was just tapped.
								val allButtons = keywordsContainer.getAllChildrens()
								if (!this@apply.isRight) {
									(allButtons.firstOrNull {
										it is AnswerButtonView && it.isRight
									} as AnswerButtonView?).also {
										hapticHelper.vibrateLong()
										it?.revealAsRight()
									}
									delay(300)
								}
								// hide skips revealed buttons, so the tapped one and the right one
								// stay visible. The 40 ms gap staggers the fade.
								allButtons.forEach {
									if (it is AnswerButtonView) it.hide()
									delay(40)
								}
								// The next button was made invisible at bind and appears only once
								// the sequence ends.
								nextButton.fadeIn {
									itemView.findViewById<FloatingActionButton>(R.id.qkItemButtonNext).show()
								}
							}
						}
					}
				}.also { buttonsList ->
					buttonsList.forEach { keywordsContainer.addView(it) }
				}
				// The listener is set at bind, but the button cannot be seen until the fade-in
				// above.
				nextButton.setOnClickListener { callbacks.onNextQuestion() }
			}
		}
	}

}
