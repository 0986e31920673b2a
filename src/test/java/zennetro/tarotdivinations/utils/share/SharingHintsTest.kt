/*
 * Covers sharing a reading as an image with text, for a freestyle table, an AI interpretation and
 * a saved chakras reading, then imports a shared file back and checks that a one-time hint appears
 * only once. Shares are read from the activities' recorded starts, with any chooser unwrapped. The
 * shared file is located by mapping its content uri back into the cache directory. FileProvider's
 * static roots are cleared before each test because every test gets a new cache directory.
 */
package zennetro.tarotdivinations.utils.share

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.DragEvent
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.DragEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import zennetro.tarotdivination.core.cardsdata.db.CardsDataDatabase
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.firestore.model.AICardModel
import zennetro.tarotdivinations.firestore.model.simple.SimpleInterpretationResult
import zennetro.tarotdivinations.firestore.model.simple.SimpleInterpretationResultItem
import zennetro.tarotdivinations.helpers.SharedHelper
import zennetro.tarotdivinations.interpretation.repository.ai.AIAnswerModel
import zennetro.tarotdivinations.interpretation.view.activities.new_.NewAIInterpretationActivity
import zennetro.tarotdivinations.myspreads.main.CategoryType
import zennetro.tarotdivinations.myspreads.main.OtherSpreadsActivity
import zennetro.tarotdivinations.spreads.ChakrasSpread
import zennetro.tarotdivinations.spreads.freestyle.NewFreestyleActivity
import zennetro.tarotdivinations.utils.extractInt
import java.io.File
import java.time.Duration

/** Sharing readings and one-time hints. */
@RunWith(RobolectricTestRunner::class)
class SharingHintsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /** FileProvider keeps its roots in a static map across tests, while each test gets a new cache dir. */
    @Before
    fun forgetFileProviderRoots() {
        // The static map is emptied in place, so the next FileProvider lookup builds its roots
        // from this test's cache directory.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
    }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private fun waitFor(check: () -> Boolean) {
        // Polls up to 100 times, sleeping 50 ms of real time and then advancing the looper 100 ms,
        // before the final check fails with "timed out".
        repeat(100) { if (check()) return; Thread.sleep(50); idle(100) }
        assertTrue("timed out", check())
    }

    /** The started intent, unwrapped from the chooser when there is one. */
    private fun nextShare(a: Activity): Intent {
        waitFor { shadowOf(a).peekNextStartedActivity() != null }
        val started = shadowOf(a).nextStartedActivity
        // A chooser wraps the real send intent in EXTRA_INTENT; the !! fails the test if that is
        // missing.
        return if (started.action == Intent.ACTION_CHOOSER) started.getParcelableExtra(Intent.EXTRA_INTENT)!! else started
    }

    /** The shared file, found through the FileProvider's own path mapping. */
    private fun sharedFile(intent: Intent): File {
        val uri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        assertEquals("zennetro.tarotdivinations.provider", uri.authority)
        assertEquals("cache", uri.pathSegments.first())
        // The first path segment "cache" maps to the cache directory and the rest is the relative
        // path: segments cache, a, b.png give cacheDir/a/b.png.
        return File(context.cacheDir, uri.pathSegments.drop(1).joinToString("/"))
    }

    /**
     * Looks up the title for the id taken from a tag such as "img5".
     */
    private fun title(tag: Any?) = CardsDataDatabase.getInstance(context).getCardTitle(tag.toString().extractInt())

    /** A freestyle table with cards laid by the container's drop handler (the blank card dragged). */
    private fun table(cards: Int): NewFreestyleActivity {
        // the card texts database the start screen copies when the app starts
        runBlocking { CardsDataDatabase.copyDatabaseIfNeeded(context) }
        val f = Robolectric.buildActivity(NewFreestyleActivity::class.java).setup().get()
        idle(500)
        val c = f.binding.fsRunesContainer
        repeat(cards) {
            // No local state means the blank card is what is dragged, so each drop lays a new
            // card.
            c.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_STARTED).build())
            // Drops at x 80, 180, 280 keep the cards apart on one row.
            c.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).setX(80f + it * 100).setY(100f).build())
            idle(1000)
        }
        return f
    }

    @Test
    fun threeCardReadingIsSharedAsImageAndText() {
        val a = table(3)
        // Tags are read in child order, i.e. the order the cards were laid.
        val cards = (0 until 3).map { a.binding.fsRunesContainer.getChildAt(it).getTag(R.id.tagRune) }

        shadowOf(a).clickMenuItem(R.id.action_share_freestyle)
        val share = nextShare(a)
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(sharedFile(share).length() > 0)
        val text = share.getStringExtra(Intent.EXTRA_TEXT)!!
        cards.forEach { assertTrue(text, text.contains(title(it))) }
        // By default the share text ends with the credentials line.
        assertTrue(text.endsWith(context.getString(R.string.spread_share_credentials)))

        // premium "without credentials": the text stops at the cards
        SharedHelper(context).setWithoutCredentials(true)
        shadowOf(a).clickMenuItem(R.id.action_share_freestyle)
        // With the premium option set, the second share must lack the credentials line.
        assertFalse(nextShare(a).getStringExtra(Intent.EXTRA_TEXT)!!.contains(context.getString(R.string.spread_share_credentials)))
    }

    @Test
    fun aiReadingIsSharedWithItsPicture() {
        val f = table(2)
        // what the request dialog hands back once the server has answered
        val answer = SimpleInterpretationResult(listOf(SimpleInterpretationResultItem("The Fool", "A fresh start")), "All is well")
        // Posts the result the request dialog would give, under its request key, and the screen
        // then starts the AI interpretation screen, which nextShare picks up.
        f.supportFragmentManager.setFragmentResult("interpretationRequestKey",
            bundleOf("interpretationRequestKey" to AIAnswerModel("Will it rain?", answer, null, listOf(AICardModel(1)))))
        val opened = nextShare(f)
        val ai = Robolectric.buildActivity(NewAIInterpretationActivity::class.java, opened).setup().get()
        idle(500)
        shadowOf(ai).clickMenuItem(R.id.menuShare)
        val share = nextShare(ai)
        assertTrue(sharedFile(share).length() > 0)
        val text = share.getStringExtra(Intent.EXTRA_TEXT)!!
        // The text must carry the question, the summary and each item as "title: meaning".
        listOf("Will it rain?", "All is well", "The Fool: A fresh start").forEach { assertTrue(text, text.contains(it)) }
    }

    @Test
    fun savedReadingSharedAsFileIsImportedBack() {
        val a = Robolectric.buildActivity(ChakrasSpread::class.java).setup().get()
        a.findViewById<TextView>(R.id.buttonMain).performClick()
        // The long idle lets all six cards finish being laid before their tags are read.
        idle(3000)
        val ids = listOf(R.id.upperCenter, R.id.centerLeft, R.id.centerRight, R.id.bottomLeft, R.id.bottomCenter, R.id.bottomRight)
        val laid = ids.map { a.findViewById<ImageView>(it).tag }
        assertTrue(laid.all { it != null })

        // save, then "share" → "as a file" in the dialog that follows
        shadowOf(a).clickMenuItem(R.id.action_save)
        idle()
        // ssSave confirms the save dialog, and sdShare opens the share menu in the dialog that
        // follows.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.ssSave).performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.sdShare).performClick()
        val asFile = ShadowPopupMenu.getLatestPopupMenu().menu.getItem(1)
        // Calls the menu item's public invoke method through reflection, which runs its click
        // handling as a tap would.
        asFile.javaClass.getMethod("invoke").invoke(asFile)
        val share = nextShare(a)
        val file = sharedFile(share)
        assertTrue(file.length() > 0)

        // a fresh screen imports it through its own picker result
        val b = Robolectric.buildActivity(ChakrasSpread::class.java).setup().get()
        shadowOf(b).clickMenuItem(R.id.importSpread)
        val pick = shadowOf(b).nextStartedActivity
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        // The file is handed back as a file uri, unlike the content uri it was shared under.
        shadowOf(b).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idle()
        // The imported screen must show the same tag at each of the six positions.
        assertEquals(laid, ids.map { b.findViewById<ImageView>(it).tag })
    }

    @Test
    fun hintShowsOnceAndNotAgain() {
        // Opens the general category from a throwaway host and returns the latest dialog only if
        // it is new; otherwise it returns null.
        fun openCategory(): Dialog? {
            val before = ShadowDialog.getLatestDialog()
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            OtherSpreadsActivity.openForCategory(host, CategoryType.GENERAL)
            Robolectric.buildActivity(OtherSpreadsActivity::class.java, shadowOf(host).nextStartedActivity).setup()
            // Ten rounds of sleeping and idling give the hint's check time to finish and show it.
            repeat(10) { Thread.sleep(50); idle(100) }
            return ShadowDialog.getLatestDialog().takeIf { it != before }
        }
        val first = openCategory()
        assertNotNull(first)
        assertEquals(context.getString(R.string.hint_reading_from_designer), first!!.findViewById<TextView>(R.id.text).text.toString())
        // A second opening shows no new dialog, so the hint's shown state has been stored.
        assertEquals(null, openCategory())
    }
}
