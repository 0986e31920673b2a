package zennetro.tarotdivinations.spreads

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import zennetro.tarotdivination.core.database.models.SpreadTypes
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.appStart
import zennetro.tarotdivinations.launcher
import zennetro.tarotdivinations.popupItems
import zennetro.tarotdivinations.screenshot
import zennetro.tarotdivinations.settings.SettingsActivity
import zennetro.tarotdivinations.tap
import zennetro.tarotdivinations.tapOverflowItem
import zennetro.tarotdivinations.utils.sharereading.ShareReadingHelper
import zennetro.tarotdivinations.views
import java.io.File
import java.time.Duration

/** Issue 38: the chakras, four and five card places show and draw when tapped before a draw; issue 36: the Load dialog's rows. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class SpreadPlacesTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val chakras = listOf(R.id.upperCenter, R.id.centerLeft, R.id.centerRight, R.id.bottomLeft, R.id.bottomCenter, R.id.bottomRight, R.id.bottomLast)

    @Before
    fun setUp() = appStart()

    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(10) }

    private fun tags(a: Activity, places: List<Int>) = places.map { a.findViewById<View>(it).tag as String? }

    /** Every place shows a picture before a draw; a tapped place draws its card, then Draw fills the rest. */
    private fun tapAPlaceThenDraw(a: Activity, places: List<Int>, shot: String): List<String> {
        places.forEach { assertNotNull(a.findViewById<ImageView>(it).drawable) }
        screenshot(a.window.decorView, shot)
        tap(a.findViewById(places[1])); idle()
        val first = tags(a, places)
        assertEquals(listOf(1), first.indices.filter { first[it] != null })
        tap(a.findViewById(R.id.buttonMain)); idle()
        val cards = tags(a, places).map { it!! }
        assertEquals(first[1], cards[1])
        assertEquals(places.size, cards.toSet().size)
        return cards
    }

    @Test
    fun fourAndFiveCardPlacesShowAndDraw() {
        tapAPlaceThenDraw(Robolectric.buildActivity(FourRunes::class.java).setup().get(),
            listOf(R.id.image_rune_center, R.id.image_rune_right, R.id.image_rune_left, R.id.imageRuneFour), "four_cards_places")
        tapAPlaceThenDraw(Robolectric.buildActivity(FiveRunes::class.java).setup().get(),
            listOf(R.id.image_rune_center, R.id.image_rune_right, R.id.image_rune_left, R.id.imageRuneFour, R.id.imageRuneFive), "five_cards_places")
    }

    @Test
    fun chakrasFromTheOldMainScreenSavesReadingsThatLoadShareAndDelete() {
        runCatching { Robolectric.setupContentProvider(FileProvider::class.java, "zennetro.tarotdivinations.provider") }
        // Settings → Use the old main screen, which the launcher shows when next opened
        var start = launcher()
        tap(start.findViewById(R.id.settings)); idle()
        tap(start.findViewById(R.id.setting_settings))
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(start).nextStartedActivity).setup().get()
        tap(settings.findViewById(R.id.sEnableOldMainScreen)); idle()
        start = launcher()
        tap(start.findViewById<RecyclerView>(R.id.listView).findViewHolderForAdapterPosition(4)!!.itemView)
        val spread = Robolectric.buildActivity(ChakrasSpread::class.java, shadowOf(start).nextStartedActivityForResult.intent).setup().get()
        idle()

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

        fun rows(): Map<String, View> {
            tapOverflowItem(spread, "Load")
            val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.loadSpreadRecycler)
            return views(list).filter { it.id == R.id.loadSpreadItemContainer }
                .associateBy { it.findViewById<TextView>(R.id.loadSpreadItemText).text.toString() }
        }
        assertEquals(saved.keys, rows().keys)
        screenshot(ShadowDialog.getLatestDialog().window!!.decorView, "chakras_load")

        // its share button shares the reading as a file
        val row = rows().getValue("Second chakras")
        tap((row.parent as View).findViewById(R.id.loadSpreadShare))
        tap(popupItems().single { it.text == context.getString(R.string.share_as_file) }); idle()
        val shared = shadowOf(spread).nextStartedActivity.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        var imported: List<String>? = null
        ShareReadingHelper.decodeSpread(spread, Uri.fromFile(File(context.cacheDir, shared.lastPathSegment!!)), SpreadTypes.CHAKRAS) { imported = it.data }
        assertEquals(saved.getValue("Second chakras").toSet(), imported!!.toSet())

        // a tap lays its cards
        tap(row); idle()
        assertEquals(saved.getValue("Second chakras"), tags(spread, chakras))

        // a long press deletes it
        assertTrue(rows().getValue("First chakras").performLongClick())
        idle()
        assertEquals(setOf("Second chakras"), views(ShadowDialog.getLatestDialog().findViewById(R.id.loadSpreadRecycler))
            .filter { it.id == R.id.loadSpreadItemText }.map { (it as TextView).text.toString() }.toSet())
    }
}
