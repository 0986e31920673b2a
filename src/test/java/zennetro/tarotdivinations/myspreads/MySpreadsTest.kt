/*
 * Robolectric tests drive the spread screens end to end: the category list, the spread designer,
 * the show screen, the template screen and the journal. Each test taps views, dialogs and popup
 * menus as a user would, then checks the result in the database through SQLiteMain or in the view
 * tags. Saving, loading and drawing finish after posted or background work, so every action is
 * followed by idle, which advances the main looper, or by waitFor, which polls until a value
 * appears. Flags set through SharedHelper before a screen opens skip the card picker and the
 * layout style question, so one click draws the cards at random.
 */
package zennetro.tarotdivinations.myspreads

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.DragEvent
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.DragEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import zennetro.tarotdivination.core.database.SQLiteMain
import zennetro.tarotdivination.core.database.models.MSCardArcanaType
import zennetro.tarotdivination.core.database.models.journal.MySpreadModel
import zennetro.tarotdivination.core.database.models.journal.MySpreadPlaceItem
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.cardselect.CardSelectDialog
import zennetro.tarotdivinations.flow.FlowDescActivity
import zennetro.tarotdivinations.helpers.SharedHelper
import zennetro.tarotdivinations.journal.model.JournalEditModel
import zennetro.tarotdivinations.myspreadhistory.repository.MSHistoryRepository
import zennetro.tarotdivinations.myspreads.create.CreateSpreadActivity
import zennetro.tarotdivinations.myspreads.main.CategoryType
import zennetro.tarotdivinations.myspreads.main.OtherSpreadsActivity
import zennetro.tarotdivinations.myspreads.main.repository.PredefinedDatabase
import zennetro.tarotdivinations.myspreads.show.ShowSpreadActivity
import zennetro.tarotdivinations.myspreads.show.ShowSpreadVM
import zennetro.tarotdivinations.newyear.data.NewYearSpreadData
import zennetro.tarotdivinations.savereading.save.DigitalizeReadingActivity
import zennetro.tarotdivinations.start.activity.StartScreenActivity
import zennetro.tarotdivinations.utils.toListMySpreadsResult
import zennetro.tarotdivinations.screenshot
import zennetro.tarotdivinations.started
import zennetro.tarotdivinations.screenshotAsLaidOut
import zennetro.tarotdivinations.appStart
import zennetro.tarotdivinations.barItem
import zennetro.tarotdivinations.tap
import zennetro.tarotdivinations.popupItems
import zennetro.tarotdivinations.views
import zennetro.tarotdivinations.journal.JournalActivity
import zennetro.tarotdivinations.journal.model.JournalSpreadType
import java.io.File
import java.time.Duration

/** More spreads: categories, laying out, designing, exporting and importing own spreads. */
@RunWith(RobolectricTestRunner::class)
class MySpreadsTest {
    /**
     * The test Application; screens, preferences and string lookups in a test all use it, so
     * values a test writes are the ones the screens read.
     */
    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * A plain Activity that setup takes through create, start and resume; it only launches
     * screens, so the intents they start from it can be read back with shadowOf. JUnit makes a new
     * test instance per test, so each test builds its own host the first time it is used.
     */
    private val host by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }
    /**
     * A getter rather than a stored value, so each use asks SQLiteMain for its instance with the
     * current context.
     */
    private val db get() = SQLiteMain.getINSTANCE(context)

    /** The shared AndroidViewModel factory would keep the first test's Application (one per process on a device). */
    @Before
    fun freshViewModelFactory() = ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").run { isAccessible = true; set(null, null) }

    /**
     * Advances the paused main looper by ms of clock time and runs every posted task and delayed
     * message that falls due; with the 300 ms default, short delays and posted callbacks finish.
     * Work on other threads is not driven by it.
     */
    private fun idle(ms: Long = 300) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Polls up to 100 times: each round advances the looper 50 ms and returns the first non-null
     * value, then sleeps 30 ms of real time so background threads can progress. The worst case is
     * about 5 s of looper time and 3 s of real time, then AssertionError. Callers turn false or
     * zero into null with takeIf so that those values mean keep waiting.
     */
    private fun <T : Any> waitFor(get: () -> T?): T {
        repeat(100) { idle(50); get()?.let { return it }; Thread.sleep(30) }
        throw AssertionError("timed out")
    }

    /**
     * Searches only the most recently shown dialog, so an id from an earlier dialog is not found
     * once a newer one is shown.
     */
    private fun dialogView(id: Int): View = ShadowDialog.getLatestDialog().findViewById(id)

    /**
     * Starts the category screen in designer mode from the host; each call starts a new
     * OtherSpreadsActivity.
     */
    private fun openDesigner(): OtherSpreadsActivity {
        OtherSpreadsActivity.openForCategory(host, CategoryType.SPREAD_DESIGNER)
        return started(OtherSpreadsActivity::class.java, host)
    }

    /**
     * Searches only the children the RecyclerView has attached, so the row must be on screen;
     * first throws NoSuchElementException when no title matches.
     */
    private fun row(a: Activity, title: String): View {
        val list = a.findViewById<RecyclerView>(R.id.msMainRecycler)
        return list.children.first { it.findViewById<TextView>(R.id.msItemTitle).text == title }
    }

    /**
     * Finds the item whose title equals the string resource and calls the menu's click listener
     * directly, because the shadow popup is never drawn; idle then lets the chosen action run.
     */
    private fun popupChoose(text: Int) {
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        val item = (0 until popup.menu.size()).map { popup.menu.getItem(it) }.first { it.title == context.getString(text) }
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(item)
        idle()
    }

    /**
     * Clicks the create spread option item, optionally screenshots the type dialog under the given
     * name, then taps the view with the given id in that dialog, such as manual design or import.
     */
    private fun chooseCreateType(designer: Activity, type: Int, shot: String? = null) {
        val menu = shadowOf(designer).optionsMenu
        val create = (0 until menu.size()).map { menu.getItem(it) }.first { it.title == context.getString(R.string.create_spread) }
        shadowOf(designer).clickMenuItem(create.itemId)
        idle()
        shot?.let { screenshot(ShadowDialog.getLatestDialog().window!!.decorView, it) }
        tap(dialogView(type))
        idle()
    }

    /**
     * First waits until places are put on the board, then presses the show button and waits until
     * the activity reports the spread as filled. Only ImageView children are the places; they come
     * back in container order.
     */
    private fun drawAtRandom(show: ShowSpreadActivity): List<ImageView> {
        waitFor { show.binding.msShowContainer.childCount.takeIf { it > 0 } }
        show.binding.msShowButton.performClick()
        waitFor { show.isSpreadFilled.takeIf { it } }
        return show.binding.msShowContainer.children.filterIsInstance<ImageView>().toList()
    }

    @Test
    fun categoryFromTheSpreadsTabListsItsSpreads() {
        val start = Robolectric.buildActivity(StartScreenActivity::class.java).setup().get()
        // Waits until the tab's list has rows. The loop below scrolls one position at a time,
        // because only attached children can be searched and the General row may lie off screen.
        // firstNotNullOf stops at the first scroll that brings the row in and throws if none does.
        val tab = waitFor { start.findViewById<RecyclerView>(R.id.recycler)?.takeIf { it.childCount > 0 } }
        val general = context.getString(R.string.cat_general_title)
        (0 until tab.adapter!!.itemCount).firstNotNullOf { position ->
            tab.scrollToPosition(position); idle(50)
            tab.children.firstOrNull { it.findViewById<TextView>(R.id.title)?.text == general }
        }.performClick()
        // The click starts the category screen, whose catRV list must hold at least one spread.
        val category = started(OtherSpreadsActivity::class.java, start)
        val list = category.findViewById<RecyclerView>(R.id.catRV)
        assertTrue(list.adapter!!.itemCount > 0)
    }

    @Test
    fun spreadIsLaidOutWithRandomCardsSavedAndLoadedBack() {
        // getTableData hands its rows to a callback; the idle below lets that callback run before
        // spreads is read, or the list would still be empty.
        var spreads: List<MySpreadModel> = emptyList()
        PredefinedDatabase.getInstance(context).getTableData(context, CategoryType.GENERAL) {
            spreads = it.map { pre -> pre.spread }
        }
        idle()
        // A predefined spread with an id, which history and journal records need, and with 2 to 10
        // places.
        val spread = spreads.first { it._id != null && it.items.size in 2..10 }

        // random draw without the picker and without the layout style question
        SharedHelper.setDisableCardsPicker(context, true)
        // With the picker disabled and the layout style question marked as shown, pressing the
        // show button draws at random without any dialog.
        SharedHelper.setLayoutStyleDialogShowed(context)
        ShowSpreadActivity.launch(host, spread)
        val activity = started(ShowSpreadActivity::class.java, host)
        val places = drawAtRandom(activity)
        // Places with additionalFor set are clarifying ones that the draw does not fill, so only
        // places without it are counted.
        assertEquals(spread.items.count { it.additionalFor == null }, places.size)
        // tagRune on each place holds the image name of the card drawn into it.
        assertTrue(places.all { it.getTag(R.id.tagRune) != null })
        assertTrue(activity.isSpreadFilled)

        // the filled spread went to its history
        val history = waitFor { runBlocking { MSHistoryRepository(context).getMySpreadHistoryItems(spread._id!!) }.takeIf { it.isNotEmpty() } }
        // History is written off the main thread, so the query is retried inside waitFor until a
        // row exists; one filled spread gives exactly one entry.
        assertEquals(1, history.size)

        // saved to the journal and loaded back card by card
        val items = places.toListMySpreadsResult(spread._id!!)
        // With the activity as owner, the provider returns the ShowSpreadVM instance from the
        // activity's own store, the one the screen itself uses.
        val vm = ViewModelProvider(activity)[ShowSpreadVM::class.java]
        // saveSpread suspends, so it runs in runBlocking, and it returns true when the reading is
        // stored.
        assertTrue(runBlocking { vm.saveSpread(spread._id!!, JournalEditModel("A reading", null), items) })
        val record = db.getMySpreadsResults(spread._id!!).first()
        val loaded = vm.getSavedSpreadItems(record.id)
        // Loaded items carry a numeric resultImageId; prefixing "img" rebuilds the tag form, so
        // cards and their order compare one to one.
        assertEquals(places.map { it.getTag(R.id.tagRune) }, loaded.map { "img${it.resultImageId}" })
    }

    /** Cards picked by hand leave the deck, so no clarifying card repeats one (22 cards: 10 laid, 10 clarifying). */
    @Test
    fun clarifyingCardsRepeatNoHandPickedCard() {
        var spread: MySpreadModel? = null
        // first throws if the General category has no spread with this title.
        PredefinedDatabase.getInstance(context).getTableData(context, CategoryType.GENERAL) { spread = it.first { pre -> pre.spread.title == "Celtic Cross" }.spread }
        idle()
        SharedHelper.setLayoutStyleDialogShowed(context)
        SharedHelper.setAdditionalCardDescriptionShowed(context)
        // With only major arcana the deck is small, so a repeat would be likely if picked cards
        // stayed in it.
        SharedHelper(context).setOnlyMajorArcana(true)
        ShowSpreadActivity.launch(host, spread!!)
        val show = started(ShowSpreadActivity::class.java, host)
        waitFor { show.binding.msShowContainer.childCount.takeIf { it > 0 } }
        // Because the picker is not disabled here, the show button opens CardSelectDialog;
        // single() requires exactly one to be attached.
        show.binding.msShowButton.performClick(); idle()
        val deck = show.supportFragmentManager.fragments.filterIsInstance<CardSelectDialog>().single().requireView().findViewById<RecyclerView>(R.id.csRecycler)
        repeat(10) {
            // The deck list has no size of its own in the test, so it is measured and laid out
            // into a 1080 by 20000 box, enough to bind holders for the positions used. This is
            // redone each round because every pick can change the list.
            deck.measure(0, 0); deck.layout(0, 0, 1080, 20000)
            // Taps the card at position it of the list as it stands after the earlier picks.
            deck.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<ImageView>(R.id.cardImageView).performClick(); idle()
        }
        // Returns only once every place carries a card tag.
        val places = waitFor { show.binding.msShowContainer.children.filterIsInstance<ImageView>().toList().takeIf { it.all { p -> p.getTag(R.id.tagRune) != null } } }
        // Long pressing a filled place shows a popup window; clicking its container adds a
        // clarifying card, which the check below looks for in msAdditionalContainer.
        places.forEach {
            it.performLongClick()
            shadowOf(context).latestPopupWindow.contentView.findViewById<View>(R.id.container).performClick(); idle()
        }
        // Tags such as "img81" become 81, and ids above 78 are reduced by 78, so 81 becomes 3 and
        // counts as the same card as "img3".
        val cards = (places + show.binding.msAdditionalContainer.children).map { (it.getTag(R.id.tagRune) as String).removePrefix("img").toInt().let { id -> if (id > 78) id - 78 else id } }
        assertEquals(20, cards.size)
        // The list itself is the failure message, so a failure shows which ids repeat.
        assertEquals(cards.toString(), 20, cards.toSet().size)
    }

    /** The New Year row of the spreads tab lays out its spread; a card opens at its place; the reading is saved. */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) @Config(qualifiers = "w411dp-h891dp-xhdpi")
    fun newYearSpreadIsLaidOutFromItsRowOpenedAndSaved() {
        SharedHelper.setDisableCardsPicker(context, true)
        SharedHelper.setLayoutStyleDialogShowed(context)
        // Registers androidx startup's InitializationProvider under the app's authority, so its
        // onCreate runs the app's initializers before the home screen is built.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "zennetro.tarotdivinations.androidx-startup")
        val home = Robolectric.buildActivity(StartScreenActivity::class.java).setup().get()
        val tab = waitFor { home.findViewById<RecyclerView>(R.id.recycler)?.takeIf { it.childCount > 0 } }
        // Only attached rows are searched here, so the New Year row must show without scrolling.
        tab.children.first { it.findViewById<TextView>(R.id.title)?.text == context.getString(R.string.new_year_spread) }.performClick()
        val show = started(ShowSpreadActivity::class.java, home)
        val places = drawAtRandom(show)
        assertEquals(NewYearSpreadData.getNewYearSpread().items.size, places.size)
        // The set of tags is as large as the list only when no card was drawn twice.
        assertEquals(places.size, places.map { it.getTag(R.id.tagRune) }.toSet().size)
        screenshotAsLaidOut(show.window.decorView, "new_year_spread")

        // Tapping the fourth filled place starts FlowDescActivity; nextStartedActivity takes that
        // intent off the queue.
        places[3].performClick(); idle()
        val flow = shadowOf(show).nextStartedActivity
        assertEquals(FlowDescActivity::class.java.name, flow.component!!.className)
        @Suppress("UNCHECKED_CAST") val list = flow.getSerializableExtra("list") as List<zennetro.tarotdivinations.flow.FlowDescModel>
        // The "position" extra indexes the "list" extra; if it were missing, the -1 default would
        // make list[-1] throw.
        assertEquals(places[3].getTag(R.id.tagRune), list[flow.getIntExtra("position", -1)].runeImageName)

        tap(show.binding.saveButton); idle()
        // Save opens a DialogFragment for the journal note; the last one attached is that dialog.
        val dialog = show.supportFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().last().dialog!!
        dialog.findViewById<EditText>(R.id.jNoteTitleInput).setText("My year")
        dialog.findViewById<View>(R.id.jNoteSaveButton).performClick()
        // NY_SPREAD_ID is the spread id under which this reading is stored, so the record is
        // looked up by it.
        val record = waitFor { db.getMySpreadsResults(NewYearSpreadData.NY_SPREAD_ID).firstOrNull() }
        assertEquals(places.map { it.getTag(R.id.tagRune) }, show.vm.getSavedSpreadItems(record.id).map { "img${it.resultImageId}" })
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun ownSpreadOfThreePositionsIsDesignedListedAndLaidOut() {
        val designer = openDesigner()
        // A screenshot name is passed, so the create type dialog is captured before the manual
        // type is chosen.
        chooseCreateType(designer, R.id.manualGenerationType, "create_spread_type")
        val create = started(CreateSpreadActivity::class.java, designer)
        // the button that turns a card shows the rotate picture
        assertEquals(R.drawable.ic_rotate, shadowOf(create.binding.msCreateRotate.drawable).createdFromResId)
        val board = create.binding.msCreateContainer
        // Robolectric runs no real drag and drop, so synthetic DragEvents are built and sent
        // straight to the board.
        fun drag(action: Int, x: Float = 0f, y: Float = 0f) =
            board.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setX(x).setY(y).build())
        for (i in 0..2) {
            // Pressing the blank card starts a drag from it; the board then gets start, a drop at
            // x 80, 170 and 260 (80 + 90 × i) with y 100, and end.
            create.binding.msCreateBlank.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
            drag(DragEvent.ACTION_DRAG_STARTED)
            drag(DragEvent.ACTION_DROP, 80f + 90f * i, 100f)
            drag(DragEvent.ACTION_DRAG_ENDED)
            idle()
            // The test relies on the board adding children in drop order, so child i is the place
            // just dropped; its menu's title entry, text field and save name it.
            board.getChildAt(i).performClick()
            dialogView(R.id.msCreateCardMenuTitle).performClick()
            (dialogView(R.id.titleInput) as EditText).setText("Position ${i + 1}")
            dialogView(R.id.buttonSave).performClick()
        }
        screenshot(create.window.decorView, "create_spread")
        // Saving from the options menu opens the title dialog.
        shadowOf(create).clickMenuItem(R.id.create_action_save)
        (dialogView(R.id.msInputSpreadTitle) as EditText).setText("My three")
        dialogView(R.id.msSaveSpreadButton).performClick()
        // The spread is stored off the main thread, so the query is polled; places keep the order
        // in which they were named.
        val saved = waitFor { db.getSavedSpreads().firstOrNull { it.title == "My three" } }
        assertEquals(listOf("Position 1", "Position 2", "Position 3"), saved.items.map { it.title })
        // A successful save finishes the designer screen.
        assertTrue(create.isFinishing)

        // listed among my spreads; tapping it asks for the question, then lays it out
        SharedHelper.setDisableCardsPicker(context, true)
        SharedHelper.setLayoutStyleDialogShowed(context)
        // A new designer screen is opened so the list holds the newly saved spread.
        val list = openDesigner()
        row(list, "My three").performClick()
        idle()
        // Tapping the row opens a question dialog; its start button launches the reading.
        dialogView(R.id.startReadingButton).performClick()
        idle()
        val places = drawAtRandom(started(ShowSpreadActivity::class.java, list))
        assertEquals(3, places.size)
        assertTrue(places.all { it.getTag(R.id.tagRune) != null })
    }

    @Test
    fun ownSpreadIsExportedDeletedAndImportedBackEqual() {
        // Stored straight into the database with three places whose fourth to sixth arguments
        // differ per place (40, 80, 120; 60; 45, 90, 135), so the round trip must keep each value.
        db.saveMySpread(MySpreadModel(null, "Exported", "Three places", (1..3).map {
            MySpreadPlaceItem(null, -1, "Place $it", 40f * it, 60f, 45 * it, arcanaType = MSCardArcanaType.MAJOR, subtitle = "Sub $it")
        }))
        // The stored copy, with ids filled in, is kept to compare with the imported one.
        val original = db.getSavedSpreads().first { it.title == "Exported" }
        val designer = openDesigner()

        row(designer, "Exported").performLongClick()
        popupChoose(R.string.share_menu)
        // Share starts an ACTION_SEND intent carrying the spread file as EXTRA_STREAM; its uri is
        // kept for the import below.
        val share = shadowOf(designer).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The uri is the failure message, so a wrong file name is shown.
        assertTrue(uri.toString(), uri.lastPathSegment!!.endsWith("_spread.tds"))

        // The popup closed after sharing, so the row is long pressed again to open the menu.
        row(designer, "Exported").performLongClick()
        popupChoose(R.string.delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(db.getSavedSpreads().none { it.title == "Exported" })

        // The import type starts a content picker; receiveResult hands back the shared uri as if
        // the user had picked that file.
        chooseCreateType(designer, R.id.importGenerationType)
        val pick = shadowOf(designer).nextStartedActivity
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        shadowOf(designer).receiveResult(pick, Activity.RESULT_OK, Intent().setData(uri))
        idle()
        val imported = db.getSavedSpreads().single { it.title == "Exported" }
        // Ids, the preview path and each place's toSpreadId are set anew when the spread is stored
        // again, so they are zeroed or nulled and only the remaining fields are compared.
        fun same(m: MySpreadModel) = m.copy(_id = 0, previewPath = null, items = m.items.map { it.copy(_id = 0, toSpreadId = 0) })
        assertEquals(same(original), same(imported))
        // The designer list shows the imported spread without being reopened.
        assertTrue(designer.findViewById<RecyclerView>(R.id.msMainRecycler).children.any { it.findViewById<TextView>(R.id.msItemTitle).text == "Exported" })
    }

    @Test
    fun editUpdatesInPlaceWhileAnEmptyBoardAndABadFileAreRefused() {
        // an edited spread is updated, not saved again
        db.saveMySpread(MySpreadModel(null, "Before", null, listOf(MySpreadPlaceItem(null, -1, "Only", 50f, 50f, 0))))
        val designer = openDesigner()
        row(designer, "Before").performLongClick()
        popupChoose(R.string.edit)
        // Edit opens the designer with the saved spread laid out, so its board holds the one
        // place.
        val edit = started(CreateSpreadActivity::class.java, designer)
        assertEquals(1, edit.binding.msCreateContainer.childCount)
        // made again (as when the screen turns), it still holds its one place
        val state = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(edit, it) }
        assertEquals(1, Robolectric.buildActivity(CreateSpreadActivity::class.java, edit.intent).setup(state).get().binding.msCreateContainer.childCount)
        shadowOf(edit).clickMenuItem(R.id.create_action_save)
        (dialogView(R.id.msInputSpreadTitle) as EditText).setText("After")
        dialogView(R.id.msSaveSpreadButton).performClick()
        waitFor { db.getSavedSpreads().firstOrNull { it.title == "After" } }
        // No row keeps the old title, so the save updated the spread instead of adding a new one;
        // the count taken next is checked at the end.
        assertEquals(0, db.getSavedSpreads().count { it.title == "Before" })
        val count = db.getSavedSpreads().size

        // an empty board is not saved
        chooseCreateType(designer, R.id.manualGenerationType)
        val empty = started(CreateSpreadActivity::class.java, designer)
        // Kept to show that pressing save on an empty board opens no new dialog, only the error
        // toast.
        val dialogBefore = ShadowDialog.getLatestDialog()
        shadowOf(empty).clickMenuItem(R.id.create_action_save)
        assertEquals(context.getString(R.string.error_my_spread_empty), ShadowToast.getTextOfLatestToast())
        assertTrue(dialogBefore === ShadowDialog.getLatestDialog())

        // a file that is not a spread is refused with its message
        val bad = File(context.cacheDir, "bad.tds").apply { writeText("not a spread") }
        chooseCreateType(designer, R.id.importGenerationType)
        // The picker's intent is answered with the bad file's uri.
        shadowOf(designer).receiveResult(shadowOf(designer).nextStartedActivity, Activity.RESULT_OK, Intent().setData(Uri.fromFile(bad)))
        idle()
        assertEquals(context.getString(R.string.error_myspread_import_file), ShadowToast.getTextOfLatestToast())
        // A refused import adds nothing, so the count taken after the edit is unchanged.
        assertEquals(count, db.getSavedSpreads().size)
    }

    /** "Use as template" on an own spread and "Edit in designer" on a predefined one hand on a copy; the listed spread still opens, draws and saves a reading that the journal lists. */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) @Config(qualifiers = "w411dp-h891dp-xhdpi")
    fun spreadsHandedToTheDesignerStillSaveReadings() {
        SharedHelper.setDisableCardsPicker(context, true)
        SharedHelper.setLayoutStyleDialogShowed(context)
        db.saveMySpread(MySpreadModel(null, "Template", null, (1..2).map { MySpreadPlaceItem(null, -1, "Place $it", 60f * it, 60f, 0) }))
        // Long presses a row, picks a popup item by its visible text and checks which screen it
        // starts; then taps the row again, starts and saves a reading, and looks for it in the
        // journal. row is a lambda so the view is looked up again after each screen change.
        fun handOnThenRead(list: Activity, row: () -> View, item: Int, opens: Class<*>, reading: String) {
            row().performLongClick(); idle()
            tap(popupItems().single { it.text == context.getString(item) }); idle()
            // nextStartedActivity takes the intent the menu item started off the queue; the test
            // does not follow it into that screen.
            assertEquals(opens.name, shadowOf(list).nextStartedActivity.component!!.className)
            tap(row()); idle()
            tap(dialogView(R.id.startReadingButton)); idle()
            val show = started(ShowSpreadActivity::class.java, list)
            drawAtRandom(show)
            tap(show.binding.saveButton); idle()
            val dialog = show.supportFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().last().dialog!!
            dialog.findViewById<EditText>(R.id.jNoteTitleInput).setText(reading)
            tap(dialog.findViewById(R.id.jNoteSaveButton))
            // The journal is built after the save, so it lists the reading, whose row is then
            // polled for.
            val journal = Robolectric.buildActivity(JournalActivity::class.java, JournalActivity.getIntent(context, JournalSpreadType.ALL)).setup().get()
            waitFor { views(journal.findViewById(R.id.jRecycler)).firstOrNull { (it as? TextView)?.text == reading } }
        }
        val designer = openDesigner()
        // The own spread goes to the template screen, DigitalizeReadingActivity.
        handOnThenRead(designer, { row(designer, "Template") }, R.string.template_for_reading, DigitalizeReadingActivity::class.java, "From the template")
        OtherSpreadsActivity.openForCategory(host, CategoryType.GENERAL)
        val general = started(OtherSpreadsActivity::class.java, host)
        val list = general.findViewById<RecyclerView>(R.id.catRV)
        // The first predefined row in General goes to the designer, CreateSpreadActivity.
        handOnThenRead(general, { list.children.first() }, R.string.edit_in_designer, CreateSpreadActivity::class.java, "From the predefined spread")
    }

    /** The template screen lays a spread over the whole screen: each place shows whole, takes a tap at its middle and gets its card; both readings save and the journal lists them. */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) @Config(qualifiers = "w411dp-h891dp-xhdpi")
    fun templatesShowEveryPlaceWholeAndSaveReadings() {
        appStart()
        // Two places at stored positions (150, 150) and (600, 900), so the board must fit places
        // far apart in both directions.
        db.saveMySpread(MySpreadModel(null, "Two heights", null, listOf(MySpreadPlaceItem(null, -1, "Left path", 150f, 150f, 0), MySpreadPlaceItem(null, -1, "Right path", 600f, 900f, 0))))
        fun readFromTemplate(list: Activity, row: View, reading: String) {
            row.performLongClick(); idle()
            tap(popupItems().single { it.text == context.getString(R.string.template_for_reading) }); idle()
            val template = started(DigitalizeReadingActivity::class.java, list)
            // Places laid on the template board carry the tag "added"; the wait ends once any
            // exist.
            val places = waitFor { views(template.binding.msCreateContainer).filter { it.tag == "added" }.takeIf { it.isNotEmpty() } }
            places.forEachIndexed { i, place ->
                // whole on the board, and the board on the screen
                val board = template.binding.msCreateContainer
                // Each place must lie fully inside the board, and the board must end within the
                // window.
                assertTrue(place.x >= 0 && place.y >= 0 && place.x + place.width <= board.width && place.y + place.height <= board.height)
                assertTrue(board.bottom <= template.window.decorView.height)
                tap(place)
                // The place's menu item opens a card list; the card at adapter position i is
                // expected to give the place the number i + 1, so position 0 gives 1. Here tagRune
                // holds an Int, not an image name.
                tap(dialogView(R.id.msCreateCardMenuSet))
                val deck = dialogView(R.id.editListRecycler) as RecyclerView
                tap(deck.findViewHolderForAdapterPosition(i)!!.itemView); idle()
                assertEquals(i + 1, place.getTag(R.id.tagRune))
            }
            screenshotAsLaidOut(template.window.decorView, "template_${places.size}")
            // Saving from the action bar opens a dialog that asks for the question; saving there
            // finishes the template screen.
            tap(barItem(template, R.id.create_action_save)); idle()
            (dialogView(R.id.msInputQuestion) as EditText).setText(reading)
            tap(dialogView(R.id.msSaveSpreadButton))
            waitFor { template.isFinishing.takeIf { it } }
        }
        val designer = openDesigner()
        readFromTemplate(designer, row(designer, "Two heights"), "Both paths")
        OtherSpreadsActivity.openForCategory(host, CategoryType.GENERAL)
        val general = started(OtherSpreadsActivity::class.java, host)
        // The predefined row is found by any TextView in it that shows its title.
        readFromTemplate(general, general.findViewById<RecyclerView>(R.id.catRV).children.first { row -> views(row).any { (it as? TextView)?.text == "Past, Present, Future" } }, "Three times")
        val journal = Robolectric.buildActivity(JournalActivity::class.java, JournalActivity.getIntent(context, JournalSpreadType.ALL)).setup().get()
        // The type argument is written out because the lambda returns View?, and waitFor then
        // yields View.
        listOf("Both paths", "Three times").forEach { reading -> waitFor<View> { views(journal.findViewById(R.id.jRecycler)).firstOrNull { (it as? TextView)?.text == reading } } }
    }
}
