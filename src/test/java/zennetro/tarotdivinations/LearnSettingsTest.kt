/*
 * Robolectric tests for the learn and settings screens. Some call repositories and databases
 * directly and check that a written value reads back. Others build activities, drive them through
 * their views, and check what they show, store or start. Screens open as the app opens them: a
 * launch helper starts them from a BackupActivity host, and the real activity is built from the
 * intent taken from that host. Asynchronous work is awaited by advancing the main looper in small
 * steps. Tests that read card data first copy the card databases.
 */
package zennetro.tarotdivinations

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import td.keywordsedit.view.edit.EditKeywordsDialog
import androidx.recyclerview.widget.RecyclerView
import zennetro.tarotdivinations.articles.models.ArticleType
import zennetro.tarotdivinations.editlist.EditListActivity
import zennetro.tarotdivinations.learn.models.LearnQuizModel
import zennetro.tarotdivinations.learn.models.LearnSuitModel
import zennetro.tarotdivinations.learn.view.article.ArticleActivity
import zennetro.tarotdivinations.learn.view.quiz.QuizActivity
import zennetro.tarotdivinations.cardsdata.full.FullDescriptionActivity
import zennetro.tarotdivinations.settings.SettingsActivity
import zennetro.tarotdivinations.start.fragment.settings.cardcovers.CardBacksActivity
import zennetro.tarotdivinations.styling.StylingActivity
import zennetro.tarotdivinations.cardsdata.symbolism.SymbolismActivity
import zennetro.tarotdivination.core.cardsdata.db.CardsDataDatabase
import zennetro.tarotdivinations.backup.BackupActivity
import zennetro.tarotdivinations.cardsdata.CardDescriptionScreen
import td.keywordsedit.data.KeywordsDatabase
import zennetro.tarotdivination.core.database.SQLiteMain
import zennetro.tarotdivinations.decks.DeckTypes
import zennetro.tarotdivinations.decks.DecksRepository
import zennetro.tarotdivinations.design.repository.cards_back.CardBackPrefs
import zennetro.tarotdivinations.design.repository.cards_back.CardBackRepository
import zennetro.tarotdivinations.helpers.SharedHelper
import zennetro.tarotdivinations.meaningsexport.inside.UserDescImportHelper
import zennetro.tarotdivinations.meaningsexport.outside.UserDescExportHelper

/** Learn and settings areas: own notes, keywords, export/import, card backs, decks, switches. */
@RunWith(RobolectricTestRunner::class)
class LearnSettingsTest {
    /**
     * The application context, so preferences and databases written here are the ones the screens
     * under test read.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun ownNoteIsSavedAndRead() {
        val db = SQLiteMain.getINSTANCE(context)
        db.saveDescForCard("img7", "my note")
        assertEquals("my note", db.getDescForCard("img7"))
    }

    @Test
    fun keywordsAreSavedAndRead() = runBlocking {
        val db = KeywordsDatabase.getInstance(context)
        db.saveKeywords(3, listOf("calm", "growth"))
        assertEquals(listOf("calm", "growth"), db.getKeywords(3))
    }

    @Test
    fun exportedMeaningsImportBackEqual() = runBlocking {
        val db = SQLiteMain.getINSTANCE(context)
        db.saveDescForCard("img5", "first note")
        val file = UserDescExportHelper().createMeaningsFileForExport(context)
        assertNotNull(file)
        // The note is changed after exporting, so getting "first note" back shows the import
        // replaced the current value.
        db.saveDescForCard("img5", "changed")
        assertTrue(UserDescImportHelper().importMeanings(context, Uri.fromFile(file)))
        assertEquals("first note", db.getDescForCard("img5"))
    }

    @Test
    fun cardBackChoiceIsKeptAndPremiumBacksLocked() {
        CardBackRepository.saveCardBackId(context, 12)
        assertEquals(12, CardBackPrefs.getCardBackId(context))
        assertFalse(CardBackRepository.isPremiumCardBack(19))
        assertTrue(CardBackRepository.isPremiumCardBack(3))
    }

    /** The decks show their pictures in Styling, and a tap on the other one picks it. */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun deckChoiceIsKept() {
        // CELESTIAL is stored first, so the tap on the Waite deck must change the choice to
        // STANDARD. waitFor gives the change up to 100 looper steps.
        runBlocking { DecksRepository.get(context).saveCurrentDeck(DeckTypes.CELESTIAL) }
        val styling = Robolectric.buildActivity(StylingActivity::class.java).setup().get()
        screenshot(styling.window.decorView, "styling_decks")
        tap(styling.findViewById(R.id.styleCardsDeckWaite))
        assertTrue(waitFor { DecksRepository.getCurrentCardsPrefix(context) == DeckTypes.STANDARD.prefix })
    }

    @Test
    fun settingsSwitchPersists() {
        SharedHelper(context).setOnlyMajorArcana(true)
        assertTrue(SharedHelper(context).isOnlyMajorArcana())
    }

    @Test
    fun cardDescriptionShowsTheCardName() {
        // The card database is copied before the screen reads card 1's title from it.
        runBlocking { CardsDataDatabase.copyDatabaseIfNeeded(context) }
        val intent = Intent(context, CardDescriptionScreen::class.java).putExtra("CARD_NAME", "img1")
        val activity = Robolectric.buildActivity(CardDescriptionScreen::class.java, intent).setup().get()
        val head = activity.findViewById<TextView>(R.id.cDescHead).text.toString()
        assertTrue(head.isNotBlank())
        // img1 is expected to show the title of card 1.
        assertEquals(CardsDataDatabase.getInstance(context).getCardTitle(1), head)
    }

    /** A reversed card opened as the learn tab opens it shows the reversed button, which opens the card's full meaning. */
    @Test
    fun learnTabReversedCardShowsItsReversedButton() {
        runBlocking { CardsDataDatabase.copyDatabaseIfNeeded(context) }
        // The reversed image img80 is expected to open the full meaning of card 2 (80 − 78), the
        // same fold YesNoHelper applies to ids above 78.
        CardDescriptionScreen.launch(host, "img80", true)
        val screen = Robolectric.buildActivity(CardDescriptionScreen::class.java, startedIntent()).setup().get()
        tap(screen.findViewById(R.id.cDescReversed))
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(FullDescriptionActivity::class.java.name, opened.component!!.className)
        assertEquals(2, opened.getIntExtra("argCardId", 0))
    }

    @Test
    fun keywordsDialogSavesItsList() {
        val activity = Robolectric.buildActivity(BackupActivity::class.java).setup().get()
        var saved: List<String>? = null
        // The list passed in is saved unchanged when save is pressed, so the callback must receive
        // the same two keywords.
        EditKeywordsDialog(activity, 0, listOf("calm", "growth")) { saved = it }.show()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<TextView>(R.id.save)!!.performClick()
        assertEquals(listOf("calm", "growth"), saved)
    }

    @Test
    fun backupScreenExportsMeaningsThroughTheShareSheet() {
        val activity = Robolectric.buildActivity(BackupActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.exportMeaningContainer).performClick()
        var started: Intent? = null
        // Runs up to 50 rounds of idling the main looper and sleeping 50 ms, about 2.5 s, until
        // the export starts an activity. A chooser intent means the share sheet was shown.
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            started = shadowOf(activity).nextStartedActivity
            if (started != null) break
            Thread.sleep(50)
        }
        assertEquals(Intent.ACTION_CHOOSER, started?.action)
    }

    /**
     * Built lazily, once per test instance (JUnit makes one per test), and only by tests that
     * start screens from it.
     */
    private val host by lazy { Robolectric.buildActivity(BackupActivity::class.java).setup().get() }

    /**
     * Takes and removes the next intent the host started, so each launch must be followed by
     * exactly one call.
     */
    private fun startedIntent(): Intent = shadowOf(host).nextStartedActivity

    @Test
    fun articleOpensWithItsText() {
        ArticleActivity.launch(host, ArticleType.INTRODUCTION, "Intro")
        val activity = Robolectric.buildActivity(ArticleActivity::class.java, startedIntent()).setup().get()
        // The main looper is idled so posted work runs before the text is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.findViewById<TextView>(R.id.textView).text.isNotBlank())
    }

    @Test
    fun quizStarts() {
        runBlocking { CardsDataDatabase.copyDatabaseIfNeeded(context) }
        QuizActivity.launch(host, LearnSuitModel.Companion.CardsSuit.MajorArcana, LearnQuizModel.Companion.QuizType.Keywords)
        val activity = Robolectric.buildActivity(QuizActivity::class.java, startedIntent()).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // isFinishing false means the quiz didn't close itself while starting.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun cardListSearchFindsACardByName() {
        runBlocking { CardsDataDatabase.copyDatabaseIfNeeded(context) }
        EditListActivity.launchSymbolismList(host)
        val activity = Robolectric.buildActivity(EditListActivity::class.java, startedIntent()).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.editListRecycler)
        // Filtering by card 5's title must leave exactly one row. The filter publishes its result
        // through the main looper, hence the idle that follows.
        val name = CardsDataDatabase.getInstance(context).getCardTitle(5)
        (list.adapter as android.widget.Filterable).filter.filter(name)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    fun settingsSwitchTapIsStored() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val onlyMajor = activity.findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.sOnlyMajor)
        // The value is read before the tap, so the check holds whichever state earlier runs left.
        val before = SharedHelper(context).isOnlyMajorArcana()
        onlyMajor.performClick()
        assertEquals(!before, SharedHelper(context).isOnlyMajorArcana())
    }

    @Test
    fun lookAndCardBackScreensOpen() {
        assertFalse(Robolectric.buildActivity(StylingActivity::class.java).setup().get().isFinishing)
        assertFalse(Robolectric.buildActivity(CardBacksActivity::class.java).setup().get().isFinishing)
    }

    @Test
    fun symbolismScreenShowsText() {
        runBlocking { CardsDataDatabase.copyDatabaseIfNeeded(context) }
        SymbolismActivity.launch(android.view.View(host), 1, 2, true)
        val activity = Robolectric.buildActivity(SymbolismActivity::class.java, startedIntent()).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.findViewById<TextView>(R.id.sym_card_text).text.isNotBlank())
    }

    private fun waitFor(cond: () -> Boolean): Boolean {
        // Runs up to 100 rounds: advance the main looper 50 ms, check cond, sleep 20 ms. It
        // returns true on the first success and false after about 5 s of looper time. waitFor {
        // true } therefore runs exactly one 50 ms step.
        repeat(100) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); if (cond()) return true; Thread.sleep(20) }
        return false
    }

    /**
     * Joins every TextView's text, each followed by a newline, depth-first in layout order.
     * indexOf positions therefore tell which section comes first on screen.
     */
    private fun texts(v: android.view.View): String = when (v) {
        is TextView -> v.text.toString() + "\n"
        is android.view.ViewGroup -> (0 until v.childCount).joinToString("") { texts(v.getChildAt(it)) }
        else -> ""
    }

    /** A card's full description as the learn tab opens it; its meaning sections once shown. */
    private fun meaningsOfCard(activity: FullDescriptionActivity = fullDescription()): RecyclerView {
        // The edit-order button appearing is taken as the sign that the meaning sections are in
        // place.
        val view = activity.findViewById<RecyclerView>(R.id.flowMeaningsView)
        assertTrue(waitFor { view.findViewById<android.view.View>(R.id.editOrderButton) != null })
        return view
    }

    private fun fullDescription(): FullDescriptionActivity {
        // Card 1 is opened from the host, and the activity is built from the intent that launch
        // started.
        FullDescriptionActivity.launch(host, 1)
        return Robolectric.buildActivity(FullDescriptionActivity::class.java, startedIntent()).setup().get()
    }

    /** The card's name and reversed item in the action bar, its fortune text as sentences, its keywords as rows to edit. */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun fullDescriptionShowsNameReversedItemFortuneAndKeywordRows() {
        // The asset databases are copied through StartPredefinedInitTask and awaited on its
        // isCopyDone flag before any screen opens.
        val copy = zennetro.tarotdivinations.myspreads.main.repository.StartPredefinedInitTask(context as android.app.Application)
        copy.copyDatabaseIfNeeded()
        assertTrue(waitFor { copy.isCopyDone.get() })
        val activity = fullDescription()
        val card = CardsDataDatabase.getInstance(context).getCardDescription(1)
        assertTrue(activity.supportActionBar!!.isShowing)
        assertEquals(card.name, activity.supportActionBar!!.title.toString())
        // The menu may be created after setup, so it is waited for; its first item must be the
        // reversed entry.
        waitFor { shadowOf(activity).optionsMenu != null }
        assertEquals(context.getString(R.string.reversed), shadowOf(activity).optionsMenu.getItem(0).title)
        val view = meaningsOfCard(activity)
        // The fortune text must hold no semicolon and appear whole in the list. If the check
        // fails, the message shows all the texts.
        assertTrue(texts(view), !card.fortuneDescription!!.contains(";") && texts(view).contains(card.fortuneDescription!!))
        // its section opens by its header
        val fortune = (0 until view.childCount).map { view.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.evTitleText)?.text == context.getString(R.string.fortunetelling) }
        fortune.findViewById<android.view.View>(R.id.evHeaderLayout).performClick()
        // The section counts as opened once its description has a height above zero.
        assertTrue(waitFor { fortune.findViewById<android.view.View>(R.id.evDescriptionText).height > 0 })
        screenshot(activity.window.decorView, "full_description")
        // the reversed item, tapped on the bar, opens the reversed meaning
        tap(barItem(activity, 12)) // FullDescriptionActivity's reversed item
        // Card 1 reversed is expected as img79 (1 + 78).
        assertEquals("img79", shadowOf(activity).nextStartedActivity.getStringExtra("CARD_NAME"))

        val chips = activity.findViewById<android.view.ViewGroup>(R.id.cDesc_keywords).getChildAt(0) as RecyclerView
        // The chip list must have more than one child before its last chip, the one clicked below,
        // is used.
        assertTrue(waitFor { chips.childCount > 1 })
        (chips.getChildAt(chips.childCount - 1) as android.view.ViewGroup).getChildAt(0).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val rows = dialog.findViewById<RecyclerView>(R.id.keywordsRecycler)
        assertTrue(waitFor { rows.childCount > 0 })
        // The dialog has one row per keyword, while the chip adapter holds one more item; for
        // example, 6 chips for 5 rows.
        assertEquals(chips.adapter!!.itemCount - 1, rows.childCount)
        screenshot(dialog.window!!.decorView, "keywords_dialog")
    }

    @Test
    fun meaningSectionsHideAndReorderAndStaySo() {
        // the asset databases the launcher copies before any description opens
        val copy = zennetro.tarotdivinations.myspreads.main.repository.StartPredefinedInitTask(context as android.app.Application)
        // After the copy is awaited, the static instance fields of MeaningsRepository and
        // MeaningsPrefs are nulled, so no order held in memory from another test is used.
        copy.copyDatabaseIfNeeded()
        assertTrue(waitFor { copy.isCopyDone.get() })
        // the section order is kept per process and in prefs: start as a fresh process would
        listOf(zennetro.tarotdivination.meanings.data.MeaningsRepository::class.java,
            Class.forName("zennetro.tarotdivination.meanings.data.MeaningsPrefs"))
            .forEach { c -> c.getDeclaredField("instance").apply { isAccessible = true }.set(null, null) }
        val tell = context.getString(R.string.may_tell_about)
        val advice = context.getString(R.string.advice)
        val fortune = context.getString(R.string.fortunetelling)
        val view = meaningsOfCard()
        val before = texts(view)
        // indexOf(tell) in 0 until indexOf(advice) also requires the first section to be present.
        assertTrue(before.indexOf(tell) in 0 until before.indexOf(advice))
        assertTrue(before.indexOf(advice) < before.indexOf(fortune))

        view.findViewById<android.view.View>(R.id.editOrderButton).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val rows = dialog.findViewById<RecyclerView>(R.id.meaningsOrderRecycler)
        waitFor { rows.childCount > 2 }
        // Row 0 is the first section; its visibility toggle hides it.
        rows.getChildAt(0).findViewById<android.view.View>(R.id.meaningsItemVisibility).performClick()
        // drag the second row (advice) below the third (fortune telling) by its handle
        val handle = rows.getChildAt(1).findViewById<android.view.View>(R.id.meaningsItemReorder)
        // The touch point is the handle's centre. The drag covers 1.6 row heights in ten moves,
        // with one 50 ms looper step after each; for example, rows 100 px high give 160 px in 16
        // px steps.
        val x = handle.left + handle.width / 2f
        val y = rows.getChildAt(1).top + handle.top + handle.height / 2f
        val dy = rows.getChildAt(1).height * 1.6f
        // Every event has down time and event time 0 and no meta state.
        fun touch(action: Int, yy: Float) = rows.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, x, yy, 0))
        touch(android.view.MotionEvent.ACTION_DOWN, y)
        for (i in 1..10) { touch(android.view.MotionEvent.ACTION_MOVE, y + dy * i / 10); waitFor { true } }
        touch(android.view.MotionEvent.ACTION_UP, y + dy)
        waitFor { true }
        dialog.findViewById<android.view.View>(R.id.save).performClick()

        val after = texts(meaningsOfCard())
        assertFalse(after, after.contains(tell))
        assertTrue(after, after.indexOf(fortune) in 0 until after.indexOf(advice))
        // The hidden section must be stored in the meanings_order preference as JSON with
        // isVisible false.
        val saved = context.getSharedPreferences("meanings_shared", Context.MODE_PRIVATE).getString("meanings_order", null)
        assertTrue(saved!!.contains("\"isVisible\":false"))
    }

    @Test
    fun quizAnsweredRightAndWrongEndsWithTheScore() {
        runBlocking { CardsDataDatabase.copyDatabaseIfNeeded(context) }
        QuizActivity.launch(host, LearnSuitModel.Companion.CardsSuit.SuitOfCups, LearnQuizModel.Companion.QuizType.Keywords)
        val activity = Robolectric.buildActivity(QuizActivity::class.java, startedIntent()).setup().get()
        val pager = activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.qViewPager)
        val pages = pager.getChildAt(0) as RecyclerView
        // The page view is found by the current position in the pager's inner RecyclerView; it is
        // null until laid out.
        fun page() = pages.findViewHolderForAdapterPosition(pager.currentItem)?.itemView
        assertTrue(waitFor { (pager.adapter?.itemCount ?: 0) > 1 && page() != null })
        // The last page shows the result, so every page but one is a question.
        val questions = pager.adapter!!.itemCount - 1
        for (q in 0 until questions) {
            val answers = page()!!.findViewById<android.view.ViewGroup>(R.id.qkItemKeywordsContainer)
            val buttons = (0 until answers.childCount).map { answers.getChildAt(it) as zennetro.tarotdivinations.learn.view.quiz.texts.AnswerButtonView }
            // The right answer is chosen on even questions and a wrong one on odd questions.
            buttons.first { it.isRight == (q % 2 == 0) }.performClick()
            val next = page()!!.findViewById<android.view.View>(R.id.qkItemButtonNext)
            assertTrue(waitFor { next.visibility == android.view.View.VISIBLE })
            next.performClick()
            assertTrue(waitFor { pager.currentItem == q + 1 && page() != null })
        }
        // Right answers are the even indices. For example, 14 questions give 0, 2 … 12, seven
        // right, and (14 + 1) / 2 = 7; 5 questions give 0, 2, 4, and (5 + 1) / 2 = 3.
        val right = (questions + 1) / 2
        val score = page()!!.findViewById<TextView>(R.id.qkItemAnswersCountText).text.toString()
        assertEquals(context.getString(R.string.quiz_text_result_temple_up, right, questions), score)
        page()!!.findViewById<android.view.View>(R.id.qkItemCloseQuiz).performClick()
        assertTrue(activity.isFinishing)
    }
}
