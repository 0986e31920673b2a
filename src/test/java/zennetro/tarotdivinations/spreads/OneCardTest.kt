/*
 * Exercises the one-card screen and, in one test, the three-card screen. The tests cover the drawn
 * card's meaning, caching and journal save, hand-picking from the card picker, yes/no answers and
 * the paged meanings. Before each test the card data database is copied in and the card picker is
 * turned off, so a tap on the main button draws at once; one test turns the picker back on. A
 * drawn card is read from its ImageView tag, a name like img14 that tests strip to a number for
 * title lookups, and saved state is checked by querying SQLiteMain tables directly.
 */
package zennetro.tarotdivinations.spreads

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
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
import org.robolectric.shadows.ShadowChoreographer
import zennetro.tarotdivination.core.cardsdata.db.CardsDataDatabase
import zennetro.tarotdivination.core.database.SQLiteMain
import zennetro.tarotdivinations.CardDescriptionActivity
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.cardsdata.CardDescriptionScreen
import zennetro.tarotdivinations.cardselect.CardSelectDialog
import zennetro.tarotdivinations.flow.FlowDescActivity
import zennetro.tarotdivinations.helpers.SharedHelper
import zennetro.tarotdivinations.helpers.YesNoHelper
import zennetro.tarotdivinations.screenshot
import zennetro.tarotdivinations.tap

/** One card (drawn or hand-picked), yes/no, spread description, swipe-through meanings. */
@RunWith(RobolectricTestRunner::class)
class OneCardTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun setUp() {
        // runBlocking makes the copy finish before any screen reads card titles.
        runBlocking { CardsDataDatabase.copyDatabaseIfNeeded(context) }
        SharedHelper.setDisableCardsPicker(context, true)
    }

    /**
     * Twenty 100 ms idleFor steps, two seconds of virtual time, with a 10 ms real sleep after each
     * so background threads can post their results.
     */
    private fun idle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(10)
    }

    /**
     * Runs raw SQL on the app database and returns each row as a list of column strings; use
     * closes the cursor. Tests flatten the rows to find a card name in any column.
     */
    private fun rows(sql: String) = SQLiteMain.getINSTANCE(context).readableDatabase.rawQuery(sql, null).use { c ->
        (0 until c.count).map { c.moveToPosition(it); (0 until c.columnCount).map { i -> c.getString(i) } }
    }

    /**
     * MainActivity here is the spreads package's one-card screen, built through create, start and
     * resume with an explicit intent.
     */
    private fun oneCard() = Robolectric.buildActivity(MainActivity::class.java, Intent(context, MainActivity::class.java)).setup().get()

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun drawnCardShowsItsMeaningIsCachedAndSavedToJournal() {
        val activity = oneCard()
        activity.findViewById<TextView>(R.id.buttonMain).performClick(); idle()
        // The cache table must already hold the drawn card's tag right after the draw.
        val card = activity.findViewById<ImageView>(R.id.imageRune).tag as String
        assertTrue(rows("select * from OneRune_cache").flatten().contains(card))

        activity.findViewById<ImageView>(R.id.imageRune).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(card, started.getStringExtra("CARD_NAME"))
        val meaning = Robolectric.buildActivity(CardDescriptionScreen::class.java, started).setup().get(); idle()
        // The card number is the tag without img, so img14 looks up title 14.
        assertEquals(CardsDataDatabase.getInstance(context).getCardTitle(card.removePrefix("img").toInt()),
            meaning.findViewById<TextView>(R.id.cDesc_subtitle).text.toString())

        screenshot(activity.window.decorView, "one_card_drawn")
        tap(activity.findViewById(R.id.saveButton)); idle()
        // The journal dialog is taken to be the last DialogFragment added; dialog!! requires it to
        // be showing already.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog!!
        dialog.findViewById<EditText>(R.id.jNoteTitleInput).setText("Morning")
        dialog.findViewById<EditText>(R.id.jNoteDescriptionInput).setText("a note")
        dialog.findViewById<android.view.View>(R.id.jNoteSaveButton).performClick()
        // Allows up to 50 idle rounds, 100 s of virtual time, for the save to reach OneRune, then
        // requires exactly one row holding the title, the note and the card.
        for (i in 0 until 50) { idle(); if (rows("select * from OneRune").isNotEmpty()) break }
        assertTrue(rows("select * from OneRune").single().containsAll(listOf("Morning", "a note", card)))

        // cleared, then drawn again while save, share and AI still fade out: they show
        ShadowChoreographer.setPaused(true) // the fade holds at its first frame
        // The first click clears the spread and starts the fade; 100 ms later, the second click
        // draws again while the buttons are mid-fade.
        activity.findViewById<View>(R.id.buttonMain).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        activity.findViewById<View>(R.id.buttonMain).performClick()
        // Unpausing lets the fade run on, and the buttons must still end up visible.
        ShadowChoreographer.setPaused(false); idle()
        listOf(R.id.saveButton, R.id.shareButton, R.id.interpretateButton).forEach { assertEquals(View.VISIBLE, activity.findViewById<View>(it).visibility) }
    }

    @Test
    fun handPickedCardFillsTheSpreadAndIsCached() {
        // On for this test only; setUp turns it off again before the next test.
        SharedHelper.setDisableCardsPicker(context, false)
        val activity = oneCard()
        activity.findViewById<TextView>(R.id.buttonMain).performClick(); idle()
        val picker = activity.supportFragmentManager.fragments.filterIsInstance<CardSelectDialog>().single()
        val deck = picker.requireView().findViewById<RecyclerView>(R.id.csRecycler)
        // Measured and laid out by hand at 1080 by 1920 so that the view holder for position 0
        // exists and can be clicked.
        deck.measure(0, 0); deck.layout(0, 0, 1080, 1920)
        deck.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.cardImageView).performClick()
        repeat(3) { idle() }
        val card = activity.findViewById<ImageView>(R.id.imageRune).tag as String
        // A hand-picked card uses the same img<number> tag form as a drawn one.
        assertTrue(card.matches(Regex("img\\d+")))
        assertTrue(rows("select * from OneRune_cache").flatten().contains(card))
    }

    @Test
    fun yesNoModeAnswersForTheDrawnCard() {
        val activity = oneCard()
        // Switches to yes/no mode before drawing, so the draw fills the answer view.
        activity.findViewById<TextView>(R.id.oneYesNo).performClick(); idle()
        activity.findViewById<TextView>(R.id.buttonMain).performClick(); idle()
        val card = activity.findViewById<ImageView>(R.id.imageRune).tag as String
        val answer = activity.findViewById<TextView>(R.id.oneYesNoAnswer).text.toString()
        assertEquals(YesNoHelper(context).getAnswerByImg(card), answer)
        assertTrue(answer in listOf(R.string.div_yes, R.string.div_no, R.string.div_maybe).map { context.getString(it) })
    }

    @Test
    fun yesNoAnswersFollowTheCard() {
        val helper = YesNoHelper(context)
        assertEquals(context.getString(R.string.div_yes), helper.getAnswerByImg("img1"))
        assertEquals(context.getString(R.string.div_no), helper.getAnswerByImg("img14"))
        assertEquals(context.getString(R.string.div_maybe), helper.getAnswerByImg("img10"))
        // reversed cards (79..156) answer as their upright card
        assertEquals(context.getString(R.string.div_no), helper.getAnswerByImg("img${14 + 78}"))
    }

    @Test
    fun spreadDescriptionShowsTheHelpText() {
        val activity = oneCard()
        shadowOf(activity).clickMenuItem(R.id.spreadDescription)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(CardDescriptionActivity::class.java.name, started.component!!.className)
        val desc = Robolectric.buildActivity(CardDescriptionActivity::class.java, started).setup().get()
        assertEquals(context.getString(R.string.one_card_desc), desc.findViewById<TextView>(R.id.description).text.toString())
    }

    @Test
    fun threeCardMeaningsArePaged() {
        val activity = Robolectric.buildActivity(ThreeRunes::class.java, Intent(context, ThreeRunes::class.java)).setup().get()
        val button = activity.findViewById<TextView>(R.id.buttonMain)
        button.performClick(); idle()
        // Records the cards in center, left, right order; the assertions below expect page 0 to
        // show the center card and page 2 the right card.
        val cards = listOf(R.id.imageRuneCenter, R.id.imageRuneLeft, R.id.imageRuneRight).map { activity.findViewById<ImageView>(it).tag as String }
        // A second click after the draw opens the meanings flow instead of drawing again.
        button.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(FlowDescActivity::class.java.name, started.component!!.className)
        val flow = Robolectric.buildActivity(FlowDescActivity::class.java, started).setup().get(); idle()
        val pager = flow.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager)
        assertEquals(3, pager.adapter!!.itemCount)
        val tabs = flow.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout)
        assertEquals(context.resources.getStringArray(R.array.three_tarot_flow).toList(), (0 until 3).map { tabs.getTabAt(it)!!.text.toString() })
        // FragmentStateAdapter tags each page fragment as f plus its item id, which this lookup
        // takes to be the position. The shown card is matched against all of that fragment's
        // argument values.
        fun shownCard() = flow.supportFragmentManager.findFragmentByTag("f" + pager.currentItem)!!.requireArguments()
            .let { args -> args.keySet().map { args.get(it) } }
        assertTrue(shownCard().contains(cards[0].removePrefix("img").toInt()))
        // false jumps straight to page 2 without a scroll animation.
        pager.setCurrentItem(2, false); idle()
        assertTrue(shownCard().contains(cards[2].removePrefix("img").toInt()))
    }
}
