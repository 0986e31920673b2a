/*
 * Builds the learn screen's main list from three kinds of rows: subtitle rows, suit rows and
 * article rows. getItemViewType picks a type code from each model's runtime class.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the item at the same
 * position to the matching model. Each suit row holds two nested horizontal lists, one of cards
 * and one of quizzes. Their clicks are passed up to callbacks that the owner sets on this adapter,
 * and the inner holders read those callbacks when a click happens.
 */
package zennetro.tarotdivinations.learn.view.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.app.AppClass
import zennetro.tarotdivinations.learn.models.BaseLearnModel
import zennetro.tarotdivinations.learn.models.LearnArticleModel
import zennetro.tarotdivinations.learn.models.LearnQuizModel
import zennetro.tarotdivinations.learn.models.LearnSubtitleModel
import zennetro.tarotdivinations.learn.models.LearnSuitModel

class LearnMainAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These type codes only need to differ from one another, because getItemViewType returns them
     * and onCreateViewHolder compares against them.
     */
    private val viewTypeTitle = 1
    private val viewTypeCards = 2
    private val viewTypeArticle = 3

    /**
     * Assigning a new list rebinds every row through notifyDataSetChanged, with no per-item change
     * detection.
     */
    var data: List<BaseLearnModel> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * The owner sets these callbacks, and each one is invoked with ?., so a click with no listener
     * set does nothing.
     */
    var onCardClick: ((Int) -> Unit)? = null
    var refreshQuizViewColors: (() -> Unit)? = null
    var onQuizClick: ((LearnSuitModel.Companion.CardsSuit, LearnQuizModel.Companion.QuizType) -> Unit)? = null
    var onArticleClicked: ((LearnArticleModel) -> Unit)? = null

    fun isDataEmpty() = data.isEmpty()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any code other than title or article falls through to the suit layout, which matches
        // getItemViewType returning viewTypeCards for every model that is neither a subtitle nor
        // an article.
        return if (viewType == viewTypeTitle) {
            SubtitleViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.learn_main_fragment_item_subtitle,
                    parent,
                    false
                )
            )
        } else if (viewType == viewTypeArticle) {
            ArticleViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.learn_main_fragment_item_article,
                    parent,
                    false
                )
            )
        } else {
            MainViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.learn_main_fragment_item_suit,
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast depends on getItemViewType having chosen the holder from the same item's
        // class. Any model that is neither a subtitle nor an article must be a LearnSuitModel, or
        // this throws ClassCastException.
        if (holder is SubtitleViewHolder) holder.bind(data[position] as LearnSubtitleModel)
        else if (holder is MainViewHolder) holder.bind(data[position] as LearnSuitModel)
        else if (holder is ArticleViewHolder) holder.bind(data[position] as LearnArticleModel)
    }

    override fun getItemViewType(position: Int): Int {
        // For example, a LearnArticleModel at a position yields viewTypeArticle, so that row gets
        // an ArticleViewHolder.
        return when (data[position]) {
            is LearnSubtitleModel -> viewTypeTitle
            is LearnArticleModel -> viewTypeArticle
            else -> {
                viewTypeCards
            }
        }
    }

    override fun getItemCount() = data.size

    /**
     * The row id is taken from the model's own id, widened to Long.
     */
    override fun getItemId(position: Int) = data[position].id.toLong()

    class SubtitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val title = view.findViewById<TextView>(R.id.lmfiSubtitle)

        fun bind(item: LearnSubtitleModel) {
            title.text = item.subtitle
        }
    }

    /**
     * The class is inner so the nested adapters' click handlers can reach this adapter's
     * onCardClick and onQuizClick.
     */
    inner class MainViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val rvCards = view.findViewById<RecyclerView>(R.id.learnMainItemCardsRecycler)
        private val rvQuiz = view.findViewById<RecyclerView>(R.id.learnMainItemQuizRecycler)
        private val quizTitle = view.findViewById<TextView>(R.id.learnMainItemQuizTitle)

        fun bind(item: LearnSuitModel) {
            // The suit name is passed as the format argument of R.string.quiz.
            quizTitle.text = quizTitle.context.getString(R.string.quiz, item.suitName)

            rvCards.layoutManager = LinearLayoutManager(rvCards.context, RecyclerView.HORIZONTAL, false)
            // A new child adapter is built on every bind, so a recycled row always shows the cards
            // of the suit it is currently bound to.
            rvCards.adapter = LearnMainChildCardsAdapter(item.cardsSuit.cards.toList()).apply {
                // onCardClick is read when the click happens, so a listener assigned after binding
                // still receives the tapped card's Int id.
                onItemClicked = { this@LearnMainAdapter.onCardClick?.invoke(it) }
            }

            rvQuiz.layoutManager = LinearLayoutManager(rvQuiz.context, RecyclerView.HORIZONTAL, false)
            rvQuiz.adapter = LearnMainChildQuizzesAdapter(item.quizzes).apply {
                // The tapped quiz type is paired with this row's suit, which is captured from item
                // at bind time.
                onItemClicked = { this@LearnMainAdapter.onQuizClick?.invoke(item.cardsSuit, it) }
            }
        }
    }

    inner class ArticleViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val title = view.findViewById<TextView>(R.id.articleTextView)
        private val container = view.findViewById<View>(R.id.container)
        private val imageView = view.findViewById<ImageView>(R.id.imageView)

        fun bind(item: LearnArticleModel) {
            title.text = item.title
            // The icon's resource id comes from the app-wide articles repository, looked up by the
            // article's type.
            imageView.setImageResource(AppClass.articlesRepository.getArticleIconRes(item.articleType))
            // The whole container takes clicks, and the listener is replaced on each bind, so a
            // recycled row reports the article it now shows.
            container.setOnClickListener {
                onArticleClicked?.invoke(item)
            }
        }
    }
}
