/*
 * Shows one article. launch packs the article type and title into the intent, and onCreate reads
 * them back to load the header image, the text and the toolbar title. The lazily read type is
 * shared by this setup and by the suggestion callback, so both skip their work when it is missing.
 * Signed-in users get a button that opens a text dialog and saves a suggestion for the article.
 */
package zennetro.tarotdivinations.learn.view.article

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity

import coil.load

import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.app.AppClass
import zennetro.tarotdivinations.articles.models.ArticleType
import zennetro.tarotdivinations.auth.LoginRepository
import zennetro.tarotdivinations.databinding.ActivityArticleBinding
import zennetro.tarotdivinations.firestore.database.FirestoreDatabase
import zennetro.tarotdivinations.spreads.freestyle.gone
import zennetro.tarotdivinations.styling.StylingHelper
import zennetro.tarotdivinations.utils.TitleInputDialog
import zennetro.tarotdivinations.utils.showAlertDialog

class ArticleActivity : AppCompatActivity() {

    companion object {
        /**
         * The keys are private, so launch is the only code here that writes extras these reads can
         * match.
         */
        private const val extraArticleType = "extraArticleType"
        private const val extraArticleTitle = "extraArticleTitle"

        fun launch(context: Context, articleType: ArticleType, title: String) {
            val intent = Intent(context, ArticleActivity::class.java)
            intent.putExtra(extraArticleType, articleType)
            intent.putExtra(extraArticleTitle, title)
            context.startActivity(intent)
        }
    }

    private val articleType by lazy {
        // as? yields null, rather than throwing, when the extra is absent or is not an
        // ArticleType.
        intent.getSerializableExtra(extraArticleType) as? ArticleType
    }

    private var binding: ActivityArticleBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and before inflation so that the inflated views
        // pick it up.
        setTheme(StylingHelper.getCurrentSpreadsTheme(this))
        super.onCreate(savedInstanceState)
        binding = ActivityArticleBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        articleType?.let { type ->
            val articleImage = AppClass.articlesRepository.getArticleImage(type)
            // Coil shows the bundled drawable while the remote image loads, and again if loading
            // fails.
            binding?.toolbarImage?.load(articleImage.linkToBigRes) {
                placeholder(articleImage.drawableRes)
                error(articleImage.drawableRes)
            }
            binding?.textView?.text = AppClass.articlesRepository.getArticle(this, type)
        }

        supportActionBar?.let { bar ->
            bar.title = intent.getStringExtra(extraArticleTitle)
            bar.setDisplayShowHomeEnabled(true)
            bar.setDisplayHomeAsUpEnabled(true)
            // The up button shows a close icon, and onOptionsItemSelected handles its click.
            bar.setHomeAsUpIndicator(R.drawable.ic_close)
        }

        if (LoginRepository.getInstance().isSigned()) {
            binding?.suggestImprovement?.setOnClickListener {
                val titleInputDialog = TitleInputDialog(
                    it.context,
                    it.context.getString(R.string.suggest_article_improvement),
                    null,
                    it.context.getString(R.string.suggest_article_improvement_hint)
                )
                titleInputDialog.setPositiveCallback(it.context.getString(R.string.send)) { reason ->
                    if (reason.isNotBlank() && reason.length >= 4) {
                        articleType?.let { type ->
                            FirestoreDatabase.instance.saveArticleSuggestion(type, reason)
                        }
                        it.context.showAlertDialog(
                            it.context.getString(R.string.suggestion_success)
                        )
                        // After a valid suggestion the button gets gone(), the same call used for
                        // signed-out users.
                        binding?.suggestImprovement?.gone()
                    } else {
                        it.context.showAlertDialog(it.context.getString(R.string.suggestion_failed))
                    }
                }
                titleInputDialog.show()
            }
        } else {
            binding?.suggestImprovement?.gone()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the toolbar's up button, and returning true marks the click as
        // handled.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

}
