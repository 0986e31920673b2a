/*
 * Tests the readings journal, the draw history, the statistics and the saving of physical and
 * drawn readings. Records go directly into SQLiteMain and are then checked through the screens
 * under Robolectric. The helpers share one pattern: they idle the main looper, lay RecyclerViews
 * out by hand so rows get bound, and read texts by view id. Long-press menus and filters are
 * driven through the latest AlertDialog. The date tests change the default time zone and locale,
 * and they close the database so it is reopened under the new settings. They restore the zone and
 * locale in finally.
 */
package zennetro.tarotdivinations.journal

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.DragEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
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
import kotlinx.coroutines.runBlocking
import zennetro.tarotdivination.core.cardsdata.db.CardsDataDatabase
import zennetro.tarotdivination.core.database.SQLiteMain
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.screenshot
import zennetro.tarotdivinations.tap
import zennetro.tarotdivinations.history.data.model.NewHistorySpreadType
import zennetro.tarotdivinations.history.domain.PreHistoryContract
import zennetro.tarotdivinations.history.view.activity.NewHistoryActivity
import zennetro.tarotdivinations.journal.model.JournalSpreadType
import zennetro.tarotdivinations.savereading.ReadingsActivity
import zennetro.tarotdivinations.savereading.save.DigitalizeReadingActivity
import zennetro.tarotdivinations.spreads.MainActivity
import zennetro.tarotdivinations.statistic.StatsActivity
import zennetro.tarotdivinations.statistic.customviews.chart.StatsChartView
import zennetro.tarotdivinations.statistic.customviews.chart.model.StatsChartModel
import android.graphics.Rect
import android.widget.ImageView
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayout
import org.robolectric.annotation.Config
import org.robolectric.shadows.DragEventBuilder
import zennetro.tarotdivination.core.database.models.journal.MySpreadModel
import zennetro.tarotdivination.core.database.models.journal.MySpreadPlaceItem
import zennetro.tarotdivinations.appStart
import zennetro.tarotdivinations.barItem
import zennetro.tarotdivinations.cardsdata.CardDescriptionScreen
import zennetro.tarotdivinations.flow.FlowDescActivity
import zennetro.tarotdivinations.helpers.SharedHelper
import zennetro.tarotdivinations.launcher
import zennetro.tarotdivinations.myspreads.main.CategoryType
import zennetro.tarotdivinations.myspreads.main.OtherSpreadsActivity
import zennetro.tarotdivinations.myspreads.show.ShowSpreadActivity
import zennetro.tarotdivinations.popupItems
import zennetro.tarotdivinations.screenshotAsLaidOut
import zennetro.tarotdivinations.started
import zennetro.tarotdivinations.spreads.ChakrasSpread
import zennetro.tarotdivinations.spreads.RelationshipSpread
import zennetro.tarotdivinations.spreads.freestyle.NewFreestyleActivity
import zennetro.tarotdivinations.spreads.personspread.PersonSpreadActivity
import zennetro.tarotdivinations.views
import java.io.File
import java.time.Duration

/** Reading journal, export/import, spread history, statistics. */
@RunWith(RobolectricTestRunner::class)
class ReadingJournalTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so every use asks SQLiteMain.getINSTANCE again rather than keeping the handle the
     * test started with.
     */
    private val db get() = SQLiteMain.getINSTANCE(context)

    @Before
    fun setUp() = runBlocking { CardsDataDatabase.copyDatabaseIfNeeded(context) }

    /**
     * Each call moves the main looper's clock forward by half a second.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /**
     * Polls up to 100 times with 500 ms of looper time and 100 ms of real sleep between tries. If
     * the check never passes it returns without failing, so the assertion that follows reports the
     * problem.
     */
    private fun waitFor(check: () -> Boolean) {
        for (i in 0 until 100) { idle(); if (check()) return; Thread.sleep(100) }
    }

    /**
     * Walks the tree depth first and collects the text of every TextView that carries the given
     * id; any other leaf adds nothing.
     */
    private fun texts(v: View, id: Int): List<String> = when {
        v.id == id && v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it), id) }
        else -> emptyList()
    }

    /**
     * measure(0, 0) passes UNSPECIFIED and the layout is 20000 px tall, so the list binds far more
     * rows than fit on screen and their titles can be read.
     */
    private fun shown(list: RecyclerView): List<String> {
        list.measure(0, 0); list.layout(0, 0, 1080, 20000)
        return texts(list, R.id.journeyItemTitle).also { list.requestLayout() } // back in its place on the next pass
    }

    /**
     * Searches only the rows that are attached at this moment; first() throws when none of them
     * carries the title.
     */
    private fun row(list: RecyclerView, title: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { title in texts(it, R.id.journeyItemTitle) }

    /**
     * By default the journal opens on every spread type.
     */
    private fun openJournal(intent: Intent = JournalActivity.getIntent(context, JournalSpreadType.ALL)): Pair<JournalActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(JournalActivity::class.java, intent).setup().get()
        return activity to activity.findViewById(R.id.jRecycler)
    }

    private fun chart(stats: Activity, id: Int): Map<String, Int> {
        // The chart's private data field is read through reflection, since the view offers it no
        // other way.
        val field = StatsChartView::class.java.getDeclaredField("data").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return (field.get(stats.findViewById(id)) as List<StatsChartModel>).associate { it.title to it.amount }
    }

    /**
     * A long press opens a list dialog; in these tests option 0 exports the record and option 1
     * deletes it.
     */
    private fun recordMenu(list: RecyclerView, title: String, item: Int) {
        row(list, title).performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, item, 0)
        idle()
    }

    @Test
    fun journalListsFindsFiltersEditsAndDeletesReadings() {
        // One record of each spread kind is saved, so the search has to tell two different stored
        // types apart.
        db.saveOneRune("Moon question", "calm", "img18")
        db.saveNornsSpreadJournal("Career path", null, listOf("img1", "img2", "img3"))
        val (activity, list) = openJournal()
        waitFor { shown(list).containsAll(listOf("Moon question", "Career path")) }
        assertTrue(shown(list).containsAll(listOf("Moon question", "Career path")))

        // Typing "moon" has to find "Moon question" even though the case differs.
        activity.findViewById<SearchView>(R.id.jSearchInput).setQuery("moon", false)
        waitFor { "Career path" !in shown(list) }
        // Other rows can carry the same title id, so only the two known titles are compared.
        assertEquals(listOf("Moon question"), shown(list).filter { it == "Moon question" || it == "Career path" })
        // The query is cleared before the date filter, so only the date decides what is listed
        // next.
        activity.findViewById<SearchView>(R.id.jSearchInput).setQuery("", false)

        // the date picker opens on today: both readings were saved today
        activity.findViewById<View>(R.id.jFilterButton).performClick()
        idle()
        // The date picker sits in a child fragment manager of one of the activity's fragments.
        val picker = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<com.google.android.material.datepicker.MaterialDatePicker<*>>().single()
        picker.requireDialog().findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        waitFor { shown(list).containsAll(listOf("Moon question", "Career path")) }
        assertTrue(shown(list).containsAll(listOf("Moon question", "Career path")))

        // open, edit the title
        row(list, "Moon question").performClick()
        idle()
        assertEquals("Moon question", activity.findViewById<TextView>(R.id.jRecordToolbarTitle).text.toString())
        activity.findViewById<View>(R.id.jEditButton).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.jNoteTitleInput).setText("Moon answer")
        dialog.findViewById<View>(R.id.jNoteSaveButton).performClick()
        // The title change is written by the app in the background, so the database is polled.
        waitFor { db.oneSavedSpreads.any { it.title == "Moon answer" } }
        assertTrue(db.oneSavedSpreads.any { it.title == "Moon answer" && it.interpretation == "calm" })

        // back to the list; long tap, delete
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { "Moon answer" in shown(list) }
        // Option 1 deletes the record.
        recordMenu(list, "Moon answer", 1)
        waitFor { "Moon answer" !in shown(list) }
        assertFalse(db.oneSavedSpreads.any { it.title == "Moon answer" })
    }

    @Test
    fun pickedJournalRecordLoadsIntoTheSpread() {
        db.saveOneRune("Sun question", null, "img19")
        val spread = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The Load menu item starts the journal for a result; the request it made is read from the
        // queue.
        shadowOf(spread).clickMenuItem(R.id.action_load)
        val request = shadowOf(spread).nextStartedActivityForResult
        // The journal is built from the spread's own request intent, so it opens in pick mode.
        val (journal, list) = openJournal(request.intent)
        // A calling activity is set so the journal's result is recorded for the spread.
        shadowOf(journal).setCallingActivity(ComponentName(context, MainActivity::class.java))
        waitFor { "Sun question" in shown(list) }
        row(list, "Sun question").performClick()
        // Tapping the record in pick mode returns it at once and closes the journal.
        assertTrue(journal.isFinishing)
        // Robolectric does not send results between activities it built separately, so the
        // journal's result is handed to the spread by hand.
        shadowOf(spread).receiveResult(request.intent, shadowOf(journal).resultCode, shadowOf(journal).resultIntent)
        idle()
        // The loaded card shows up as the picked record's tag on the spread's card view.
        assertEquals("img19", spread.findViewById<View>(R.id.imageRune).tag)
    }

    @Test
    fun exportedRecordImportsBackEqual() {
        db.saveNornsSpreadJournal("Trip plan", "go north", listOf("img4", "img80", "img6"))
        val (activity, list) = openJournal()
        waitFor { "Trip plan" in shown(list) }
        // Option 0 exports the record, and the file is shared through a chooser.
        recordMenu(list, "Trip plan", 0)
        var chooser: Intent? = null
        waitFor { shadowOf(activity).nextStartedActivity?.also { chooser = it } != null }
        val sent = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The exported file lies in cacheDir under the last segment of the shared Uri.
        val file = File(activity.cacheDir, uri.lastPathSegment!!)
        assertTrue(file.length() > 0)
        // A copy of the record is kept so the import can be compared with it after the original is
        // deleted.
        val before = db.threeSavedSpreads.single { it.title == "Trip plan" }
        recordMenu(list, "Trip plan", 1)
        waitFor { db.threeSavedSpreads.none { it.title == "Trip plan" } }

        activity.findViewById<View>(R.id.jAddMenuButton).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.importType).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.action)
        // The file's Uri is handed back as the result of the open-document request, standing for
        // the document the user would choose.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        waitFor { db.threeSavedSpreads.any { it.title == "Trip plan" } }
        val after = db.threeSavedSpreads.single { it.title == "Trip plan" }
        assertEquals(before.interpretation, after.interpretation)
        // Both the note text and the card data have to come back unchanged.
        assertEquals(before.data, after.data)
    }

    @Test
    fun historyLoadsADrawBackIntoItsSpread() {
        // A cached one-card draw gives the history one entry to load.
        db.saveOneRuneCached("img7")
        val spread = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Defined as a local function so the same load can be checked twice, the second time after
        // the spread has been cleared.
        fun loadFromHistory() {
            shadowOf(spread).clickMenuItem(R.id.history)
            val request = shadowOf(spread).nextStartedActivityForResult
            val history = Robolectric.buildActivity(NewHistoryActivity::class.java, request.intent).setup().get()
            val list = history.findViewById<RecyclerView>(R.id.hRecycler)
            waitFor { (list.adapter?.itemCount ?: 0) > 0 }
            // The history list is laid out by hand so its first row exists and can be clicked.
            list.measure(0, 0); list.layout(0, 0, 1080, 20000)
            // A click on the row opens a list dialog whose option 0 loads the draw back into the
            // spread.
            list.getChildAt(0).performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
            assertTrue(history.isFinishing)
            shadowOf(spread).receiveResult(request.intent, shadowOf(history).resultCode, shadowOf(history).resultIntent)
            idle()
            assertEquals("img7", spread.findViewById<View>(R.id.imageRune).tag)
        }
        loadFromHistory()
        // cleared, then loaded again: the card's save, share and AI buttons come back
        spread.findViewById<View>(R.id.buttonMain).performClick(); idle()
        loadFromHistory()
        // After the second load the save, share and AI buttons are shown again.
        listOf(R.id.saveButton, R.id.shareButton, R.id.interpretateButton).forEach { assertEquals(View.VISIBLE, spread.findViewById<View>(it).visibility) }
    }

    /** The counts of the draws; in charts that have a height, under the range the spinner names. */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun statsCountTheDrawsMade() {
        // The table is emptied so that only the draws written below are counted.
        db.writableDatabase.delete("statistic", null, null)
        // what every draw records: two major arcana (one reversed), and an upright cup drawn just after midnight
        listOf(5, 5 + 78).forEach { db.saveItemForStats(it) }
        // Today's local midnight with hours, minutes and seconds zeroed; adding 1000 ms dates the
        // cup draw one second into today.
        val midnight = java.util.Calendar.getInstance().apply { set(java.util.Calendar.HOUR_OF_DAY, 0); set(java.util.Calendar.MINUTE, 0); set(java.util.Calendar.SECOND, 0) }
        // Inserted straight into the table, so its date is exactly the one chosen above.
        db.writableDatabase.insert("statistic", null, android.content.ContentValues().apply { put("date", midnight.timeInMillis + 1000); put("card", 40) })
        val stats = Robolectric.buildActivity(StatsActivity::class.java).setup().get()
        fun chart(id: Int) = chart(stats, id)
        waitFor { chart(R.id.arcanaStatsChart).isNotEmpty() }
        // Cards 5 and 83 count as major arcana and card 40 counts as minor.
        assertEquals(mapOf(stats.getString(R.string.major_arcana) to 2, stats.getString(R.string.minor_arcana) to 1), chart(R.id.arcanaStatsChart))
        assertEquals(mapOf(stats.getString(R.string.upright) to 2, stats.getString(R.string.reversed) to 1), chart(R.id.upRevStatsChart))
        assertEquals(1, chart(R.id.suitsStatsChart)[stats.getString(R.string.cups_suit)])
        // Every chart has to have a height, because an empty-looking chart would still hold its
        // data.
        listOf(R.id.arcanaStatsChart, R.id.upRevStatsChart, R.id.suitsStatsChart).forEach { assertTrue(stats.findViewById<View>(it).height > 0) }
        // The spinner starts on Today, which is why the draw at one second past midnight is
        // included.
        assertEquals(stats.getString(R.string.today), stats.findViewById<TextView>(R.id.statsSpinner).text.toString())
        screenshot(stats.window.decorView, "stats")
    }

    @Test
    fun physicalReadingOfThreeChosenCardsIsSavedAndListed() {
        val readings = Robolectric.buildActivity(ReadingsActivity::class.java).setup().get()
        shadowOf(readings).clickMenuItem(1882)
        // The menu item starts the digitalize screen, which is built from the intent it queued.
        val activity = Robolectric.buildActivity(DigitalizeReadingActivity::class.java, shadowOf(readings).nextStartedActivity).setup().get()
        val canvas = activity.findViewById<ViewGroup>(R.id.msCreateContainer)
        // The 12-argument DragEvent.obtain is not public, so it is found through reflection.
        val obtain = DragEvent::class.java.methods.single { it.name == "obtain" && it.parameterCount == 12 }
        // callDragEventHandler is private; calling it sends the drop straight to the canvas
        // without a real drag.
        val handler = View::class.java.getDeclaredMethod("callDragEventHandler", DragEvent::class.java).apply { isAccessible = true }
        // the blank card dragged onto the canvas three times, then each card chosen from the deck
        listOf(3, 30, 60).forEachIndexed { i, card ->
            handler.invoke(canvas, obtain.invoke(null, DragEvent.ACTION_DROP, 100f + 250f * i, 300f, 0f, 0f, 0, null, null, null, null, null, false))
            // Each drop lands 250 px to the right of the previous one (x 100, 350, 600). The
            // newest child tagged "added" is the place that drop created.
            val place = (0 until canvas.childCount).map { canvas.getChildAt(it) }.filter { it.tag == "added" }.last()
            place.performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.msCreateCardMenuSet).performClick()
            val deck = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.editListRecycler)
            // Adapter positions count from zero, so card 3 sits at position 2; the deck is
            // scrolled and laid out so that holder exists.
            deck.scrollToPosition(card - 1); deck.measure(0, 0); deck.layout(0, 0, 1080, 1920)
            deck.findViewHolderForAdapterPosition(card - 1)!!.itemView.performClick()
            idle()
        }
        // Only children that carry a card under tagRune are counted.
        val chosen = (0 until canvas.childCount).mapNotNull { canvas.getChildAt(it).getTag(R.id.tagRune) as? Int }
        // Three different cards have to have been set, one per place.
        assertEquals(3, chosen.toSet().size)
        shadowOf(activity).clickMenuItem(R.id.create_action_save)
        val save = ShadowDialog.getLatestDialog()
        save.findViewById<EditText>(R.id.msInputQuestion).setText("Three chosen")
        save.findViewById<View>(R.id.msSaveSpreadButton).performClick()
        waitFor { activity.isFinishing }
        val saved = db.savedReadings.single { it.question == "Three chosen" }
        // Both lists are sorted because the saved order need not match the order on the canvas.
        assertEquals(chosen.sorted(), saved.cards.map { it.cardId }.sorted())

        val list = Robolectric.buildActivity(ReadingsActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.msMainRecycler)
        // Measuring and laying out inside the wait binds the rows again on every try.
        waitFor { list.measure(0, 0); list.layout(0, 0, 1080, 20000); "Three chosen" in texts(list, R.id.msItemTitle) }
        assertTrue("Three chosen" in texts(list, R.id.msItemTitle))
    }

    @Test
    fun historyFiltersByDayAndClearsAll() {
        db.saveOneRuneCached("img9")
        // The contract builds the same intent a spread would use to open the one-card history.
        val intent = PreHistoryContract().createIntent(context, NewHistorySpreadType.OneCard())
        val history = Robolectric.buildActivity(NewHistoryActivity::class.java, intent).setup().get()
        val list = history.findViewById<RecyclerView>(R.id.hRecycler)
        fun filter(i: Int) {
            history.findViewById<View>(R.id.hHistoryFilterButton).performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, i, 0)
        }
        waitFor { list.adapter!!.itemCount > 0 }
        filter(1) // yesterday
        waitFor { list.adapter!!.itemCount == 0 }
        assertEquals(0, list.adapter!!.itemCount)
        filter(0) // today
        waitFor { list.adapter!!.itemCount > 0 }
        assertTrue(list.adapter!!.itemCount > 0)
        // The clear-all button asks for confirmation; its positive button deletes every entry.
        history.findViewById<View>(R.id.hFilterButton).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { list.adapter!!.itemCount == 0 }
        assertEquals(0, list.adapter!!.itemCount)
    }

    /** Far west and far east of UTC, and where the locale writes digits of its own, the day picked (or preselected and confirmed) lists that day's readings and draws. */
    @Test
    fun dateFiltersListThePickedDayInEveryZone() {
        val zone = java.util.TimeZone.getDefault()
        val locale = java.util.Locale.getDefault()
        // The two zones test both sides of UTC, and GMT with Arabic tests a locale that writes
        // digits of its own.
        for ((id, zoneLocale) in listOf("GMT-12:00" to locale, "GMT+14:00" to locale, "GMT" to java.util.Locale("ar"))) try {
            java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(id))
            java.util.Locale.setDefault(zoneLocale)
            db.closeDatabase() // reopened as by an app started in this zone
            // The tables are emptied in each pass, so the counts below cover only this pass's
            // data.
            db.writableDatabase.delete("OneRune", null, null)
            db.writableDatabase.delete("OneRune_cache", null, null)
            db.writableDatabase.delete("statistic", null, null)
            db.saveOneRune("Today's question", null, "img11")
            db.saveOneRuneCached("img12")
            // draws of today (a major arcana) and of yesterday (a minor one)
            db.saveItemForStats(5)
            // The minor card is dated 24 hours back, which puts it on the previous local day.
            db.writableDatabase.insert("statistic", null, android.content.ContentValues().apply { put("date", System.currentTimeMillis() - 86_400_000); put("card", 40) })
            // a tapped day comes from the calendar as its midnight in UTC; with none, the preselected day is confirmed
            fun pickDay(fm: androidx.fragment.app.FragmentManager, daysAgo: Int?) {
                // The looper is idled first so the picker the tap opened is attached before it is
                // searched for.
                idle()
                // The picker may be a direct fragment or a child one; last() takes the one opened
                // most recently.
                val picker = (fm.fragments + fm.fragments.flatMap { it.childFragmentManager.fragments })
                    .filterIsInstance<com.google.android.material.datepicker.MaterialDatePicker<*>>().last()
                if (daysAgo != null) {
                    // The local date daysAgo days back, in the current default zone.
                    val day = java.util.Calendar.getInstance().apply { add(java.util.Calendar.DAY_OF_YEAR, -daysAgo) }
                    val utc = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC")).apply {
                        // clear() zeroes every field including the milliseconds, so timeInMillis
                        // is exactly that date's midnight in UTC.
                        clear(); set(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH), day.get(java.util.Calendar.DAY_OF_MONTH))
                    }
                    (com.google.android.material.datepicker.MaterialDatePicker::class.java.getDeclaredField("dateSelector").apply { isAccessible = true }
                        .get(picker) as com.google.android.material.datepicker.DateSelector<*>).select(utc.timeInMillis)
                }
                // Confirming with no day picked keeps the picker's preselected day.
                tap(picker.requireDialog().findViewById(com.google.android.material.R.id.confirm_button))
            }
            val (journal, list) = openJournal()
            waitFor { "Today's question" in shown(list) }
            tap(journal.findViewById(R.id.jFilterButton))
            // Yesterday has no journal record, so today's question must disappear from the list.
            pickDay(journal.supportFragmentManager, 1)
            waitFor { "Today's question" !in shown(list) }
            tap(journal.findViewById(R.id.jFilterButton))
            pickDay(journal.supportFragmentManager, 0)
            waitFor { "Today's question" in shown(list) }
            assertTrue(id, "Today's question" in shown(list))

            val history = Robolectric.buildActivity(NewHistoryActivity::class.java, PreHistoryContract().createIntent(context, NewHistorySpreadType.OneCard())).setup().get()
            val rows = history.findViewById<RecyclerView>(R.id.hRecycler)
            fun filter(i: Int) {
                tap(history.findViewById(R.id.hHistoryFilterButton))
                (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, i, 0)
            }
            // Option 1 is yesterday, which has no cached draw.
            filter(1) // yesterday
            waitFor { rows.adapter!!.itemCount == 0 }
            // Option 2 opens a date picker, and its preselected day is confirmed.
            filter(2)
            pickDay(history.supportFragmentManager, null)
            waitFor { rows.adapter!!.itemCount > 0 }
            // Exactly the one cached draw of today is listed.
            assertEquals(id, 1, rows.adapter!!.itemCount)

            val stats = Robolectric.buildActivity(StatsActivity::class.java).setup().get()
            // Spinner option 5 opens a date picker for the chart range.
            tap(stats.findViewById(R.id.statsSpinner))
            (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 5, 0)
            pickDay(stats.supportFragmentManager, null)
            waitFor { chart(stats, R.id.arcanaStatsChart).isNotEmpty() }
            // Today's range holds the major card only; yesterday's minor card has to count 0.
            assertEquals(id, listOf(1, 0), listOf(R.string.major_arcana, R.string.minor_arcana).map { chart(stats, R.id.arcanaStatsChart)[stats.getString(it)] })
        } finally {
            // The zone and locale are restored and the database closed, so the next pass or test
            // reopens it under the settings in force.
            java.util.TimeZone.setDefault(zone)
            java.util.Locale.setDefault(locale)
            db.closeDatabase()
        }
    }

    @Test
    fun unreadableImportFileIsReported() {
        val (activity, _) = openJournal()
        // The text is not valid Base64, so reading the file must fail.
        val file = File(activity.cacheDir, "bad.td.ocr").apply { writeText("not base64 %%%") }
        activity.findViewById<View>(R.id.jAddMenuButton).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.importType).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // The wait ends on the first toast, and the assertion then checks that it is the import
        // error.
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.ie_error_import_failed), ShadowToast.getTextOfLatestToast())
    }

    /** From the launcher, the Reading tab of each kind of reading shows every card whole, where it was laid; cards, AI and Share answer a tap at their place; the Note tab still edits the note. */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun readingTabShowsEveryCardWholeWhereItWasLaid() {
        appStart()
        SharedHelper.setDisableCardsPicker(context, true)
        SharedHelper.setLayoutStyleDialogShowed(context)
        // The note dialog is the last DialogFragment of the given activity.
        fun noteSave(a: FragmentActivity, title: String) {
            val dialog = a.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog!!
            dialog.findViewById<EditText>(R.id.jNoteTitleInput).setText(title)
            tap(dialog.findViewById(R.id.jNoteSaveButton)); idle()
        }
        // The positions of the board's children that carry a card, in child order, for later
        // comparison with the Reading tab.
        fun laid(board: ViewGroup) = board.children.filter { it.getTag(R.id.tagRune) != null }.map { it.x to it.y }.toList()
        db.saveOneRune("One card", "A calm day", "img18")
        db.saveNornsSpreadJournal("Three cards", null, listOf("img1", "img80", "img3"))
        // Each of the three spreads is drawn and saved under its own title; the person spread
        // draws with personButtonGuess instead of buttonMain.
        for ((cls, title) in listOf(RelationshipSpread::class.java to "Relationship", PersonSpreadActivity::class.java to "Person", ChakrasSpread::class.java to "Chakras")) {
            val spread = Robolectric.buildActivity(cls).setup().get()
            tap(spread.findViewById(if (cls == PersonSpreadActivity::class.java) R.id.personButtonGuess else R.id.buttonMain)); idle()
            shadowOf(spread).clickMenuItem(R.id.action_save); idle()
            // The chakras spread saves through a plain dialog, while the others use the note
            // dialog.
            if (cls != ChakrasSpread::class.java) noteSave(spread, title) else {
                ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.dialogSaveInput).setText(title)
                tap(ShadowDialog.getLatestDialog().findViewById(R.id.ssSave)); idle()
            }
        }
        // freestyle cards laid high, middle and low on the table
        val freestyle = Robolectric.buildActivity(NewFreestyleActivity::class.java).setup().get().also { idle() }
        val table = freestyle.binding.fsRunesContainer
        // Each card is dragged in and dropped at 15, 50 and 85 percent of the table's width and
        // height.
        for (at in listOf(0.15f, 0.5f, 0.85f)) {
            table.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_STARTED).build())
            table.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).setX(table.width * at).setY(table.height * at).build())
            idle()
        }
        // The positions on the table are recorded before saving, and the Reading tab must show the
        // cards at the same places.
        val laidOut = mutableMapOf("Freestyle" to laid(table))
        shadowOf(freestyle).clickMenuItem(R.id.action_save); idle()
        noteSave(freestyle, "Freestyle")
        // an own spread with a place high and one low, read from the designer, then as a template
        db.saveMySpread(MySpreadModel(null, "High and low", null, listOf(MySpreadPlaceItem(null, -1, "Sky", 100f, 30f, 0), MySpreadPlaceItem(null, -1, "Roots", 700f, 1150f, 0))))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        OtherSpreadsActivity.openForCategory(host, CategoryType.SPREAD_DESIGNER)
        val designer = started(OtherSpreadsActivity::class.java, host)
        // The row is looked up again on every call, since the list can rebind its views between
        // uses.
        fun row() = designer.findViewById<RecyclerView>(R.id.msMainRecycler).children.first { it.findViewById<TextView>(R.id.msItemTitle).text == "High and low" }
        tap(row()); idle()
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.startReadingButton)); idle()
        val show = started(ShowSpreadActivity::class.java, designer)
        waitFor { show.binding.msShowContainer.childCount > 0 }
        show.binding.msShowButton.performClick()
        // The spread counts as filled once every place holds a card, so the positions recorded
        // next are final.
        waitFor { show.isSpreadFilled }
        laidOut["High and low"] = laid(show.binding.msShowContainer)
        tap(show.binding.saveButton); idle()
        noteSave(show, "High and low")
        row().performLongClick(); idle()
        // The template entry of the popup opens the digitalize screen prefilled with the spread's
        // places.
        tap(popupItems().single { it.text == context.getString(R.string.template_for_reading) }); idle()
        val template = started(DigitalizeReadingActivity::class.java, designer).also { idle() }
        val places = template.binding.msCreateContainer.children.filter { it.tag == "added" }.toList()
        places.forEachIndexed { i, place ->
            tap(place)
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.msCreateCardMenuSet))
            // Each place gets the card at adapter position i + 5, one per place.
            tap(ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.editListRecycler).findViewHolderForAdapterPosition(i + 5)!!.itemView); idle()
        }
        laidOut["Roots and sky"] = places.map { it.x to it.y }
        tap(barItem(template, R.id.create_action_save)); idle()
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.msInputQuestion).setText("Roots and sky")
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.msSaveSpreadButton)); idle()

        // launcher → Spreads tab → Readings journal
        val home = launcher()
        val tab = home.findViewById<RecyclerView>(R.id.recycler)
        // Scrolls the tab item by item until the Readings journal entry is bound; firstNotNullOf
        // throws if no position shows it.
        tap((0 until tab.adapter!!.itemCount).firstNotNullOf { tab.scrollToPosition(it); idle(); views(tab).firstOrNull { v -> (v as? TextView)?.text == context.getString(R.string.readings_journal) } })
        val journal = started(JournalActivity::class.java, home)
        // The window's full bounds; every card has to fit inside it.
        val window = Rect(0, 0, journal.window.decorView.width, journal.window.decorView.height)
        fun where(v: View) = Rect().also { v.getGlobalVisibleRect(it) }
        // The number of cards each saved reading must show on its Reading tab.
        val counts = mapOf("One card" to 1, "Three cards" to 3, "Relationship" to 10, "Person" to 13, "Chakras" to 7, "Freestyle" to 3, "High and low" to 2, "Roots and sky" to 2)
        for ((title, count) in counts) {
            var row: View? = null
            waitFor { row = views(journal.findViewById(R.id.jRecycler)).firstOrNull { (it as? TextView)?.text == title }; row != null }
            tap(row!!); idle()
            // Tab 1 is the Reading tab.
            tap(journal.findViewById<TabLayout>(R.id.jRecordTabs).getTabAt(1)!!.view); idle()
            val page = views(journal.findViewById(R.id.jRecordPager)).filter { it.isShown }
            // Cards are the clickable ImageViews on the page other than the AI and share buttons.
            val cards = page.filter { it is ImageView && it.hasOnClickListeners() && it.id != R.id.jButtonAI && it.id != R.id.jShareButton }
            assertEquals(title, count, cards.size)
            // Only the readings whose positions were recorded above are compared place by place.
            laidOut[title]?.let { assertEquals(title, it, cards.map { c -> c.x to c.y }) }
            screenshotAsLaidOut(journal.window.decorView, "journal_reading_${title.replace(' ', '_')}")
            // A visible rectangle as large as the card and inside the window means no part of the
            // card is cut off.
            cards.forEach { card ->
                // whole on screen, and it answers a tap at its middle
                assertTrue("$title: ${where(card)}", card.width > 0 && where(card).width() >= card.width && where(card).height() >= card.height && window.contains(where(card)))
                tap(card); idle()
                // A tapped card opens either a flow description or a card description screen.
                val opened = shadowOf(journal).nextStartedActivity
                assertTrue(title, opened.component!!.className in listOf(FlowDescActivity::class.java.name, CardDescriptionScreen::class.java.name))
            }
            tap(page.single { it.id == R.id.jButtonAI }); idle()
            waitFor { journal.supportFragmentManager.fragments.any { it is DialogFragment } }
            assertTrue(title, journal.supportFragmentManager.fragments.any { it is DialogFragment })
            // The AI dialog is dismissed so it does not cover the share button tapped next.
            journal.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismissNow() }
            tap(page.single { it.id == R.id.jShareButton }); idle()
            var chooser: Intent? = null
            waitFor { shadowOf(journal).nextStartedActivity?.also { chooser = it } != null }
            assertEquals(title, Intent.ACTION_CHOOSER, chooser!!.action)
            // Only the one-card reading was saved with a note, so only there is the Note tab's
            // editing checked.
            if (title == "One card") {
                tap(journal.findViewById<TabLayout>(R.id.jRecordTabs).getTabAt(0)!!.view); idle()
                assertEquals("A calm day", journal.findViewById<TextView>(R.id.jRecordDescNote).text.toString())
                tap(journal.findViewById(R.id.jEditButton)); idle()
                ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.jNoteDescriptionInput).setText("A bright day")
                tap(ShadowDialog.getLatestDialog().findViewById(R.id.jNoteSaveButton))
                waitFor { db.oneSavedSpreads.any { it.title == "One card" && it.interpretation == "A bright day" } }
                assertTrue(db.oneSavedSpreads.any { it.title == "One card" && it.interpretation == "A bright day" })
            }
            // Back returns to the journal list so the next title can be opened.
            journal.onBackPressedDispatcher.onBackPressed(); idle()
        }
    }
}
