/*
 * Drives the freestyle spread screen under Robolectric. Cards are laid by sending drag events
 * straight to the table container, and deck settings are changed through the real dialog. Readings
 * go through save, clear and load by way of the menu and a faked journal result. The main looper
 * is paused, so every step that posts work is followed by idle or waitFor; waitFor also sleeps so
 * background dispatchers can finish. Deck settings live in the "deck_settings" preferences, which
 * are wiped before each test, while deckRules exercises FreestyleDeck on its own without a screen.
 */
package zennetro.tarotdivinations.spreads.freestyle

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.DragEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.DragEventBuilder
import org.robolectric.shadows.ShadowDialog
import zennetro.tarotdivination.core.database.SQLiteMain
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.cardsdata.CardDescriptionScreen
import zennetro.tarotdivinations.screenshot
import zennetro.tarotdivinations.tap
import zennetro.tarotdivinations.spreads.freestyle.deck.FreestyleDeck
import zennetro.tarotdivinations.spreads.freestyle.deck.deck_settings.model.DeckSettingsContainer
import zennetro.tarotdivinations.start.activity.StartScreenActivity
import zennetro.tarotdivinations.utils.extractInt
import java.time.Duration

/** Freestyle spread: lay cards by drag, deck settings, save / clear / load. */
@RunWith(RobolectricTestRunner::class)
class FreestyleTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun clearPrefs() {
        // commit writes synchronously, unlike apply, so the wipe is done before any activity in
        // the test reads the settings.
        context.getSharedPreferences("deck_settings", Context.MODE_PRIVATE).edit().clear().commit()
    }

    /**
     * Advances the paused main looper's clock by ms and runs every task due by then; with the
     * default 0 it runs only what is already due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Waits for work on background dispatchers that posts back to the main thread. */
    private fun waitFor(check: () -> Boolean) {
        // Each round sleeps 50 ms of real time for worker threads, then advances the looper 100 ms
        // so their posts run. After 100 rounds (about 5 s real, 10 s of looper time) the final
        // check either passes or fails with "timed out".
        repeat(100) { if (check()) return; Thread.sleep(50); idle(100) }
        assertTrue("timed out", check())
    }

    /** The intent the spreads tab of the start screen gives when its freestyle row is tapped. */
    private fun freestyleFromStartScreen(): Intent {
        val start = Robolectric.buildActivity(StartScreenActivity::class.java).setup().get()
        waitFor { start.findViewById<RecyclerView>(R.id.recycler)?.adapter != null }
        val list = start.findViewById<RecyclerView>(R.id.recycler)
        val adapter = list.adapter!!
        // Takes the first adapter row whose view type is 5 and throws NoSuchElementException if
        // there is none.
        val pos = (0 until adapter.itemCount).first { adapter.getItemViewType(it) == 5 }
        list.scrollToPosition(pos)
        // Without a measure and layout pass the list binds no holders, and
        // findViewHolderForAdapterPosition would return null. A fixed 1080 by 4000 size gives the
        // scrolled-to row room to be bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        list.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
        // The shadow records the start instead of launching anything, so the returned intent can
        // be handed to open().
        return shadowOf(start).nextStartedActivity
    }

    /**
     * The default intent targets the screen directly; idle(500) lets the screen's posted start-up
     * work run before the test touches it.
     */
    private fun open(intent: Intent = Intent(context, NewFreestyleActivity::class.java)): NewFreestyleActivity =
        Robolectric.buildActivity(NewFreestyleActivity::class.java, intent).setup().get().also { idle(500) }

    /** What the container's drag listener gets when a card (or the blank card: state null) is dropped. */
    private fun drop(a: NewFreestyleActivity, x: Float, y: Float, state: View? = null) {
        val c = a.binding.fsRunesContainer
        // The start event is sent before the drop so the listener sees the same order as in a real
        // drag.
        c.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_STARTED).setLocalState(state).build())
        // x and y are the drop point in container coordinates; the next test shows the card is
        // centred on it, e.g. x 200 gives card.x of 200 minus half the blank card's width.
        c.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).setX(x).setY(y).setLocalState(state).build())
        idle(1000)
    }

    private fun cards(a: NewFreestyleActivity) = a.binding.fsRunesContainer.getAllChildrens()
    /**
     * Snapshots each card as (tag, position, rotation); the snapshot is compared before clearing
     * and after loading.
     */
    private fun layout(a: NewFreestyleActivity) = cards(a).map { Triple(it.getTag(R.id.tagRune), it.x to it.y, it.rotation) }

    /** Opens the deck settings from the screen's button and flips the named switches, then "Ok". */
    private fun deckSettings(a: NewFreestyleActivity, vararg switches: Int) {
        // The dialog showing before the click is kept so the wait below can tell a newly opened
        // dialog from an old one that is still the latest.
        val before = ShadowDialog.getLatestDialog()
        a.binding.fsDeckSettings.performClick()
        waitFor { ShadowDialog.getLatestDialog().let { it != before && it is AlertDialog } }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        switches.forEach { dialog.findViewById<SwitchCompat>(it)!!.toggle() }
        // The short sleep and idle let the switches' listeners settle before Ok reads them.
        Thread.sleep(200); idle(200)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle(500)
    }

    /**
     * Folds a reversed id back before testing: tag "img83" gives (83 - 1) % 78 = 4, which is below
     * 22, so it counts as major, the same as "img5".
     */
    private fun isMajor(tag: Any?) = (tag.toString().extractInt() - 1) % 78 < 22

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun readingIsLaidSavedClearedAndLoadedBack() {
        val a = open(freestyleFromStartScreen())
        deckSettings(a, R.id.onlyMajorSwitch)
        drop(a, 100f, 100f)
        // One rotate tap between the first and second drops turns only the second card. The
        // expected rotations are therefore 0, 45, 0, since the blank card is upright again for the
        // third.
        tap(a.binding.fsRotateButton)
        drop(a, 250f, 120f)
        drop(a, 180f, 300f)
        val laid = layout(a)
        assertEquals(3, laid.size)
        // a reversed card lies a further 180 degrees round
        assertEquals(listOf(0f, 45f, 0f), laid.map { it.third % 180f })
        assertTrue(laid.all { isMajor(it.first) })

        shadowOf(a).clickMenuItem(R.id.action_save)
        idle()
        // single() also asserts that exactly one dialog fragment is open.
        val note = a.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single().dialog!!
        note.findViewById<EditText>(R.id.jNoteTitleInput).setText("My table")
        note.findViewById<View>(R.id.jNoteSaveButton).performClick()
        val db = SQLiteMain.getINSTANCE(context)
        // The note is saved off the main thread, so the database is polled until the row appears.
        waitFor { db.freestyleSavedSpreads.isNotEmpty() }

        shadowOf(a).clickMenuItem(R.id.action_clear)
        // The long idle lets the clear finish before the table is counted.
        idle(2000)
        assertEquals(0, cards(a).size)

        shadowOf(a).clickMenuItem(R.id.action_load)
        val journal = shadowOf(a).nextStartedActivity
        val record = db.freestyleSavedSpreads.first()
        // Stands in for the journal screen: the first saved record comes back under
        // "extraJourneyRecord" as an OK result of the started load request.
        shadowOf(a).receiveResult(journal, Activity.RESULT_OK, Intent().putExtra("extraJourneyRecord", record))
        waitFor { cards(a).size == 3 }
        idle(1000)
        // Equality with the earlier snapshot means tags, positions and rotations were all restored
        // exactly.
        assertEquals(laid, layout(a))
        screenshot(a.window.decorView, "freestyle_table")
    }

    @Test
    fun cardIsMovedRotatedAndTappedForItsMeaning() {
        val a = open()
        // Three taps at 45 degrees each give 135, the value checked below after folding by 180.
        repeat(3) { tap(a.binding.fsRotateButton) }
        drop(a, 200f, 200f)
        val card = cards(a).single()
        // a reversed card lies a further 180 degrees round
        assertEquals(135f, card.rotation % 180f)
        // the blank card turns back upright for the next one
        assertEquals(0f, a.binding.fsBlankRune.rotation)
        val half = a.binding.fsBlankRune.width / 2f to a.binding.fsBlankRune.height / 2f
        // Worked example: with a blank card 100 wide, half is 50 and the dropped card's x is 150.
        assertEquals(200f - half.first, card.x)

        card.performLongClick()
        // Passing the laid card as local state makes the drop move it, so the count stays at 1 and
        // it is re-centred on 50, 400.
        drop(a, 50f, 400f, card)
        assertEquals(1, cards(a).size)
        assertEquals(50f - half.first to 400f - half.second, card.x to card.y)
        assertEquals(View.VISIBLE, card.visibility)

        // a drag let go off the table leaves the card, and then the blank card, showing where they were
        card.performLongClick()
        for (state in listOf(card, null)) listOf(DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_ENDED).forEach {
            // Each end event carries result false, as when a drag is released somewhere that takes
            // no drop. The card is sent first, then the blank card with null state.
            a.binding.fsRunesContainer.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(it).setResult(false).setLocalState(state).build())
        }
        assertEquals(View.VISIBLE, card.visibility)
        assertEquals(View.VISIBLE, a.binding.fsBlankRune.visibility)

        card.performClick()
        val meaning = shadowOf(a).nextStartedActivity
        assertEquals(CardDescriptionScreen::class.java.name, meaning.component!!.className)
        // The meaning screen receives the card's tag unchanged as CARD_NAME.
        assertEquals(card.getTag(R.id.tagRune), meaning.getStringExtra("CARD_NAME"))
    }

    @Test
    fun deckSettingsAreKeptBetweenRunsOnlyWhenAsked() {
        val a = open()
        // only minor arcana, cups alone, kept between sessions
        deckSettings(a, R.id.onlyMinorSwitch, R.id.wandsSuite, R.id.swordsSuite, R.id.pentaclesSuite, R.id.saveSettings)
        // Saving the kept settings is asynchronous, so the test polls for the stored DECK_SETTINGS
        // string before opening a new screen.
        waitFor { context.getSharedPreferences("deck_settings", Context.MODE_PRIVATE).getString("DECK_SETTINGS", null) != null }
        val b = open()
        // Drops at x 60, 120 and 180, all on one row.
        repeat(3) { drop(b, 60f * it + 60f, 100f) }
        // Worked fold: tag "img115" gives (115 - 1) % 78 + 1 = 37, which is inside 37..50, so
        // reversed cards pass the same check as upright ones.
        assertTrue(cards(b).all { it.getTag(R.id.tagRune).toString().extractInt().let { id -> (id - 1) % 78 + 1 in 37..50 } })

        // turning "keep" off drops them: the next run deals from the whole deck again
        deckSettings(b, R.id.saveSettings)
        idle(500)
        val c = open()
        // The screen loads its deck settings asynchronously, so the field is null until that
        // finishes.
        waitFor { c.deckSettings != null }
        assertTrue(!c.deckSettings!!.onlyMinorArcana)
    }

    @Test
    fun deckRules() {
        // without repeats each card comes once, then the deck is empty
        val major = FreestyleDeck().apply { initDeck(DeckSettingsContainer(false, true, false, false, 0)) }
        // generateSequence stops at the first null from getCard. The list is therefore everything
        // dealt before the deck runs out, and set equality plus a size of 22 rule out repeats.
        val dealt = generateSequence { major.getCard() }.toList()
        assertEquals((1..22).toSet(), dealt.toSet())
        assertEquals(22, dealt.size)
        // repeats keep the card in the deck; a chance of 100 always reverses (id + 78)
        val repeat = FreestyleDeck().apply { initDeck(DeckSettingsContainer(true, true, false, true, 100)) }
        // All 50 draws fall in 79..100, i.e. ids 1..22 plus 78. The size stays at 22 because
        // repeated draws remove nothing.
        assertTrue((1..50).map { repeat.getCard()!! }.all { it in 79..100 })
        assertEquals(22, repeat.size())
        // a card laid from a saved reading is not dealt again
        val loaded = FreestyleDeck().apply { initDeck(DeckSettingsContainer(false, true, false, false, 0)) }
        // The tag "img5" stands for card id 5, which the following sequence must never yield.
        loaded.removeDuplicate("img5")
        assertTrue(generateSequence { loaded.getCard() }.none { it == 5 })
    }

    @Test
    fun fullDeckHidesTheBlankCardAndEmptyTableRefusesToSave() {
        val a = open()
        shadowOf(a).clickMenuItem(R.id.action_save)
        idle()
        // With nothing on the table, save opens no note dialog.
        assertTrue(a.supportFragmentManager.fragments.none { it is DialogFragment })
        deckSettings(a, R.id.onlyMajorSwitch)
        // 23 drops are one more than the 22 major cards: the last drop adds nothing and the blank
        // card is hidden.
        repeat(23) { drop(a, 10f + it * 10, 100f) }
        assertEquals(22, cards(a).size)
        assertEquals(View.INVISIBLE, a.binding.fsBlankRune.visibility)
    }
}
