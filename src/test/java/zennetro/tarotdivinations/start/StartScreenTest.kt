/*
 * Launches the app the way a launcher does and checks the four-tab start screen: the spreads list,
 * the daily, learn and settings pages, and that a spread row opens its screen. A view counts as
 * visible only when onScreen finds it shown with a non-empty global visible rect, and texts
 * gathers only the strings of such views. The view model factory's static instance is cleared
 * before each test so it is tied to the current Application.
 */
package zennetro.tarotdivinations.start

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.startup.InitializationProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zennetro.tarotdivinations.R
import zennetro.tarotdivination.core.cardsdata.db.CardsDataDatabase
import zennetro.tarotdivinations.app.AppClass
import zennetro.tarotdivinations.myspreads.main.repository.StartPredefinedInitTask
import zennetro.tarotdivinations.spreads.MainActivity
import zennetro.tarotdivinations.start.activity.StartScreenActivity

/** The launcher with its four tabs. */
@RunWith(RobolectricTestRunner::class)
class StartScreenTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    /** AndroidViewModelFactory keeps the first test's Application in a static field. */
    @Before
    fun freshViewModelFactory() {
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    }

    private fun idle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(20)
    }

    /**
     * getGlobalVisibleRect returns false when no part of the view lies within the window.
     */
    private fun onScreen(v: View?) = v != null && v.isShown && v.getGlobalVisibleRect(Rect())

    /**
     * The recursion stops at any view that is not on screen, so hidden tab pages add no strings.
     */
    private fun texts(v: View): List<String> = when {
        !onScreen(v) -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun startLauncher(): Activity {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        // single() asserts the manifest has exactly one launcher activity, which must be the new
        // start screen.
        val info = context.packageManager.queryIntentActivities(launcher, 0).single().activityInfo
        assertEquals(StartScreenActivity::class.java.name, info.name)
        assertTrue(context is AppClass)
        // Creates the startup provider under its authority so its initializers run, as on a real
        // launch, before the activity is built.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "zennetro.tarotdivinations.androidx-startup")
        // setClassName turns the MAIN/LAUNCHER intent into an explicit one for the resolved
        // activity.
        val activity = Robolectric.buildActivity(StartScreenActivity::class.java, launcher.setClassName(context, info.name)).setup().get()
        // the splash holds the screen until the asset databases are copied
        val copy = ViewModelProvider(activity)[StartPredefinedInitTask::class.java].isCopyDone
        // Polls the splash's copy flag for up to about 5 s, then goes on either way.
        for (i in 0 until 100) { if (copy.get()) break; Thread.sleep(50) }
        idle()
        return activity
    }

    @Test
    fun launcherShowsSpreadsAndEachTabShowsItsPage() {
        val activity = startLauncher()
        val spreads = activity.findViewById<RecyclerView>(R.id.recycler)
        assertTrue(onScreen(spreads) && spreads.childCount > 0)
        // The message argument prints every collected text if the assertion fails.
        assertTrue(texts(spreads).toString(), texts(spreads).contains(context.getString(R.string.oneRune)))

        activity.findViewById<View>(R.id.daily).performClick(); idle()
        val daily = activity.findViewById<ViewPager2>(R.id.viewPager)
        assertTrue(onScreen(daily) && daily.adapter!!.itemCount > 0)
        assertTrue(!onScreen(spreads))
        // Any of the 78 card titles showing on the daily page counts as a day card being drawn.
        val titles = CardsDataDatabase.getInstance(context).let { db -> (1..78).map { db.getCardTitle(it) } }
        assertTrue(texts(daily).any { it in titles })

        activity.findViewById<View>(R.id.learn).performClick(); idle()
        val learn = activity.findViewById<RecyclerView>(R.id.learnMainRecyclerView)
        assertTrue(onScreen(learn) && learn.childCount > 0)

        activity.findViewById<View>(R.id.settings).performClick(); idle()
        val settings = activity.findViewById<View>(R.id.setting_settings)
        // The settings item's grandparent must be on screen and the item itself must respond to
        // clicks.
        assertTrue(onScreen(settings.parent.parent as View) && settings.hasOnClickListeners())
        assertTrue(!onScreen(learn))
    }

    @Test
    fun spreadRowOpensItsSpread() {
        val activity = startLauncher()
        val spreads = activity.findViewById<RecyclerView>(R.id.recycler)
        // Only rows already laid out as children are searched; first throws if none shows the
        // one-card title.
        val row = (0 until spreads.childCount).map { spreads.getChildAt(it) }
            .first { texts(it).contains(context.getString(R.string.oneRune)) }
        row.performClick(); idle()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
