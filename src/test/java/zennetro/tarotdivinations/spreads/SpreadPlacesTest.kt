/*
 * Robolectric tests of the spread screens on a fixed 411×891 dp xhdpi screen, with native graphics
 * so that screenshots and bitmap comparisons work. Place-id lists name each spread's image views
 * in a fixed order. The cards drawn there, read from the view tags through `tags`, are compared
 * with what comes back after a save followed by Load, a share, a History pick or a journal round
 * trip. `tapAPlaceThenDraw` is shared by several tests. It relies on no card having been drawn
 * yet, so it must run on a fresh or cleared spread.
 */
package zennetro.tarotdivinations.spreads

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.makeramen.roundedimageview.RoundedDrawable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import zennetro.tarotdivination.core.database.models.SpreadTypes
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.appStart
import zennetro.tarotdivinations.decks.DecksRepository
import zennetro.tarotdivinations.helpers.SharedHelper
import zennetro.tarotdivinations.journal.JournalActivity
import zennetro.tarotdivinations.launcher
import zennetro.tarotdivinations.popupItems
import zennetro.tarotdivinations.screenshot
import zennetro.tarotdivinations.screenshotAsLaidOut
import zennetro.tarotdivinations.settings.SettingsActivity
import zennetro.tarotdivinations.spreads.moneyspread.FinanceActivity
import zennetro.tarotdivinations.spreads.personspread.PersonSpreadActivity
import zennetro.tarotdivinations.tap
import zennetro.tarotdivinations.tapOverflowItem
import zennetro.tarotdivinations.utils.sharereading.ShareReadingHelper
import zennetro.tarotdivinations.views
import java.io.File
import java.time.Duration

/** The chakras, four and five card places show and draw when tapped before a draw; the Load dialog's rows; reversed cards loaded back; the finance places. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class SpreadPlacesTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Ten relationship places in the order their tags are compared. The order must match how the
     * spread saves and reloads them.
     */
    private val relationship = listOf(R.id.upper_left, R.id.upper_center, R.id.upper_right, R.id.center_left, R.id.center_center, R.id.center_right,
        R.id.bottom_left, R.id.bottom_center, R.id.bottom_right, R.id.bottom_last)
    /**
     * The thirteen places of the person spread.
     */
    private val person = listOf(R.id.person_one, R.id.person_two, R.id.person_third, R.id.person_four, R.id.person_five, R.id.person_six, R.id.person_seven,
        R.id.person_eight, R.id.person_nine, R.id.person_ten, R.id.person_eleven, R.id.person_twelve, R.id.person_thirteen)
    /**
     * The order is centre, right, left, fourth, so `places[1]` in `tapAPlaceThenDraw` is the
     * right-hand place here.
     */
    private val four = listOf(R.id.image_rune_center, R.id.image_rune_right, R.id.image_rune_left, R.id.imageRuneFour)
    private val five = four + R.id.imageRuneFive
    private val finance = listOf(R.id.mRuneBottomFirst, R.id.mRuneBottomSecond, R.id.mRuneCenterThird, R.id.mRuneCenterFour, R.id.mRuneTopFive)
    private val chakras = listOf(R.id.upperCenter, R.id.centerLeft, R.id.centerRight, R.id.bottomLeft, R.id.bottomCenter, R.id.bottomRight, R.id.bottomLast)

    @Before
    fun setUp() = appStart()

    /**
     * Ten rounds of 100 ms of looper time, so one call covers 1 s, half of what `OneCardTest.idle`
     * covers.
     */
    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(10) }

    /**
     * Gives null for any place without a card tag, which is how an undrawn place is recognised.
     */
    private fun tags(a: Activity, places: List<Int>) = places.map { a.findViewById<View>(it).tag as String? }

    /** Every place shows a picture before a draw; a tapped place draws its card, then Draw fills the rest. */
    private fun tapAPlaceThenDraw(a: Activity, places: List<Int>, shot: String): List<String> {
        // Before any draw, each place must already show a picture.
        places.forEach { assertNotNull(a.findViewById<ImageView>(it).drawable) }
        screenshot(a.window.decorView, shot)
        // Taps the second place, which should draw that place alone.
        tap(a.findViewById(places[1])); idle()
        val first = tags(a, places)
        // Exactly one place, index 1, has a card after the tap.
        assertEquals(listOf(1), first.indices.filter { first[it] != null })
        tap(a.findViewById(R.id.buttonMain)); idle()
        // `!!` fails if Draw left any place empty.
        val cards = tags(a, places).map { it!! }
        // Draw keeps the card that the tapped place already had.
        assertEquals(first[1], cards[1])
        // All places hold different cards: 5 places need 5 distinct tags.
        assertEquals(places.size, cards.toSet().size)
        return cards
    }

    @Test
    fun fourAndFiveCardPlacesShowAndDraw() {
        tapAPlaceThenDraw(Robolectric.buildActivity(FourRunes::class.java).setup().get(), four, "four_cards_places")
        tapAPlaceThenDraw(Robolectric.buildActivity(FiveRunes::class.java).setup().get(), five, "five_cards_places")
    }

    /** The finance places stand apart, not touching, and each row is centred on the screen. */
    @Test
    fun financePlacesStandApartAndCentred() {
        val a = Robolectric.buildActivity(FinanceActivity::class.java).setup().get()
        idle()
        screenshotAsLaidOut(a.window.decorView, "finance_places")
        // Turns each place into its rectangle in window coordinates, built from its location and
        // size.
        val places = finance.map { id -> a.findViewById<View>(id).let { v -> IntArray(2).also { v.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } } }
        for (p in places) {
            assertFalse(p.isEmpty)
            // Growing a copy by 1 px on each side makes rectangles that merely share an edge count
            // as touching, since `Rect.intersects` does not count a shared edge.
            places.filter { it !== p }.forEach { assertFalse("$p touches $it", Rect.intersects(Rect(p).apply { inset(-1, -1) }, it)) }
        }
        // Places with the same top form a row. The midpoint of the row's span must be within 1 px
        // of half the decor width, which is 411 for a 822 px wide decor (411 dp at xhdpi).
        places.groupBy { it.top }.values.forEach { row -> assertEquals(a.window.decorView.width / 2f, (row.minOf { it.left } + row.maxOf { it.right }) / 2f, 1f) }
    }

    @Test
    fun chakrasFromTheOldMainScreenSavesReadingsThatLoadShareAndDelete() {
        // Registers the FileProvider authority that sharing as a file needs, and `runCatching`
        // lets the test go on if registering throws.
        runCatching { Robolectric.setupContentProvider(FileProvider::class.java, "zennetro.tarotdivinations.provider") }
        // Settings → Use the old main screen, which the launcher shows when next opened
        var start = launcher()
        // Goes from the launcher's settings entry to the settings screen.
        tap(start.findViewById(R.id.settings)); idle()
        tap(start.findViewById(R.id.setting_settings))
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(start).nextStartedActivity).setup().get()
        tap(settings.findViewById(R.id.sEnableOldMainScreen)); idle()
        // Launches the launcher again so that it opens with the old main screen.
        start = launcher()
        // Row 4 of the old main screen's list opens the chakras spread through a start-for-result
        // intent.
        tap(start.findViewById<RecyclerView>(R.id.listView).findViewHolderForAdapterPosition(4)!!.itemView)
        val spread = Robolectric.buildActivity(ChakrasSpread::class.java, shadowOf(start).nextStartedActivityForResult.intent).setup().get()
        idle()

        // Saves two readings in turn. Each round draws with a tapped place, saves under the title,
        // dismisses the confirmation and clears the spread, giving a map from title to cards.
        val saved = listOf("First chakras", "Second chakras").associateWith { title ->
            val cards = tapAPlaceThenDraw(spread, chakras, "chakras_places")
            tapOverflowItem(spread, "Save")
            val save = ShadowDialog.getLatestDialog()
            save.findViewById<EditText>(R.id.dialogSaveInput).setText(title)
            tap(save.findViewById(R.id.ssSave)); idle()
            ShadowDialog.getLatestDialog().dismiss() // "saved"
            tap(spread.findViewById(R.id.buttonMain)); idle() // Clear
            cards
        }

        // Each call opens the Load dialog again and maps each row's text to its container view.
        fun rows(): Map<String, View> {
            tapOverflowItem(spread, "Load")
            val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.loadSpreadRecycler)
            return views(list).filter { it.id == R.id.loadSpreadItemContainer }
                .associateBy { it.findViewById<TextView>(R.id.loadSpreadItemText).text.toString() }
        }
        assertEquals(saved.keys, rows().keys.intersect(saved.keys)) // another test's reading may stand beside them
        // A screenshot of the Load dialog while both saved rows are listed.
        screenshot(ShadowDialog.getLatestDialog().window!!.decorView, "chakras_load")

        // its share button shares the reading as a file
        val row = rows().getValue("Second chakras")
        // The share button sits beside the row container, so it is found through the container's
        // parent.
        tap((row.parent as View).findViewById(R.id.loadSpreadShare))
        tap(popupItems().single { it.text == context.getString(R.string.share_as_file) }); idle()
        // The last path segment of the shared stream Uri names a file in the cache directory,
        // which is then decoded back into a reading.
        val shared = shadowOf(spread).nextStartedActivity.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        var imported: List<String>? = null
        // `imported` is set in the callback, and `imported!!` below requires that callback to have
        // run before the assertion.
        ShareReadingHelper.decodeSpread(spread, Uri.fromFile(File(context.cacheDir, shared.lastPathSegment!!)), SpreadTypes.CHAKRAS) { imported = it.data }
        // Compared as sets, so the order of the shared cards is not checked.
        assertEquals(saved.getValue("Second chakras").toSet(), imported!!.toSet())

        // a tap lays its cards
        tap(row); idle()
        // Here the order is checked: each place gets back its own card.
        assertEquals(saved.getValue("Second chakras"), tags(spread, chakras))

        // a long press deletes it
        assertTrue(rows().getValue("First chakras").performLongClick())
        idle()
        // Reads the rows of the dialog left open after the delete. The intersection ignores rows
        // saved by other tests.
        assertEquals(setOf("Second chakras"), views(ShadowDialog.getLatestDialog().findViewById(R.id.loadSpreadRecycler))
            .filter { it.id == R.id.loadSpreadItemText }.map { (it as TextView).text.toString() }.toSet().intersect(saved.keys))
    }

    /** With every card reversed, a saved reading comes back from Load (the journal, for three cards, relationship and person) and from History with each place showing its card turned, in the deck's pictures. */
    @Test
    fun reversedCardsComeBackTurned() {
        // Draw picks the cards itself.
        SharedHelper.setDisableCardsPicker(context, true)
        // A reverse chance of 100 makes every drawn card reversed, and `drawn` checks this by
        // requiring every number to be above 78.
        SharedHelper.setRevChanceNumber(context, 100)
        fun assertTurned(a: Activity, places: List<Int>, cards: List<String>) = places.zip(cards).forEach { (id, card) ->
            val view = a.findViewById<ImageView>(id)
            // A reversed card shows its upright picture turned, so "img92" gives 92 - 78 = 14.
            val upright = card.removePrefix("img").toInt() - 78
            assertEquals(card, view.tag)
            // The place is rotated 180 degrees, and the card name serves as the failure message.
            assertEquals(card, 180f, view.rotation)
            // The expected picture is the drawable resource named by the current deck's prefix
            // followed by the upright number.
            val picture = context.resources.getIdentifier(DecksRepository.getCurrentCardsPrefix(context) + upright, "drawable", context.packageName)
            // The shown drawable may be a `RoundedDrawable` or a plain `BitmapDrawable`, and the
            // bitmap is taken from either.
            val shown = view.drawable.let { (it as? RoundedDrawable)?.sourceBitmap ?: (it as BitmapDrawable).bitmap }
            // The shown bitmap is copied to ARGB_8888 because `sameAs` also compares the bitmap
            // config with the decoded resource.
            assertTrue(card, BitmapFactory.decodeResource(context.resources, picture).sameAs(shown.copy(Bitmap.Config.ARGB_8888, false)))
        }
        fun drawn(a: Activity, draw: Int, places: List<Int>): List<String> {
            idle(); tap(a.findViewById(draw)); idle()
            // Fails if any drawn card is upright (78 or below) and prints the whole list.
            return tags(a, places).map { it!! }.also { assertTrue(it.toString(), it.all { card -> card.removePrefix("img").toInt() > 78 }) }
        }
        // These spreads save through the journal note dialog and load by starting
        // `JournalActivity` for a result.
        for ((cls, draw, places) in listOf(Triple(ThreeRunes::class.java, R.id.buttonMain, listOf(R.id.imageRuneCenter, R.id.imageRuneRight, R.id.imageRuneLeft)),
                Triple(RelationshipSpread::class.java, R.id.buttonMain, relationship), Triple(PersonSpreadActivity::class.java, R.id.personButtonGuess, person))) {
            val a = Robolectric.buildActivity(cls).setup().get()
            val cards = drawn(a, draw, places)
            tapOverflowItem(a, "Save")
            val save = a.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog!!
            save.findViewById<EditText>(R.id.jNoteTitleInput).setText(cls.simpleName)
            tap(save.findViewById(R.id.jNoteSaveButton)); idle()
            tapOverflowItem(a, "Load")
            val request = shadowOf(a).nextStartedActivityForResult
            // Setting the calling activity lets the journal return its result to this spread.
            val journal = Robolectric.buildActivity(JournalActivity::class.java, request.intent).also { shadowOf(it.get()).setCallingActivity(a.componentName) }.setup().get()
            var row: View? = null
            // Polls up to 50 `idle()` rounds until the journal lists a row whose text is the class
            // name.
            repeat(50) { if (row == null) { idle(); row = views(journal.window.decorView).firstOrNull { (it as? TextView)?.text == cls.simpleName } } }
            tap(row!!); idle()
            // Hands the journal's result code and intent back to the spread, as if returning from
            // the journal.
            shadowOf(a).receiveResult(request.intent, shadowOf(journal).resultCode, shadowOf(journal).resultIntent); idle()
            assertTurned(a, places, cards)
        }
        // These spreads save and load through their own dialogs, and also offer History.
        for ((cls, draw, places) in listOf(Triple(ChakrasSpread::class.java, R.id.buttonMain, chakras), Triple(FourRunes::class.java, R.id.buttonMain, four),
                Triple(FiveRunes::class.java, R.id.buttonMain, five), Triple(FinanceActivity::class.java, R.id.mButtonAnswer, finance))) {
            val a = Robolectric.buildActivity(cls).setup().get()
            val cards = drawn(a, draw, places)
            tapOverflowItem(a, "Save")
            ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.dialogSaveInput).setText(cls.simpleName)
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.ssSave)); idle()
            tapOverflowItem(a, "Load")
            // Picks the Load row whose text is this spread's class name; `single` fails if there
            // is none or more than one.
            tap(views(ShadowDialog.getLatestDialog().findViewById(R.id.loadSpreadRecycler))
                .single { it.id == R.id.loadSpreadItemContainer && it.findViewById<TextView>(R.id.loadSpreadItemText).text == cls.simpleName }); idle()
            assertTurned(a, places, cards)
            tapOverflowItem(a, "History")
            // Taps the first entry of the History dialog's list, which should hold the reading
            // just loaded.
            tap((views(ShadowDialog.getLatestDialog().window!!.decorView).single { it is ListView } as ListView).getChildAt(0)); idle()
            assertTurned(a, places, cards)
        }
    }
}
