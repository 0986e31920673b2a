/*
 * Hosts one quiz for a card suit. launch() puts the suit and quiz type into the intent as
 * Serializable extras, and the lazy properties read them back on first use. onCreate picks a text
 * or image quiz fragment by type and puts it into the container, but only on first creation; after
 * that the fragment manager restores it.
 */
package zennetro.tarotdivinations.learn.view.quiz

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.learn.models.LearnQuizModel.Companion.QuizType
import zennetro.tarotdivinations.learn.models.LearnSuitModel.Companion.CardsSuit
import zennetro.tarotdivinations.learn.view.quiz.images.QuizDescriptionFragment
import zennetro.tarotdivinations.learn.view.quiz.texts.QuizKeywordsFragment

class QuizActivity : AppCompatActivity() {

    companion object {
        private const val argSuit: String = "argSuit"
        private const val argQuizType: String = "argQuizType"

        fun launch(context: Context, cardsSuit: CardsSuit, type: QuizType) {
            val intent = Intent(context, QuizActivity::class.java)
            intent.putExtra(argSuit, cardsSuit)
            intent.putExtra(argQuizType, type)
            context.startActivity(intent)
        }
    }

    /**
     * Read lazily so the intent is only read once the activity holds it; the cast throws if the
     * extra is absent.
     */
    val suit: CardsSuit by lazy {
        intent.getSerializableExtra(argSuit) as CardsSuit
    }

    val quizType: QuizType by lazy {
        intent.getSerializableExtra(argQuizType) as QuizType
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quiz)

        // On recreation the fragment manager restores the current quiz fragment itself
        if (savedInstanceState == null) {
            // Keywords and MayTellAbout use the text-answer fragment and the seven reading-area
            // types use the image fragment; any other type leaves the container empty.
            when (quizType) {
                QuizType.Keywords, QuizType.MayTellAbout -> openTextQuiz()
                QuizType.Fortunetelling, QuizType.Relationships, QuizType.PersonalGrow, QuizType.Career, QuizType.Daily,
                QuizType.Advice, QuizType.Spiritual -> openImageQuiz()
                else -> { }
            }
        }
    }

    private fun openTextQuiz() {
        supportFragmentManager.beginTransaction()
                .replace(R.id.quizFragmentContainer, QuizKeywordsFragment.getInstance(suit, quizType))
                .commit()
    }

    private fun openImageQuiz() {
        supportFragmentManager.beginTransaction()
                .replace(R.id.quizFragmentContainer, QuizDescriptionFragment.getInstance(suit, quizType))
                .commit()
    }

}
