/*
 * Robolectric tests for the classic card spreads, each described by a `Spread` record: its
 * activity, draw button, position-title array, card views, and cache and saved tables. `drawn`
 * opens a spread, draws and returns the card names held in the view tags. `rows` reads any table
 * raw from the app's SQLite singleton, so the tests check cache and saved rows directly. The tests
 * cover the meanings screen, saving through either the journal note dialog or a plain save dialog,
 * reloading from history, importing a shared file, and the New Year screen. `setUp` must run
 * first: it copies the card data and turns off the card picker, so one tap on the draw button
 * fills every position.
 */
package zennetro.tarotdivinations.spreads

import android.app.Activity
import android.app.Application
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.runBlocking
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
import zennetro.tarotdivination.core.database.SQLiteMain
import zennetro.tarotdivination.core.database.models.SpreadTypes
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.flow.FlowDescActivity
import zennetro.tarotdivinations.flow.FlowDescModel
import zennetro.tarotdivinations.helpers.SharedHelper
import zennetro.tarotdivinations.history.old.view.HistoryActivity
import zennetro.tarotdivinations.newyear.old.NewYearActivity
import zennetro.tarotdivinations.screenshot
import zennetro.tarotdivinations.tap
import zennetro.tarotdivinations.spreads.moneyspread.FinanceActivity
import zennetro.tarotdivinations.spreads.personspread.PersonSpreadActivity
import zennetro.tarotdivinations.utils.sharereading.ShareReadingHelper

/** The classic spreads draw, show meanings, cache, save, load from history and import shared files. */
@RunWith(RobolectricTestRunner::class)
class ClassicSpreadsTest {
    /**
     * The application context, which the database singletons are opened with.
     */
    private val context = ApplicationProvider.getApplicationContext<Application>()

    /** [cards]: the card views in the order the spread stores them (table columns, shared files). */
    private class Spread(
        val cls: Class<out AppCompatActivity>, val draw: Int, val flow: Int, val cards: List<Int>,
        val cache: String, val saved: String, val type: SpreadTypes, val journal: Boolean,
    )

    /**
     * The three-card spread stores its cards as centre, right, left. `journal` true means saving
     * goes through a journal note dialog fragment and history opens `HistoryActivity` for a
     * result.
     */
    private val three = Spread(ThreeRunes::class.java, R.id.buttonMain, R.array.three_tarot_flow,
        listOf(R.id.imageRuneCenter, R.id.imageRuneRight, R.id.imageRuneLeft), "ThreeRunesActivity_cache", "ThreeRunes", SpreadTypes.THREE, true)
    /**
     * Ten positions, read row by row from the upper left to the extra bottom_last view.
     */
    private val rel = Spread(RelationshipSpread::class.java, R.id.buttonMain, R.array.relationships_tarot_flow,
        listOf(R.id.upper_left, R.id.upper_center, R.id.upper_right, R.id.center_left, R.id.center_center, R.id.center_right,
            R.id.bottom_left, R.id.bottom_center, R.id.bottom_right, R.id.bottom_last), "Relationship_cache", "Relationship", SpreadTypes.RELATIONSHIPS, true)
    /**
     * The person spread draws with its own guess button and has thirteen positions.
     */
    private val person = Spread(PersonSpreadActivity::class.java, R.id.personButtonGuess, R.array.person_spread_flow,
        listOf(R.id.person_one, R.id.person_two, R.id.person_third, R.id.person_four, R.id.person_five, R.id.person_six, R.id.person_seven,
            R.id.person_eight, R.id.person_nine, R.id.person_ten, R.id.person_eleven, R.id.person_twelve, R.id.person_thirteen),
        "Person_cache", "Person", SpreadTypes.PERSON, true)
    /**
     * `journal` false: this spread saves through a plain save dialog and shows history as a list
     * dialog on the spread's own screen.
     */
    private val chakras = Spread(ChakrasSpread::class.java, R.id.buttonMain, R.array.chakra_runes_flow,
        listOf(R.id.upperCenter, R.id.centerLeft, R.id.centerRight, R.id.bottomLeft, R.id.bottomCenter, R.id.bottomRight, R.id.bottomLast),
        "Chakras_cache", "Chakras", SpreadTypes.CHAKRAS, false)
    /**
     * The finance spread draws with `mButtonAnswer`, stores the bottom cards first and its type is
     * `SpreadTypes.MONEY`.
     */
    private val finance = Spread(FinanceActivity::class.java, R.id.mButtonAnswer, R.array.finance_spread_flow,
        listOf(R.id.mRuneBottomFirst, R.id.mRuneBottomSecond, R.id.mRuneCenterThird, R.id.mRuneCenterFour, R.id.mRuneTopFive),
        "Finance_cache", "Finance", SpreadTypes.MONEY, false)
    private val five = Spread(FiveRunes::class.java, R.id.buttonMain, R.array.five_runes_flow,
        listOf(R.id.image_rune_center, R.id.image_rune_right, R.id.image_rune_left, R.id.imageRuneFour, R.id.imageRuneFive),
        "FiveRunesActivity_cache", "FiveRunes", SpreadTypes.FIVE, false)
    private val four = Spread(FourRunes::class.java, R.id.buttonMain, R.array.four_runes_flow,
        listOf(R.id.image_rune_center, R.id.image_rune_right, R.id.image_rune_left, R.id.imageRuneFour),
        "FourRunesActivity_cache", "FourRunes", SpreadTypes.FOUR, false)

    @Before
    fun setUp() {
        // `copyDatabaseIfNeeded` is a suspend call, so it runs blocking; the card data must be in
        // place before any draw.
        runBlocking { CardsDataDatabase.copyDatabaseIfNeeded(context) }
        // With the picker off, a draw fills all positions at once instead of asking for each card.
        SharedHelper.setDisableCardsPicker(context, true)
    }

    /**
     * Twenty rounds of 100 ms looper time and a 10 ms real sleep, about two seconds of looper
     * time, enough for database writes and dialogs to settle.
     */
    private fun idle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(10)
    }

    /**
     * Every row of the table as a list of column strings, used with `containsAll` and `title in
     * it`; the table name is put straight into the SQL from the `Spread` fields.
     */
    private fun rows(table: String) = SQLiteMain.getINSTANCE(context).readableDatabase.rawQuery("select * from $table", null).use { c ->
        (0 until c.count).map { c.moveToPosition(it); (0 until c.columnCount).map { i -> c.getString(i) } }
    }

    private fun start(s: Spread): AppCompatActivity = Robolectric.buildActivity(s.cls, Intent(context, s.cls)).setup().get()

    /**
     * Each card view's tag holds the drawn card's image name, read in the spread's stored order;
     * it is null for a position with no card.
     */
    private fun tags(a: Activity, s: Spread) = s.cards.map { a.findViewById<ImageView>(it).tag as String? }

    /** Opens the spread and taps its draw button; every position gets its own card. */
    private fun drawn(s: Spread): Pair<AppCompatActivity, List<String>> {
        val a = start(s)
        a.findViewById<View>(s.draw).performClick(); idle()
        // `!!` fails the test if any position stayed empty, and the set-size check fails if a card
        // was drawn twice.
        val cards = tags(a, s).map { it!! }
        assertEquals(s.cards.size, cards.toSet().size)
        return a to cards
    }

    /**
     * A depth-first search for the first `ListView` in a view tree, used to reach the list inside
     * the plain history dialog.
     */
    private fun View.listView(): ListView? =
        this as? ListView ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).listView() } }

    private fun drawMeaningsSaveAndReadBack(s: Spread) {
        val (a, cards) = drawn(s)
        // A draw writes a cache row right away, and the newest row must hold every drawn card.
        assertTrue(rows(s.cache).last().containsAll(cards))
        // the cards stand inside the view a share pictures (chakras pictures its whole screen)
        if (s != chakras) a.findViewById<View>(R.id.jMainLayout)?.let { assertTrue(s.type.name, it.height > 0) }

        // a tapped card opens the swipe-through meanings at its place, under the spread's position titles
        a.findViewById<View>(s.cards[1]).performClick()
        // Card index 1 is tapped, so `position` must point at that card's entry in the list.
        val started = shadowOf(a).nextStartedActivity
        assertEquals(FlowDescActivity::class.java.name, started.component!!.className)
        @Suppress("UNCHECKED_CAST") val list = started.getSerializableExtra("list") as List<FlowDescModel>
        // The flow array can be longer than the spread, so only as many titles as there are cards
        // are compared, in order; the entries hold each drawn card once.
        val titles = context.resources.getStringArray(s.flow).take(cards.size)
        assertEquals(titles, list.map { it.positionTitle })
        assertEquals(cards.toSet(), list.map { it.runeImageName }.toSet())
        assertEquals(cards[1], list[started.getIntExtra("position", -1)].runeImageName)
        val flow = Robolectric.buildActivity(FlowDescActivity::class.java, started).setup().get(); idle()
        val tabs = flow.findViewById<TabLayout>(R.id.tabLayout)
        // `FlowDescActivity` shows one tab per position, titled the same way.
        assertEquals(titles, titles.indices.map { tabs.getTabAt(it)!!.text.toString() })

        // The note title includes the table name, so `title in it` finds exactly the saved row.
        val title = "Reading ${s.saved}"
        // The three-card spread saves from its own button; every other spread saves from a menu
        // item.
        if (s.cls == ThreeRunes::class.java) tap(a.findViewById(R.id.saveButton))
        else shadowOf(a).clickMenuItem(R.id.action_save)
        idle()
        if (s.journal) {
            // For journal spreads the note dialog is the last dialog fragment attached.
            val dialog = a.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog!!
            dialog.findViewById<EditText>(R.id.jNoteTitleInput).setText(title)
            dialog.findViewById<View>(R.id.jNoteSaveButton).performClick()
        } else {
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<EditText>(R.id.dialogSaveInput).setText(title)
            dialog.findViewById<View>(R.id.ssSave).performClick()
        }
        // Up to 50 rounds of `idle` while the save lands; `single` then requires exactly one
        // matching row, holding all drawn cards.
        for (i in 0 until 50) { idle(); if (rows(s.saved).any { title in it }) break }
        assertTrue(rows(s.saved).single { title in it }.containsAll(cards))
    }

    @Test fun threeCards() = drawMeaningsSaveAndReadBack(three)
    @Test fun relationship() = drawMeaningsSaveAndReadBack(rel)
    @Test fun person() = drawMeaningsSaveAndReadBack(person)
    @Test fun chakras() = drawMeaningsSaveAndReadBack(chakras)
    @Test fun finance() = drawMeaningsSaveAndReadBack(finance)
    @Test fun fiveCards() = drawMeaningsSaveAndReadBack(five)
    @Test fun fourCards() = drawMeaningsSaveAndReadBack(four)

    /** The three cards are titled by place (centre, left, right) and shared as a picture. */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun threeCardsAreTitledByPlaceAndSharedAsAPicture() {
        // Empties FileProvider's static `sCache` map by reflection, so the share below resolves
        // its provider afresh rather than from an entry cached earlier in the same process.
        androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
        val (a, cards) = drawn(three)
        a.findViewById<View>(R.id.imageRuneCenter).performClick()
        @Suppress("UNCHECKED_CAST") val flow = shadowOf(a).nextStartedActivity.getSerializableExtra("list") as List<FlowDescModel>
        // The meanings run Present, Past, Future, which maps the centre, left and right cards:
        // stored indices 0, 2, 1.
        assertEquals(listOf("Present", "Past", "Future"), flow.map { it.positionTitle })
        assertEquals(listOf(cards[0], cards[2], cards[1]), flow.map { it.runeImageName })
        screenshot(a.window.decorView, "three_cards")

        a.findViewById<View>(R.id.shareButton).performClick()
        // Sharing renders the picture before starting the chooser, so the test polls until an
        // activity has been started.
        for (i in 0 until 50) { idle(); if (shadowOf(a).peekNextStartedActivity() != null) break }
        // The chooser wraps the real share intent in EXTRA_INTENT; its stream uri's last path
        // segment names the picture file in cacheDir.
        val share = shadowOf(a).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val file = java.io.File(context.cacheDir, share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment!!)
        assertEquals(1080, file.readBytes().let { android.graphics.BitmapFactory.decodeByteArray(it, 0, it.size) }.width)
        // The shared picture is kept next to the screenshots, in the `screenshotDir` system
        // property or `target/screenshots` when it is not set.
        file.copyTo(java.io.File(System.getProperty("screenshotDir") ?: "target/screenshots", "three_cards_share.jpg"), true)
    }

    @Test
    fun drawnReadingsLoadFromHistoryInANewSession() {
        for (s in listOf(rel, person, chakras, finance, five, four)) {
            val cards = drawn(s).second
            // A second, fresh activity of the same spread, so the cards can only come back through
            // history.
            val a = start(s)
            shadowOf(a).clickMenuItem(R.id.history); idle()
            if (s.journal) {
                // Journal spreads open history for a result. Measuring and laying out the recycler
                // makes a view holder for row 0, that row's dialog loads the first entry, and the
                // result is handed back to the spread by hand.
                val request = shadowOf(a).nextStartedActivityForResult
                val history = Robolectric.buildActivity(HistoryActivity::class.java, request.intent).setup().get()
                val recycler = history.findViewById<RecyclerView>(R.id.hRecycler)
                for (i in 0 until 50) { idle(); if ((recycler.adapter?.itemCount ?: 0) > 0) break }
                recycler.measure(1080, 1920); recycler.layout(0, 0, 1080, 1920)
                recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick(); idle()
                (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0); idle()
                assertEquals(Activity.RESULT_OK, shadowOf(history).resultCode)
                shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(history).resultIntent)
            } else {
                // Other spreads show history as a dialog on the spread screen; its first entry is
                // the reading just drawn.
                ShadowDialog.getLatestDialog().window!!.decorView.listView()!!.performItemClick(null, 0, 0)
            }
            idle()
            // The loaded cards must match the drawn ones position by position.
            assertEquals(s.type.name, cards, tags(a, s))
        }
    }

    @Test
    fun sharedReadingFileImportsIntoItsSpread() {
        val db = SQLiteMain.getINSTANCE(context)
        for (s in listOf(three, rel, person, chakras, finance, five, four)) {
            // Made-up names that differ for each spread: `img` plus size×5 + 2i. For three cards
            // this gives img15, img17 and img19.
            val cards = s.cards.indices.map { "img${s.cards.size * 5 + it * 2}" }
            // Columns are `Rune`, then `Rune2` and up, in stored order, except that chakras fills
            // its own seven listed columns.
            val columns = if (s == chakras) listOf("Rune2", "Rune4", "Rune6", "Rune7", "Rune8", "Rune9", "Rune10")
            else s.cards.indices.map { if (it == 0) "Rune" else "Rune${it + 1}" }
            val cv = ContentValues().apply { columns.zip(cards).forEach { (k, v) -> put(k, v) } }
            // Each type has its own save method, which returns the row id to share; person takes a
            // plain array instead of ContentValues.
            val id = when (s.type) {
                SpreadTypes.THREE -> db.saveNornsSpread("shared", null, cv)
                SpreadTypes.RELATIONSHIPS -> db.saveRelationshipSpread("shared", null, cv)
                SpreadTypes.PERSON -> db.savePersonSpread("shared", null, cards.toTypedArray())
                SpreadTypes.CHAKRAS -> db.saveChakrasSpread("shared", null, cv)
                SpreadTypes.MONEY -> db.saveMoneySpread("shared", cv)
                SpreadTypes.FIVE -> db.saveFiveSpread("shared", cv)
                else -> db.saveFourSpread("shared", cv)
            }
            val sender = start(s)
            // Writes the reading to a file and starts a send intent whose EXTRA_STREAM is that
            // file's uri.
            ShareReadingHelper.shareSpread(sender, id, s.type)
            val shared = shadowOf(sender).nextStartedActivity.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
            // the file as a file manager hands it over (the host cannot close provider descriptors)
            val file = Uri.fromFile(java.io.File(context.cacheDir, shared.lastPathSegment!!))

            val a = start(s)
            // each spread's Import item starts the picker (the three-card menu has none)
            if (s == three) ShareReadingHelper.startPickSpreadIntent(a) else shadowOf(a).clickMenuItem(R.id.importSpread)
            // The picker must be started for result with REQUEST_PICK_SPREAD, since that code is
            // what the spread checks when the file comes back.
            val pick = shadowOf(a).nextStartedActivityForResult
            assertEquals(ShareReadingHelper.REQUEST_PICK_SPREAD, pick.requestCode)
            // Handing back the file uri imports the reading, which must fill the positions in
            // stored order.
            shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(file)); idle()
            assertEquals(s.type.name, cards, tags(a, s))
        }
    }

    /** The New Year screen (started as registered) draws nine positions, keeps them and compares with last year. */
    @Test
    fun newYearSpreadDrawsKeepsAndComparesWithLastYear() {
        // Seeds the preferences the compare step reads, with health set to img4 and love set to
        // img3.
        context.getSharedPreferences("ny_tarot_2024", 0).edit().putString("healthSharedName", "img4").putString("loveSharedName", "img3").commit()
        // Nine positions in this order; health is index 3 and love is index 4.
        val ids = listOf(R.id.nyCareer, R.id.nyFinance, R.id.nyFocus, R.id.nyHealth, R.id.nyLove, R.id.nyOverall,
            R.id.nyRelationships, R.id.nySelfReal, R.id.nySpiritual)
        fun open() = Robolectric.buildActivity(NewYearActivity::class.java, Intent(context, NewYearActivity::class.java)).setup().get()
        val ny = open()
        // Each position draws its own card on its first tap, and all nine cards must be distinct.
        ids.forEach { ny.findViewById<View>(it).performClick(); idle() }
        val cards = ids.map { ny.findViewById<View>(it).tag as String }
        assertEquals(9, cards.toSet().size)

        // Tapping a drawn position opens its meaning, with the card name and the position's
        // heading as extras.
        ny.findViewById<View>(R.id.nyLove).performClick()
        val meaning = shadowOf(ny).nextStartedActivity
        assertEquals(cards[4], meaning.getStringExtra("CARD_NAME"))
        assertEquals(context.getString(R.string.ny_love), meaning.getStringExtra("CARD_HEAD"))

        val compare = ny.findViewById<View>(R.id.compareButton)
        assertEquals(View.VISIBLE, compare.visibility)
        // The compare step asks for confirmation; its positive button opens the meanings.
        compare.performClick(); idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick(); idle()
        @Suppress("UNCHECKED_CAST") val flow = shadowOf(ny).nextStartedActivity.getSerializableExtra("list") as List<FlowDescModel>
        // Last year's card comes before this year's for each seeded position: health img4 then
        // cards[3], love img3 then cards[4].
        assertEquals(listOf("img4", cards[3], "img3", cards[4]), flow.map { it.runeImageName })

        // A new screen shows the same cards in the same places, so the draw was kept.
        val again = open(); idle()
        assertEquals(cards, ids.map { again.findViewById<View>(it).tag })
    }
}
