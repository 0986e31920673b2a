/*
 * Robolectric tests for the daily tab, driven through StartScreenActivity and checked against the
 * SQLiteMain database, the "day_prefs" preferences and what the views show. CardOfDayHelper holds
 * the current day's cards; setUp clears its singleton by reflection and copies the cards database,
 * which title() reads card names from. Much of the work lands on background threads, so waitFor
 * repeatedly idles the main looper for a second of looper time and sleeps. It gives up without
 * failing, so each test asserts again after waiting. Dialogs are driven through ShadowDialog's
 * latest dialog, and started activities are rebuilt from the intents their shadows recorded.
 */
package zennetro.tarotdivinations.cardofday

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import zennetro.tarotdivination.core.cardsdata.db.CardsDataDatabase
import zennetro.tarotdivination.core.database.SQLiteMain
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.cardofday.history.CardOfDayHistoryActivity
import zennetro.tarotdivinations.cardofday.notifications.NotificationReceiver
import zennetro.tarotdivinations.dailyjournal.view.DailyJournalActivity
import zennetro.tarotdivinations.screenshot
import zennetro.tarotdivinations.start.activity.StartScreenActivity
import zennetro.tarotdivinations.tap
import zennetro.tarotdivinations.utils.extractInt
import java.time.Duration
import java.util.Calendar

/** The daily tab's cards, own day cards, history, notification and daily journal. */
@RunWith(RobolectricTestRunner::class)
class DailyTabTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * Read on each access, not stored, so it always follows the instance SQLiteMain returns at
     * that moment.
     */
    private val db get() = SQLiteMain.getINSTANCE(context)
    /**
     * The preferences that hold card_last_update_day; the next-day test rewinds that value here to
     * make the helper draw again.
     */
    private val prefs get() = context.getSharedPreferences("day_prefs", Context.MODE_PRIVATE)

    @Before
    fun setUp() {
        // the helper is a process singleton: give each test one built on this test's prefs
        CardOfDayHelper::class.java.getDeclaredField("helperInstance").apply { isAccessible = true }.set(null, null)
        // Copies the cards database before each test and blocks until it is done, so title() can
        // read card names at once.
        runBlocking { CardsDataDatabase.copyDatabaseIfNeeded(context) }
    }

    /**
     * Advances the main looper's clock by the given seconds, running delayed tasks that fall due
     * as well as queued ones.
     */
    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun waitFor(check: () -> Boolean) {
        // Up to 100 rounds of one second of looper time and 100 ms of real sleep, about ten
        // seconds of real time at most, with no failure on timeout.
        for (i in 0 until 100) { idle(); if (check()) return; Thread.sleep(100) }
    }

    /**
     * Collects the text of every TextView with the given id in a depth-first walk, so repeated
     * rows in a list all appear; a view with that id that is not a TextView is skipped.
     */
    private fun texts(v: View, id: Int): List<String> = when {
        v.id == id && v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it), id) }
        else -> emptyList()
    }

    /**
     * extractInt turns a stored card name into the number that the cards database keys its titles
     * by.
     */
    private fun title(card: String) = CardsDataDatabase.getInstance(context).getCardTitle(card.extractInt())

    /**
     * Builds the start screen with the given intent, lets it settle, then selects the daily tab by
     * clicking its bottom-bar item.
     */
    private fun openDailyTab(intent: Intent = Intent(context, StartScreenActivity::class.java)): StartScreenActivity {
        val activity = Robolectric.buildActivity(StartScreenActivity::class.java, intent).setup().get()
        idle()
        activity.findViewById<View>(R.id.daily).performClick()
        idle()
        return activity
    }

    /**
     * Confirms the latest dialog through either the AppCompat or the platform AlertDialog class,
     * whichever it is; any other dialog type makes the cast throw.
     */
    private fun positive() = when (val d = ShadowDialog.getLatestDialog()) {
        is AlertDialog -> d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        else -> (d as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /**
     * Image name of the current overall day card, as CardOfDayHelper holds it.
     */
    private fun overall() = CardOfDayHelper.getInstance(context).getDayOverallCard()

    @Test
    fun dailyTabKeepsTheCardAllDayAndDrawsANewOneNextDay() {
        // Counts the rows of the statistic table, where card draws are recorded.
        fun stats() = db.readableDatabase.rawQuery("select count(*) from statistic", null).use { it.moveToFirst(); it.getInt(0) }
        val statsBefore = stats()
        // Draws today's cards synchronously, so the first card is known before the tab is shown.
        CardOfDayHelper.getInstance(context).generateNewCardsIfNeededSync(context)
        val first = overall()
        val tab = openDailyTab()
        waitFor { title(first) in texts(tab.window.decorView, R.id.codCardName) }
        assertTrue(title(first) in texts(tab.window.decorView, R.id.codCardName))

        // A second call on the same day must keep the card already drawn.
        CardOfDayHelper.getInstance(context).generateNewCardsIfNeededSync(context)
        assertEquals(first, overall())

        // the next day: the stored day is no longer today's
        val cache = db.dayRunesFromCache.size
        // commit writes synchronously, so the helper's next call already sees the rewound day and
        // draws a new set.
        prefs.edit().putInt("card_last_update_day", 0).commit()
        CardOfDayHelper.getInstance(context).generateNewCardsIfNeededSync(context)
        // A new day adds exactly one row to the day cache.
        assertEquals(cache + 1, db.dayRunesFromCache.size)
        // The cache lists the newest draw first; "img" followed by its number must give the
        // helper's overall card.
        assertEquals(overall(), "img" + db.dayRunesFromCache.first().cardImgName.extractInt())
        // every draw is counted (written in the background)
        waitFor { stats() >= statsBefore + 2 }
        assertTrue(stats() >= statsBefore + 2)
        // The tab that is already open must switch to the new card without being rebuilt.
        waitFor { title(overall()) in texts(tab.window.decorView, R.id.codCardName) }
        assertTrue(title(overall()) in texts(tab.window.decorView, R.id.codCardName))
    }

    @Test
    fun ownDayCardIsAddedAndDeleted() {
        val tab = openDailyTab()
        // The toolbar's add item opens a dialog that saves a day card under the typed title.
        shadowOf(tab).clickMenuItem(R.id.codAdd)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.dialogSaveInput)!!.setText("Work")
        dialog.findViewById<View>(R.id.ssSave)!!.performClick()
        // Saving is asynchronous; single then also proves that the title was stored only once.
        waitFor { db.savedDayRunes.any { it.cardTitle == "Work" } }
        val card = db.savedDayRunes.single { it.cardTitle == "Work" }
        val tabs = tab.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout)
        // Each saved card gets its own tab, labelled with its title.
        waitFor { (0 until tabs.tabCount).any { tabs.getTabAt(it)!!.text == "Work" } }
        val index = (0 until tabs.tabCount).single { tabs.getTabAt(it)!!.text == "Work" }
        tabs.getTabAt(index)!!.select()
        idle()

        // its page has a delete button; the card goes back to the deck
        val page = tab.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<CardOfDayFragment>().single { it.arguments?.getInt("CARD_DAY_ID") == card.cardId }
        // The page was picked among the tab host's child fragments by its CARD_DAY_ID argument;
        // its delete button asks for confirmation, which positive() gives.
        page.requireView().findViewById<View>(R.id.codDeleteCard).performClick()
        positive()
        // The removal shows first in the tabs, and the database row must then be gone as well.
        waitFor { (0 until tabs.tabCount).none { tabs.getTabAt(it)!!.text == "Work" } }
        assertFalse(db.savedDayRunes.any { it.cardTitle == "Work" })
        assertFalse((0 until tabs.tabCount).any { tabs.getTabAt(it)!!.text == "Work" })
    }

    /** The day card's share button shows its words, and a tap on it shares the card as a picture. */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun dayCardIsSharedByItsShareButton() {
        // Empties FileProvider's static path-strategy cache by reflection, so a provider cached
        // under an earlier test's context is not reused for the shared picture's URI.
        androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
        CardOfDayHelper.getInstance(context).generateNewCardsIfNeededSync(context)
        val tab = openDailyTab()
        // The share button counts only once it is shown, which needs the card page laid out.
        waitFor { tab.window.decorView.findViewById<View>(R.id.codShare)?.isShown == true }
        screenshot(tab.window.decorView, "daily_card")
        tap(tab.window.decorView.findViewById(R.id.codShare))
        waitFor { shadowOf(tab).peekNextStartedActivity() != null }
        // The started intent carries the real send intent inside EXTRA_INTENT, as a chooser does.
        val share = shadowOf(tab).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // EXTRA_STREAM carries the picture, so the card is sent as an image.
        assertTrue(share.hasExtra(Intent.EXTRA_STREAM))
    }

    @Test
    fun historyListsBothDays() {
        // Today's draw supplies the current day's rows.
        CardOfDayHelper.getInstance(context).generateNewCardsIfNeededSync(context)
        // yesterday's row: the cache keeps the time of each draw
        db.writableDatabase.execSQL("insert into MyRuneOfDayCache(title, rune_int, date) values ('Overall', 5, ?)",
            arrayOf(System.currentTimeMillis() - 86_400_000L))
        // The inserted row is 86,400,000 ms, which is 24 hours, older than now, so it belongs to
        // yesterday.
        val tab = openDailyTab()
        shadowOf(tab).clickMenuItem(R.id.codHistory)
        // The history screen is built from the intent that the menu item started.
        val history = Robolectric.buildActivity(CardOfDayHistoryActivity::class.java, shadowOf(tab).nextStartedActivity).setup().get()
        val list = history.findViewById<RecyclerView>(R.id.rhRecycler)
        // Waits for at least four items before the list is laid out.
        waitFor { (list.adapter?.itemCount ?: 0) >= 4 }
        // RecyclerView creates no child views until it is measured and laid out; a 5000-pixel-tall
        // frame gives room for the rows to be created.
        list.measure(0, 0); list.layout(0, 0, 1080, 5000)
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }
        val today = Calendar.getInstance()
        val titles = texts(list, R.id.rodDateTitle)
        // Date titles are full weekday names in the default locale, with today first and yesterday
        // second.
        val fmt = java.text.SimpleDateFormat("EEEE", java.util.Locale.getDefault())
        assertEquals(listOf(fmt.format(today.time), fmt.format(yesterday.time)), titles.take(2))
    }

    @Test
    fun scheduledAlarmPostsTheDayCardAndItsTapOpensTheDailyTab() {
        // Work requests run at once on the calling thread, so anything scheduled from the receiver
        // finishes inside the test.
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // Granted so that posting notifications is allowed on platform levels that require this
        // permission.
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val tab = openDailyTab()
        // first visit: the intro, then the time picker
        positive()
        idle()
        positive()
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
        waitFor { alarms.scheduledAlarms.isNotEmpty() }
        val alarm = alarms.scheduledAlarms.single()
        // The reminder repeats once a day.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)

        // the alarm fires: its broadcast reaches the receiver
        val fired = shadowOf(alarm.operation).savedIntent
        // The alarm's PendingIntent targets NotificationReceiver, so the test delivers its saved
        // intent by hand.
        assertEquals(NotificationReceiver::class.java.name, fired.component!!.className)
        NotificationReceiver().onReceive(context, fired)
        idle()
        // Exactly one notification must be posted, and its text is the title of the current
        // overall card.
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(title(overall()), shadowOf(notification).contentText)

        // The notification's tap intent, replayed into a new start screen, must select the daily
        // tab.
        val tap = shadowOf(notification.contentIntent).savedIntent
        val opened = Robolectric.buildActivity(StartScreenActivity::class.java, tap).setup().get()
        waitFor { opened.findViewById<BottomNavigationView>(R.id.startScreenBar).selectedItemId == R.id.daily }
        assertEquals(R.id.daily, opened.findViewById<BottomNavigationView>(R.id.startScreenBar).selectedItemId)
        tab.finish()
    }

    @Test
    fun dailyJournalNoteIsWrittenEditedFilteredAndDeleted() {
        // written from the day card's note button
        CardOfDayHelper.getInstance(context).generateNewCardsIfNeededSync(context)
        val tab = openDailyTab()
        // The note button exists only once the card page has been built.
        waitFor { tab.window.decorView.findViewById<View>(R.id.codAddDailyCardNote) != null }
        tab.window.decorView.findViewById<View>(R.id.codAddDailyCardNote).performClick()
        // The editor opens from the intent that the note button started; saving must finish it.
        val edit = Robolectric.buildActivity(DailyJournalActivity::class.java, shadowOf(tab).nextStartedActivity).setup().get()
        edit.findViewById<EditText>(R.id.djShowEditView).setText("first thoughts")
        shadowOf(edit).clickMenuItem(R.id.save_edit)
        assertTrue(edit.isFinishing)

        // the journal from the settings tab: list, edit
        DailyJournalActivity.openMainScreen(tab)
        val journal = Robolectric.buildActivity(DailyJournalActivity::class.java, shadowOf(tab).nextStartedActivity).setup().get()
        val list = journal.findViewById<RecyclerView>(R.id.djMainRecycler)
        // Lays the list out before reading it, since rows exist only after layout; a note may show
        // as a title or a subtitle, so both are gathered.
        fun shown(): List<String> { list.measure(0, 0); list.layout(0, 0, 1080, 3000); return texts(list, R.id.djMainItemSubTitle) + texts(list, R.id.djMainItemTitle) }
        waitFor { "first thoughts" in shown() }
        assertTrue("first thoughts" in shown())
        // Tapping the first row opens the note for editing inside the journal activity.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        journal.findViewById<EditText>(R.id.djShowEditView).setText("second thoughts")
        shadowOf(journal).clickMenuItem(R.id.save_edit)
        idle()
        waitFor { "second thoughts" in shown() }
        // Exactly one note holds the new text, so the edit did not store a second copy.
        assertEquals(1, db.allDailyModels.count { it.note == "second thoughts" })

        // filter by another date, then by today
        fun filterByDate(day: Calendar) {
            // The filter menu shows a choice list; item 1 opens a date picker, and confirming it
            // filters the list to the picked day.
            shadowOf(journal).clickMenuItem(R.id.menuFilter)
            shadowOf(ShadowDialog.getLatestDialog() as android.app.AlertDialog).clickOnItem(1)
            val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
            picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // Three days ago has no note, so the list must become empty.
        filterByDate(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -3) })
        waitFor { list.adapter!!.itemCount == 0 }
        assertEquals(0, list.adapter!!.itemCount)
        // Filtering by today's date brings the note back.
        filterByDate(Calendar.getInstance())
        waitFor { "second thoughts" in shown() }
        assertTrue("second thoughts" in shown())

        // long tap deletes
        shown()
        (0 until list.childCount).map { list.getChildAt(it) }.first { "second thoughts" in texts(it, R.id.djMainItemSubTitle) }.performLongClick()
        // The long tap on the note's row asks for confirmation; the list was laid out just before,
        // so that row exists.
        positive()
        waitFor { list.adapter!!.itemCount == 0 }
        // After confirmation the note must be gone from both the database and the list.
        assertFalse(db.allDailyModels.any { it.note == "second thoughts" })
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun blankDayCardTitleAndBlankNoteAreRefused() {
        val tab = openDailyTab()
        val before = db.savedDayRunes.size
        // A title made only of spaces must not be saved.
        shadowOf(tab).clickMenuItem(R.id.codAdd)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.dialogSaveInput)!!.setText("  ")
        dialog.findViewById<View>(R.id.ssSave)!!.performClick()
        idle()
        // The number of saved cards is unchanged.
        assertEquals(before, db.savedDayRunes.size)

        // openForEdit opens the editor for the given id; a note made only of spaces must keep it
        // open and show the error toast.
        DailyJournalActivity.openForEdit(tab, 7)
        val edit = Robolectric.buildActivity(DailyJournalActivity::class.java, shadowOf(tab).nextStartedActivity).setup().get()
        edit.findViewById<EditText>(R.id.djShowEditView).setText(" ")
        shadowOf(edit).clickMenuItem(R.id.save_edit)
        assertFalse(edit.isFinishing)
        assertEquals(context.getString(R.string.daily_note_error_text), ShadowToast.getTextOfLatestToast())
    }
}
