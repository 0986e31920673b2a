/*
 * Robolectric tests that boot the whole application and check it end to end. The startup content
 * provider and start screen must bring up the process lifecycle, database, billing helper and
 * remote-config defaults, and the theme and a card drawable must resolve. Every generated binding
 * class in three packages must inflate its layout, and no layout text may simply spell out a view
 * id. The predefined-data copy must make card titles, articles and spreads readable. The tests
 * share only the application context, and idleUntil polls a condition while draining the main
 * looper, so work posted back from background threads can finish.
 */
package zennetro.tarotdivinations.app

import android.app.Application
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.articles.models.ArticleType
import zennetro.tarotdivinations.myspreads.main.repository.PredefinedDatabase
import zennetro.tarotdivinations.myspreads.main.repository.StartPredefinedInitTask
import zennetro.tarotdivinations.start.activity.StartScreenActivity
import zennetro.tarotdivinations.utils.remote_config.FRemoteConfigsRepository
import zennetro.tarotdivination.core.cardsdata.db.CardsDataDatabase
import java.io.File

/** The app as a whole: its start through the outside services, its resources, layouts and data. */
@RunWith(RobolectricTestRunner::class)
class AppBuildTest {
    /**
     * Application context from the Robolectric runner, used for resources, the package name and
     * the init task.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Checks done up to 200 times, sleeping 25 ms and then draining the main looper between
     * checks, so it waits about 5 seconds at most. On timeout it returns without failing, and the
     * caller's own assertion reports the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(200) { if (done()) return; Thread.sleep(25); shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun applicationStartsThroughItsServices() {
        // Registers the androidx startup provider under its authority, so the app's Initializer
        // components run as they would at process start, before the activity is created.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "zennetro.tarotdivinations.androidx-startup")
        Robolectric.buildActivity(StartScreenActivity::class.java).setup()
        // Drains queued main-thread work, so posted initialisation and the activity's startup
        // callbacks have run before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        // ProcessLifecycleOwner reaches STARTED only once an activity has started, so this
        // confirms that both the startup initializers and the activity ran.
        assertTrue(ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
        assertNotNull(AppClass.db)
        // The billing helper must exist after start and report a non-premium user in this
        // environment.
        assertFalse(AppClass.billingHelper.isPremiumUser())
        // remote config serves the defaults of R.xml.remote_config_defaults
        assertEquals(2, FRemoteConfigsRepository.getCoinsAmountForAds())
    }

    @Test
    fun themedScreenAndCardFaceByName() {
        val activity = Robolectric.buildActivity(StartScreenActivity::class.java).setup().get()
        // Resolves colorPrimary through the activity's theme; with resolveRefs true, data holds
        // the final colour value, which must equal the colorPrimary resource.
        val primary = android.util.TypedValue().also { activity.theme.resolveAttribute(R.attr.colorPrimary, it, true) }
        assertEquals(activity.getColor(R.color.colorPrimary), primary.data)
        // Card faces are looked up by name at run time, so getIdentifier must find "img5" as a
        // drawable; it returns 0 when no such resource exists.
        val img5 = app.resources.getIdentifier("img5", "drawable", app.packageName)
        assertTrue(img5 != 0)
        assertNotNull(app.getDrawable(img5))
    }

    @Test
    fun everyBindingInflatesItsLayout() {
        // Inflating through the app's no-action-bar theme lets layouts that reference theme
        // attributes resolve against the app's theme.
        val themed = ContextThemeWrapper(app, R.style.AppBaseThemeNoActionBar)
        val inflater = LayoutInflater.from(themed)
        val packages = listOf("zennetro.tarotdivinations.databinding", "zennetro.tarotdivination.meanings.databinding", "td.keywordsedit.databinding")
        var count = 0
        val failures = mutableListOf<String>()
        for (pkg in packages) {
            // Finds the compiled binding classes by listing the package's directory on the test
            // classpath; File needs a file: URI, so the classes must be plain files, not jar
            // entries.
            val dir = File(javaClass.classLoader!!.getResource(pkg.replace('.', '/'))!!.toURI())
            // activity_styling and dialog_load_spread_row serve the ids StylingActivity and the load
            // dialogs look up; their binding classes are unused
            for (name in dir.list()!!.filter { it.endsWith("Binding.class") && it !in setOf("ActivityStylingBinding.class", "DialogLoadSpreadRowBinding.class") }) {
                // Generated binding classes expose a static inflate(LayoutInflater, ViewGroup,
                // boolean); a null parent with false builds the view tree without attaching it.
                val cls = Class.forName("$pkg.${name.removeSuffix(".class")}")
                val inflate = cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                try {
                    assertNotNull(inflate.invoke(null, inflater, null, false))
                } catch (e: java.lang.reflect.InvocationTargetException) {
                    // Reflection wraps the layout's own exception; its cause is recorded and the
                    // loop goes on, so one run reports every failing layout.
                    failures += "${cls.simpleName}: ${e.targetException}"
                }
                count++
            }
        }
        // Comparing with an empty list prints all collected failures in the assertion message.
        assertEquals(listOf<String>(), failures)
        // Guards against a scan that finds no classes, which would let the loop above pass with
        // nothing checked.
        assertTrue("bindings: $count", count > 200)
    }

    /** No layout text, hint or screen-reader label is a view id of its file in words ("Button main" for buttonMain). */
    @Test
    fun layoutTextsAreWordsNotViewIds() {
        // Splits camel case at each lower-to-upper boundary, turns underscores into spaces and
        // lowercases the result: buttonMain gives "button main" and save_btn gives "save btn".
        fun words(id: String) = id.replace(Regex("([a-z0-9])([A-Z])"), "$1 $2").replace('_', ' ').lowercase()
        // Layouts are read by a path relative to the test's working directory.
        val found = File("src/main/res/layout").listFiles()!!.flatMap { file ->
            val xml = file.readText()
            // Each id counts both as its words and without a trailing " button", so an id such as
            // saveButton also matches the text "Save".
            val ids = Regex("android:id=\"@\\+?id/(\\w+)\"").findAll(xml)
                .flatMap { words(it.groupValues[1]).let { w -> sequenceOf(w, w.removeSuffix(" button")) } }.toSet()
            // Only literal values are checked: a first character of @ or ? marks a string or
            // attribute reference and is excluded, and lowercasing makes the match
            // case-insensitive.
            Regex("android:(?:text|hint|contentDescription)=\"([^@?\"][^\"]*)\"").findAll(xml).map { it.groupValues[1] }
                .filter { it.lowercase() in ids }.map { "${file.name}: $it" }.toList()
        }
        assertEquals(listOf<String>(), found)
    }

    @Test
    fun startCopyMakesTheCardsArticlesAndSpreadsReadable() {
        // Runs the predefined-data copy directly, without the start screen.
        val task = StartPredefinedInitTask(app)
        task.copyDatabaseIfNeeded()
        // The copy finishes off the main thread and sets isCopyDone; polling with looper idling
        // waits for it and for any completion it posts.
        idleUntil { task.isCopyDone.get() }
        assertTrue(task.isCopyDone.get())

        val cards = CardsDataDatabase.getInstance(app)
        // Card number 2 must be titled The Magician, which shows that the copied cards database is
        // the one being read.
        assertEquals("The Magician", cards.getCardTitle(2))
        assertTrue(cards.getCardKeywords(2).size >= 3)
        assertTrue(AppClass.articlesRepository.getArticle(app, ArticleType.MAJOR).toString().isNotBlank())

        var spreads: List<*>? = null
        // getTableData delivers its rows through a callback that may run later, so the result is
        // captured and polled for.
        PredefinedDatabase.getInstance(app).getTableData(app, 1) { spreads = it }
        idleUntil { spreads != null }
        // The predefined data must hold at least two spreads.
        assertTrue(spreads!!.size >= 2)
    }
}
