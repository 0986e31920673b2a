/*
 * Shows the learning main list and routes its clicks. onCreate sets up the RecyclerView, loads the
 * list data off the main thread, and wires three adapter callbacks to the card, quiz and article
 * screens.
 */
package zennetro.tarotdivinations.learn.view.main

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.cardsdata.CardDescriptionScreen
import zennetro.tarotdivinations.cardsdata.full.FullDescriptionActivity
import zennetro.tarotdivinations.learn.repository.LearnRepository
import zennetro.tarotdivinations.learn.view.article.ArticleActivity
import zennetro.tarotdivinations.learn.view.quiz.QuizActivity
import zennetro.tarotdivinations.utils.log

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LearnActivity : AppCompatActivity() {

    private val mainAdapter = LearnMainAdapter().apply {
        setHasStableIds(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_learn)
        findViewById<RecyclerView>(R.id.learnMainRecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            // Fixed size tells the RecyclerView that adapter changes never alter its own size.
            setHasFixedSize(true)
            adapter = mainAdapter
        }
        // lifecycleScope runs on the main thread and is cancelled on destroy, which drops an
        // unfinished load.
        lifecycleScope.launch {
            if (mainAdapter.isDataEmpty()) {
                // The repository call runs on the IO dispatcher, and its result is assigned back
                // on the main thread.
                val data = withContext(Dispatchers.IO) {
                    LearnRepository.getLearnMainDataAsync(this@LearnActivity)
                }
                mainAdapter.data = data
            }
        }
        mainAdapter.onCardClick = {
            if (it > 78) {
                CardDescriptionScreen.launch(this, "img$it", null, true)
            } else {
                FullDescriptionActivity.launch(this, it)
            }
        }
        mainAdapter.onQuizClick = { cardsSuit, quizType ->
            log("onQuizClicked")
            //Назначить данные и запустить тест.
            QuizActivity.launch(this, cardsSuit, quizType)
        }
        mainAdapter.onArticleClicked = {
            ArticleActivity.launch(this, it.articleType, it.title)
        }
    }
}
