/*
 * Checks the older start screen and the screens it reaches: its list of spread rows, the older
 * card of the day pager, the learn screen and the settings dialog. Each test runs appStart first
 * and builds the screen through startOldStartScreen, which waits for the predefined asset copy and
 * then pumps the looper. Results are read back from the shadow activity's started intents and from
 * the latest dialog.
 */
package zennetro.tarotdivinations.start

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import zennetro.tarotdivination.core.cardsdata.db.CardsDataDatabase
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.RunesArray
import zennetro.tarotdivinations.cardofday.CardOfDayHelper
import zennetro.tarotdivinations.cardofday.old.CardActivity
import zennetro.tarotdivinations.chat.ChatActivity
import zennetro.tarotdivinations.helpers.SharedHelper
import zennetro.tarotdivinations.appStart
import zennetro.tarotdivinations.screenshot
import zennetro.tarotdivinations.started
import zennetro.tarotdivinations.tap
import zennetro.tarotdivinations.learn.view.article.ArticleActivity
import zennetro.tarotdivinations.learn.view.main.LearnActivity
import zennetro.tarotdivinations.myspreads.main.OtherSpreadsActivity
import zennetro.tarotdivinations.myspreads.main.repository.StartPredefinedInitTask
import zennetro.tarotdivinations.savereading.ReadingsActivity
import zennetro.tarotdivinations.spreads.ChakrasSpread
import zennetro.tarotdivinations.spreads.MainActivity
import zennetro.tarotdivinations.spreads.RelationshipSpread
import zennetro.tarotdivinations.spreads.ThreeRunes
import zennetro.tarotdivinations.spreads.freestyle.NewFreestyleActivity
import zennetro.tarotdivinations.spreads.personspread.PersonSpreadActivity
import zennetro.tarotdivinations.start.old.StartActivity
import zennetro.tarotdivinations.utils.ShowSettingsDialog
import zennetro.tarotdivinations.utils.extractInt

/** The older start screen, its card of the day screen and its settings dialog. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OldScreensTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun setUp() = appStart()

    /**
     * Twenty 100 ms idleFor steps, two seconds of virtual time, with a 20 ms real sleep after each
     * so background copies and loads can post back.
     */
    private fun idle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(20)
    }


    private fun startOldStartScreen(): StartActivity {
        val activity = Robolectric.buildActivity(StartActivity::class.java, Intent(context, StartActivity::class.java)).setup().get()
        // the splash holds the screen until the asset databases are copied
        val copy = ViewModelProvider(activity)[StartPredefinedInitTask::class.java].isCopyDone
        // Waits up to 100 times 50 ms, about five seconds, without pumping the looper; if the copy
        // is still unfinished the loop simply ends and the test goes on.
        for (i in 0 until 100) { if (copy.get()) break; Thread.sleep(50) }
        idle()
        return activity
    }

    @Test
    fun oldStartScreenRowsOpenTheirSpreads() {
        val activity = startOldStartScreen()
        screenshot(activity.window.decorView, "old_start")
        val list = activity.findViewById<RecyclerView>(R.id.listView)
        // each row opens the screen it shows, as on the spreads tab
        val opened = listOf(MainActivity::class.java, ThreeRunes::class.java, RelationshipSpread::class.java,
            PersonSpreadActivity::class.java, ChakrasSpread::class.java, NewFreestyleActivity::class.java,
            OtherSpreadsActivity::class.java, ChatActivity::class.java, ReadingsActivity::class.java)
        // The row count must equal the nine expected screens, so an added or dropped row fails
        // before any click.
        assertEquals(opened.size, list.adapter!!.itemCount)
        opened.forEachIndexed { row, spread ->
            list.scrollToPosition(row); idle()
            list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
            val started = shadowOf(activity).nextStartedActivityForResult
            assertEquals(spread.name, started.intent.component!!.className)
            assertEquals(17, started.requestCode)
            // the spread builds from that intent
            Robolectric.buildActivity(spread, started.intent).setup()
        }
    }

    @Test
    fun oldCardOfDayShowsTheDayCardsAndAddsOne() {
        // Clears CardOfDayHelper's static helperInstance by reflection so getInstance builds a
        // fresh helper for this test. The day cards are then generated synchronously before any
        // screen reads them.
        CardOfDayHelper::class.java.getDeclaredField("helperInstance").apply { isAccessible = true }.set(null, null)
        CardOfDayHelper.getInstance(context).generateNewCardsIfNeededSync(context)
        val start = startOldStartScreen()
        start.findViewById<View>(R.id.startCardOfDay).performClick()
        val intent = shadowOf(start).nextStartedActivity
        assertEquals(CardActivity::class.java.name, intent.component!!.className)

        val activity = Robolectric.buildActivity(CardActivity::class.java, intent).setup().get()
        // Refreshes the cards after the activity is built, and the idle lets the pager and
        // subtitle update before they are read.
        CardOfDayHelper.getInstance(context).refreshCards()
        idle()
        val pager = activity.findViewById<ViewPager>(R.id.viewPager)
        val overall = CardOfDayHelper.getInstance(context).getDayOverallCard()
        // extractInt turns the overall card's name into its card number for the title lookup.
        val title = CardsDataDatabase.getInstance(context).getCardTitle(overall.extractInt())
        assertEquals(title, activity.findViewById<TextView>(R.id.cDesc_subtitle).text.toString())
        val pages = pager.adapter!!.count
        // There must be at least one page besides the last one, which creates a new card.
        assertTrue(pages > 1)
        screenshot(activity.window.decorView, "old_card_of_day")

        // the last page names and draws a new day card
        pager.currentItem = pages - 1; idle()
        activity.findViewById<EditText>(R.id.createDayInput).setText("Work")
        activity.findViewById<View>(R.id.createDayDone).performClick(); idle()
        // Adding a card adds one page, and the new card takes the old last index. For example,
        // with 3 pages the Work page becomes index 2 of 4.
        assertEquals(pages + 1, pager.adapter!!.count)
        assertEquals("Work", pager.adapter!!.getPageTitle(pages - 1))
    }

    @Test
    fun oldLearnScreenOpensAnArticle() {
        val start = startOldStartScreen()
        // A long click opens the learn screen, unlike the plain click that opens the card of the
        // day.
        start.findViewById<View>(R.id.startCardOfDay).performLongClick()
        val learn = started(LearnActivity::class.java, start); idle()
        val list = learn.findViewById<RecyclerView>(R.id.learnMainRecyclerView)
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.container))
        val article = started(ArticleActivity::class.java, learn)
        assertTrue(article.findViewById<TextView>(R.id.textView).text.isNotBlank())
    }

    @Test
    fun oldSettingsDialogSavesDeckChoice() {
        val activity = startOldStartScreen()
        // Only the construction is needed; the test reads the shown dialog from ShadowDialog right
        // after.
        ShowSettingsDialog(activity)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<SwitchCompat>(R.id.sWOReversed).performClick()
        // One toggle must update both the stored preference and RunesArray.woReversed.
        assertTrue(SharedHelper(context).isWOReversed() && RunesArray.woReversed)
        screenshot(dialog.window!!.decorView, "old_settings_dialog")
    }
}
