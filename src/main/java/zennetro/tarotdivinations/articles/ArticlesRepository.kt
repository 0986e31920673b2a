/*
 * Gives one shared entry point for article content. It prepares the database, returns article text
 * as styled Spanned, and maps each article type to its image and icon.
 * copyDatabaseAndCreateDatabase copies the asset only when the stored version is older, then opens
 * the database. getArticle opens the database itself if that call has not run yet. The image and
 * icon lookups are plain mappings and never touch the database.
 */
package zennetro.tarotdivinations.articles

import android.content.Context
import android.text.Html
import android.text.Spanned

import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.articles.models.ArticleImageModel
import zennetro.tarotdivinations.articles.models.ArticleType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ArticlesRepository private constructor() {

    /**
     * Null until one of the two open paths runs; after that it is reused for every query.
     */
    private var database : ArticlesDatabase? = null
    private val copier : ArticlesDatabaseCopier = ArticlesDatabaseCopier()

    suspend fun copyDatabaseAndCreateDatabase(context: Context) {
        // Building the preferences object reads the preferences file, so it runs on the IO
        // dispatcher.
        val prefs = withContext(Dispatchers.IO) {ArticlesPreferences(context)}
        if (prefs.isNeedDatabaseUpdate()) {
            // The copy finishes before the version is saved and before ArticlesDatabase opens the
            // file.
            copier.copyDatabase(context)
            prefs.saveLatestDatabaseVersion()
        }
        database = ArticlesDatabase(context)
    }

    fun getArticle(context: Context, articleType: ArticleType) : Spanned? {
        // Used when startup preparation has not run. It copies the asset without a version check,
        // on the calling thread, then opens the database.
        if (database == null) {
            copier.copyDatabaseSync(context)
            database = ArticlesDatabase(context)
        }
        var articleText = database!!.getArticle(articleType)
        // A missing row or a missing locale table entry gives null, which is passed to the caller
        // unchanged.
        if (articleText == null) {
            return null
        }
        // Line breaks are turned into paragraphs for the HTML rendering
        articleText = articleText.replace("\n", "<p></p>")
        // For example, "Intro\nText" becomes "Intro<p></p>Text", which renders as two separate
        // paragraphs.
        return Html.fromHtml(articleText)
    }

    fun getArticleImage(articleType: ArticleType) : ArticleImageModel {
        // Each type pairs a bundled drawable with a remote image address. Any unlisted type gets
        // the introduction image.
        return when (articleType) {
            ArticleType.MAJOR -> ArticleImageModel(
                R.drawable.ma_arcana, "https://tarot-app.example/images/ma_arcana.png")
            ArticleType.MINOR -> ArticleImageModel(
                R.drawable.mi_arcana, "https://tarot-app.example/images/mi_arcana.png")
            ArticleType.CUPS -> ArticleImageModel(
                R.drawable.c_suite, "https://tarot-app.example/images/c_suite.png")
            ArticleType.WANDS -> ArticleImageModel(
                R.drawable.w_suite, "https://tarot-app.example/images/w_suite.png")
            ArticleType.SWORDS -> ArticleImageModel(
                R.drawable.s_suite, "https://tarot-app.example/images/s_suite.png")
            ArticleType.PENTACLES -> ArticleImageModel(
                R.drawable.p_suite, "https://tarot-app.example/images/p_suite.png")
            ArticleType.REVERSED -> ArticleImageModel(
                R.drawable.reversed_cards, "https://tarot-app.example/images/reversed_cards.png")
            else -> ArticleImageModel(
                R.drawable.introduction, "https://tarot-app.example/images/introduction.png")
        }
    }

    fun getArticleIconRes(articleType: ArticleType) : Int {
        // Uses the same type cases as getArticleImage but returns icon drawables. Unlisted types
        // get the introduction icon.
        return when (articleType) {
            ArticleType.MAJOR -> R.drawable.ic_ma_arcana
            ArticleType.MINOR -> R.drawable.ic_mi_arcana
            ArticleType.CUPS -> R.drawable.ic_c_suite
            ArticleType.WANDS -> R.drawable.ic_w_suite
            ArticleType.SWORDS -> R.drawable.ic_s_suite
            ArticleType.PENTACLES -> R.drawable.ic_p_suite
            ArticleType.REVERSED -> R.drawable.ic_reversed_cards
            else -> R.drawable.ic_untroduction
        }
    }

    companion object {
        /**
         * Created lazily on the first getInstance call and shared by every caller, so the opened
         * database is reused.
         */
        private var instance : ArticlesRepository? = null

        fun getInstance() : ArticlesRepository {
            if (instance == null) {
                instance = ArticlesRepository()
            }
            return instance!!
        }
    }
}
