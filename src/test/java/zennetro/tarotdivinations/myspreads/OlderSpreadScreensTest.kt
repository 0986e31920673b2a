/*
 * Tests for the older own-spread screens under Robolectric. Each test builds the activity from the
 * intent that screen expects, runs the main looper through `idle`, checks the views and saves a
 * screenshot. The list and history tests first write rows through the app's database singleton or
 * the history repository, so the screens have data when `setup()` loads them. The history test
 * builds its intent with `MSHistoryContract.createIntent` and reads the result back with the same
 * contract's `parseResult`, so the saved items make a full round trip.
 */
package zennetro.tarotdivinations.myspreads

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import zennetro.tarotdivination.core.database.SQLiteMain
import zennetro.tarotdivination.core.database.models.journal.MySpreadModel
import zennetro.tarotdivination.core.database.models.journal.MySpreadPlaceItem
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.myspreadhistory.models.MySpreadItemResult
import zennetro.tarotdivinations.myspreadhistory.repository.MSHistoryRepository
import zennetro.tarotdivinations.myspreads.history.MSHistoryActivity
import zennetro.tarotdivinations.myspreads.history.MSHistoryContract
import zennetro.tarotdivinations.myspreads.main.myspread_main.MySpreadsActivity
import zennetro.tarotdivinations.myspreads.show.ShowSpreadActivity
import zennetro.tarotdivinations.myspreads.show.unused.NewShowSpreadActivity
import zennetro.tarotdivinations.screenshot
import java.time.Duration

/** The older own-spread screens, each built from its intent: the spread intro, the spread list and the spread history. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OlderSpreadScreensTest {
    /**
     * The application context, which the database singleton and the history repository are both
     * opened with.
     */
    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * Three places whose x positions step by 260, giving 60, 320 and 580, all at y 160; their
     * titles are what the screens number and list.
     */
    private val places = listOf("Past", "Present", "Future").mapIndexed { i, title -> MySpreadPlaceItem(null, -1, title, 60f + 260 * i, 160f, 0) }

    /**
     * Ten rounds of a 30 ms real sleep plus 100 ms of looper time, about one second of main-looper
     * time in all, so background loads can post back and be drawn before the asserts.
     */
    private fun idle() = repeat(10) { Thread.sleep(30); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    @Test
    fun olderSpreadScreenShowsTheSpreadAndItsPlaces() {
        // The spread goes to the screen whole, as an extra under "ARG_SPREAD_MODEL", with id 7;
        // the title and places checked below come from this model.
        val intent = Intent(context, NewShowSpreadActivity::class.java).putExtra("ARG_SPREAD_MODEL", MySpreadModel(7, "Past and future", null, places, width = 1080, height = 1920))
        val activity = Robolectric.buildActivity(NewShowSpreadActivity::class.java, intent).setup().get()
        idle()
        assertEquals("Past and future", activity.supportActionBar?.title)
        // The places are numbered from 1 in list order, one per line, with no trailing newline.
        assertEquals("1. Past\n2. Present\n3. Future", activity.findViewById<TextView>(R.id.spreadPlacesText).text.toString())
        screenshot(activity.window.decorView, "older_spread_screen")
    }

    @Test
    fun olderSpreadListOpensATappedSpread() {
        // Saved before the activity is built, so the list finds the row when `setup()` loads.
        SQLiteMain.getINSTANCE(context).saveMySpread(MySpreadModel(null, "Listed spread", null, places, width = 1080, height = 1920))
        val activity = Robolectric.buildActivity(MySpreadsActivity::class.java, Intent(context, MySpreadsActivity::class.java)).setup().get()
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.msMainRecycler)
        screenshot(activity.window.decorView, "older_spread_list")
        // Only rows the RecyclerView has laid out are children, so the saved spread must land on
        // the first screen of the list.
        list.children.first { it.findViewById<TextView>(R.id.msItemTitle).text == "Listed spread" }.performClick()
        // A tap on a listed spread starts `ShowSpreadActivity`, not the screen built in the first
        // test.
        assertEquals(ShowSpreadActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun spreadHistoryLoadsAPickedRecordBack() {
        // Each history item carries spread id 9 and copies its place, with numbers 1 to 3 taken
        // from the list index.
        val items = places.mapIndexed { i, place -> MySpreadItemResult(null, 9, place.title, place.posX, place.posY, 0, i + 1) }
        // Saved under the same id 9 that the contract's intent carries, so the history screen
        // lists exactly this one record.
        MSHistoryRepository(context).saveMySpreadHistoryItem(9, items)
        val intent = MSHistoryContract().createIntent(context, 9)
        val activity = Robolectric.buildActivity(MSHistoryActivity::class.java, intent).setup().get()
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.msHistoryRecycler)
        assertEquals(1, list.childCount)
        screenshot(activity.window.decorView, "older_spread_history")

        // A tap on the record opens an `AlertDialog`; its first entry is clicked, falling back to
        // the list view itself when no entry view is laid out yet.
        list.getChildAt(0).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.run { performItemClick(getChildAt(0) ?: this, 0, 0) }
        // Picking the record finishes the screen with RESULT_OK, and parsing that result must give
        // back a list equal to the saved items.
        assertTrue(activity.isFinishing)
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(items, MSHistoryContract().parseResult(result.resultCode, result.resultIntent))
    }
}
