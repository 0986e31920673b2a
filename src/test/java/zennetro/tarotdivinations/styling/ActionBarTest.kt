/*
 * Checks the app bar across several screens: the launcher's per-tab titles and account item, a
 * spread's overflow menu after choosing the second background, card descriptions shown without a
 * bar, three-card import of a shared reading, and the history item on the older card-of-the-day
 * screen. The bar, overflow, barItem, tap and launcher helpers come from the shared test
 * utilities. The background choice and sign-in outlive a single test, so tearDown puts the
 * background back to id 0 and signs out.
 */
package zennetro.tarotdivinations.styling

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import zennetro.tarotdivination.core.database.SQLiteMain
import zennetro.tarotdivination.core.database.models.SpreadTypes
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.cardofday.CardOfDayHelper
import zennetro.tarotdivinations.cardofday.history.CardOfDayHistoryActivity
import zennetro.tarotdivinations.cardofday.old.CardActivity
import zennetro.tarotdivinations.design.repository.background.BackgroundRepository
import zennetro.tarotdivinations.flow.FlowDescActivity
import zennetro.tarotdivinations.helpers.SharedHelper
import zennetro.tarotdivinations.screenshot
import zennetro.tarotdivinations.spreads.ThreeRunes
import zennetro.tarotdivinations.start.fragment.settings.account.AccountActivity
import zennetro.tarotdivinations.appStart
import zennetro.tarotdivinations.bar
import zennetro.tarotdivinations.launcher
import zennetro.tarotdivinations.barItem
import zennetro.tarotdivinations.overflow
import zennetro.tarotdivinations.tap
import zennetro.tarotdivinations.tapOverflowItem
import zennetro.tarotdivinations.views
import zennetro.tarotdivinations.utils.sharereading.ShareReadingHelper
import java.time.Duration

/** An action bar on the screens whose code uses one, and its items tapped there; three cards' Import. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ActionBarTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun setUp() = appStart()

    /** The chosen background is cached for the process: back to the default one. */
    @After
    fun tearDown() {
        BackgroundRepository.saveCardBackId(context, 0)
        FirebaseAuth.getInstance().signOut()
    }

    /**
     * Ten rounds give 1 s of looper time with a 10 ms real sleep each.
     */
    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(10) }

    /**
     * Gathers the text of every TextView in the bar so titles can be matched against string
     * resources.
     */
    private fun barTexts(activity: Activity) = views(bar(activity)!!).filterIsInstance<TextView>().map { it.text.toString() }

    @Test
    fun launcherBarTitlesEachTabAndOpensTheAccount() {
        // A test user is signed in before launch; tearDown signs it out again.
        FirebaseAuth.signInForTest("u3", "reader@example.com", "Reader")
        val start = launcher()
        assertTrue(barTexts(start).contains(start.getString(R.string.app_name)))
        tap(start.findViewById(R.id.daily)); idle()
        assertTrue(barTexts(start).contains(start.getString(R.string.card_of_the_day)))
        tap(start.findViewById(R.id.settings)); idle()
        assertTrue(barTexts(start).contains(start.getString(R.string.other)))
        screenshot(start.window.decorView, "start_settings_bar")
        tap(barItem(start, R.id.menuAccountItem))
        // The account screen is started for a result, so the plain started-activity queue would
        // not show it.
        assertEquals(AccountActivity::class.java.name, shadowOf(start).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun secondBackgroundKeepsTheSpreadMenuAndGivesDescriptionsNoBar() {
        val styling = Robolectric.buildActivity(StylingActivity::class.java).setup().get()
        // The container's second child is the second background; the tint checkbox is then turned
        // on, and the saved model must report id 1.
        tap(styling.findViewById<ViewGroup>(R.id.styleBackgroundContainer).getChildAt(1))
        tap(styling.findViewById(R.id.styleTintBackgroundCheckbox))
        assertEquals(1, BackgroundRepository.getSavedCardBackModel(context).id)

        val spread = Robolectric.buildActivity(ThreeRunes::class.java).setup().get()
        assertNotNull(bar(spread))
        val items = overflow(spread).map { it.text.toString() }
        // The message prints the found items if any of the six is missing.
        assertTrue(items.toString(), items.containsAll(listOf("Save", "Load", "History", "Share", "Description", "Clear")))
        screenshot(spread.window.decorView, "three_cards_second_background")

        // a drawn card's meanings, with the background tint on
        SharedHelper.setDisableCardsPicker(context, true)
        tap(spread.findViewById(R.id.buttonMain)); idle()
        tap(spread.findViewById(R.id.imageRuneCenter))
        // The description screen is built from the intent the centre card's tap started.
        val flow = Robolectric.buildActivity(FlowDescActivity::class.java, shadowOf(spread).nextStartedActivity).setup().get()
        idle() // its meanings, read off the main thread, come back within this test
        assertNull(bar(flow))
        // Passes whether the support action bar is null or merely hidden.
        assertFalse((flow as AppCompatActivity).supportActionBar?.isShowing == true)
    }

    @Test
    fun threeCardsImportLaysTheSharedReading() {
        // Any failure setting up the FileProvider is caught and ignored; the share below needs the
        // provider to exist.
        runCatching { Robolectric.setupContentProvider(FileProvider::class.java, "zennetro.tarotdivinations.provider") }
        val cards = listOf("img4", "img9", "img21")
        // The saved journal id is what shareSpread exports.
        val id = SQLiteMain.getINSTANCE(context).saveNornsSpreadJournal("Shared", null, cards)
        val spread = Robolectric.buildActivity(ThreeRunes::class.java).setup().get()
        ShareReadingHelper.shareSpread(spread, id, SpreadTypes.THREE)
        // The exported file's uri, taken from the share intent, is reused as the file "picked" for
        // import.
        val file = shadowOf(spread).nextStartedActivityForResult.intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
        tapOverflowItem(spread, "Import")
        val pick = shadowOf(spread).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // Delivers that uri as the picker's OK result, just as a chosen document would arrive.
        shadowOf(spread).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(file))
        idle()
        // Saved order center, right, left must map to "img4", "img9" and "img21" respectively.
        assertEquals(cards, listOf(R.id.imageRuneCenter, R.id.imageRuneRight, R.id.imageRuneLeft).map { spread.findViewById<ImageView>(it).tag })
    }

    @Test
    fun olderCardOfTheDayShowsHistoryOnItsBar() {
        // Clears the static helper singleton so day cards are generated fresh for this test.
        CardOfDayHelper::class.java.getDeclaredField("helperInstance").apply { isAccessible = true }.set(null, null)
        CardOfDayHelper.getInstance(context).generateNewCardsIfNeededSync(context)
        val activity = Robolectric.buildActivity(CardActivity::class.java).setup().get()
        idle()
        // History, shown as its picture
        tap(barItem(activity, 1))
        assertEquals(CardOfDayHistoryActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
