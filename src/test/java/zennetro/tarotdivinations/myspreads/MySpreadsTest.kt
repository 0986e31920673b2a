package zennetro.tarotdivinations.myspreads

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.ImageView
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zennetro.tarotdivination.core.database.SQLiteMain
import zennetro.tarotdivination.core.database.models.journal.MySpreadModel
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.helpers.SharedHelper
import zennetro.tarotdivinations.journal.model.JournalEditModel
import zennetro.tarotdivinations.myspreads.main.CategoryType
import zennetro.tarotdivinations.myspreads.main.OtherSpreadsActivity
import zennetro.tarotdivinations.myspreads.main.repository.PredefinedDatabase
import zennetro.tarotdivinations.myspreads.show.ShowSpreadActivity
import zennetro.tarotdivinations.myspreads.show.ShowSpreadVM
import zennetro.tarotdivinations.utils.toListMySpreadsResult
import java.time.Duration

/** More spreads (issue 15): a category's spreads, laying one out with random cards, saving it. */
@RunWith(RobolectricTestRunner::class)
class MySpreadsTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val host by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    @Test
    fun categoryListsItsSpreads() {
        OtherSpreadsActivity.openForCategory(host, CategoryType.GENERAL)
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(OtherSpreadsActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.catRV)
        assertTrue(list.adapter!!.itemCount > 0)
    }

    @Test
    fun spreadIsLaidOutWithRandomCardsSavedAndLoadedBack() {
        var spreads: List<MySpreadModel> = emptyList()
        PredefinedDatabase.getInstance(context).getTableData(context, CategoryType.GENERAL) {
            spreads = it.map { pre -> pre.spread }
        }
        shadowOf(Looper.getMainLooper()).idle()
        val spread = spreads.first { it._id != null && it.items.size in 2..10 }

        // random draw without the picker and without the layout style question
        SharedHelper.setDisableCardsPicker(context, true)
        SharedHelper.setLayoutStyleDialogShowed(context)
        ShowSpreadActivity.launch(host, spread)
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(ShowSpreadActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        activity.binding.msShowButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))

        val places = activity.binding.msShowContainer.children.filterIsInstance<ImageView>().toList()
        assertEquals(spread.items.count { it.additionalFor == null }, places.size)
        assertTrue(places.all { it.getTag(R.id.tagRune) != null })
        assertTrue(activity.isSpreadFilled)

        // saved to the journal and loaded back card by card
        val items = places.toListMySpreadsResult(spread._id!!)
        val vm = ViewModelProvider(activity)[ShowSpreadVM::class.java]
        val saved = runBlocking {
            vm.saveSpread(spread._id!!, JournalEditModel("A reading", null), items)
        }
        assertTrue(saved)
        val record = SQLiteMain.getINSTANCE(context).getMySpreadsResults(spread._id!!).first()
        val loaded = vm.getSavedSpreadItems(record.id)
        assertEquals(places.map { it.getTag(R.id.tagRune) }, loaded.map { "img${it.resultImageId}" })
    }
}
