/*
 * Tests for AI spread generation, run on the `AiTestSupport` base that supplies `signIn` and a
 * `server` that records each request's endpoint and fields. Before each test a fresh account is
 * signed in and given three coins. `openDesigner` starts the spread designer, `openGenerator` goes
 * from its create menu to the AI type, and `request` fills in the wish and sends it. The success
 * test checks the saved spread, the request's card count, the coin that was taken and the layout.
 * The error test checks that a short wish is never sent, that a server error shows its message
 * without saving or charging, and that a signed-out user gets no generator.
 */
package zennetro.tarotdivinations.myspreads

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import zennetro.tarotdivination.core.database.SQLiteMain
import zennetro.tarotdivinations.AiTestSupport
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.firestore.database.FirestoreDatabase
import zennetro.tarotdivinations.helpers.SharedHelper
import zennetro.tarotdivinations.myspreads.main.CategoryType
import zennetro.tarotdivinations.myspreads.main.OtherSpreadsActivity
import zennetro.tarotdivinations.myspreads.show.ShowSpreadActivity
import java.time.Duration

/** AI spread generation: SpreadGenDialog from the spread designer through the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SpreadGenTest : AiTestSupport() {
    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * A bare activity, built lazily, that `openDesigner` uses to fire the designer's intent so it
     * can be captured and built.
     */
    private val host by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }
    /**
     * A getter, so each use fetches the database singleton again.
     */
    private val db get() = SQLiteMain.getINSTANCE(context)

    @Before
    fun signInWithCoins() {
        // The nanoTime suffix gives every test a new account, so no balance carries over from
        // another test.
        signIn("u18-${System.nanoTime()}")
        FirestoreDatabase.instance.addCoins(3)
        // The asserts below count coins from exactly 3, so the test waits for the balance to show
        // them.
        waitFor { FirestoreDatabase.instance.coinsAmount == 3 }
    }

    private fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Polls up to 150 times, with a 40 ms sleep and 100 ms of looper time on each pass, which is
     * about six seconds of real time. The final check's value is returned, so a timeout gives
     * false, and the callers wrap it in `assertTrue`.
     */
    private fun waitFor(done: () -> Boolean): Boolean {
        repeat(150) { if (done()) return true; Thread.sleep(40); idle() }
        return done()
    }

    private fun openDesigner(): OtherSpreadsActivity {
        // `openForCategory` starts the designer from `host`; the started intent is captured and
        // built into a real activity.
        OtherSpreadsActivity.openForCategory(host, CategoryType.SPREAD_DESIGNER)
        return Robolectric.buildActivity(OtherSpreadsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get().also { idle() }
    }

    /**
     * Reads the newest dialog on each call, so after the generator opens, lookups go to it instead
     * of the type dialog.
     */
    private fun dialogView(id: Int): View = ShadowDialog.getLatestDialog().findViewById(id)

    /** The designer's create button, then "AI" in the create type dialog. */
    private fun openGenerator(designer: Activity) {
        // The create item is found by its title string, not by a menu id.
        val menu = shadowOf(designer).optionsMenu
        val create = (0 until menu.size()).map { menu.getItem(it) }.first { it.title == context.getString(R.string.create_spread) }
        shadowOf(designer).clickMenuItem(create.itemId)
        // Choosing the AI type makes the generator dialog the latest dialog.
        dialogView(R.id.aiGenerationType).performClick()
        idle()
    }

    private fun request(wish: String) {
        (dialogView(R.id.descriptionInputView) as EditText).setText(wish)
        dialogView(R.id.requestButton).performClick()
    }

    @Test
    fun fiveCardSpreadIsGeneratedFromAWishSavedAndLaidOut() {
        val designer = openDesigner()
        openGenerator(designer)
        val amounts = dialogView(R.id.recycler) as RecyclerView
        // Looked up again on each call, because the amount list may rebind its rows after a
        // selection; this finds the row whose title is the placeholder text formatted with 5.
        fun five() = amounts.children.first { it.findViewById<TextView>(R.id.title).text == context.getString(R.string.spread_gen_item_placeholder_text, 5) }
        five().performClick()
        // A row counts as selected once its container gets a background.
        assertTrue(waitFor { five().findViewById<View>(R.id.container).background != null })
        request("Should I move abroad")

        // The spread comes back titled "Spread: " plus the wish, with card titles "Card 1 of 5" to
        // "Card 5 of 5" and the wish quoted in its description.
        assertTrue(waitFor { db.getSavedSpreads().any { it.title == "Spread: Should I move abroad" } })
        val spread = db.getSavedSpreads().first { it.title == "Spread: Should I move abroad" }
        assertEquals((1..5).map { "Card $it of 5" }, spread.items.map { it.title })
        assertEquals("A 5-card spread for \"Should I move abroad\".", spread.description)
        // The last spreadGen request sent the picked amount as the single field value "5".
        assertEquals(listOf("5"), server.received.last { it.endpoint == "spreadGen" }.fields["cards"])
        // A successful generation takes one coin, so the balance goes from 3 to 2.
        assertTrue(waitFor { FirestoreDatabase.instance.coinsAmount == 2 })

        // listed among my spreads; with the intro turned off a tap lays it out at once
        SharedHelper.setSpreadIntroDisabled(context, true)
        // Marking the layout-style dialog as shown keeps it from stepping in before the layout.
        SharedHelper.setLayoutStyleDialogShowed(context)
        val list = openDesigner().findViewById<RecyclerView>(R.id.msMainRecycler)
        list.children.first { it.findViewById<TextView>(R.id.msItemTitle).text == spread.title }.performClick()
        // The list lives in the new designer activity, which is the one that starts the spread
        // screen.
        val intent = shadowOf(list.context as Activity).nextStartedActivity
        val show = Robolectric.buildActivity(ShowSpreadActivity::class.java, intent).setup().get()
        // One view per generated card must be added to the show container.
        assertTrue(waitFor { show.binding.msShowContainer.childCount == 5 })
    }

    @Test
    fun errorsShowTheirDialogAndTakeNoCoin() {
        val designer = openDesigner()
        val before = db.getSavedSpreads().size

        // a wish shorter than four characters is not sent
        openGenerator(designer)
        // The request count is taken before sending, so an unchanged count after 500 ms of looper
        // time shows that "abc" never went out.
        val sent = server.received.size
        request("abc")
        idle(500)
        assertEquals(sent, server.received.size)

        // the server's error answer shows its message
        server.forcedError = 1
        // With `forcedError` set, this request's answer is an error, and the dialog must show the
        // `error_interpretation_flagged` text.
        request("A wish about work")
        // `as?` is used because the generator dialog stays the latest dialog until the error alert
        // opens.
        assertTrue(waitFor { (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.findViewById<TextView>(android.R.id.message) != null })
        val message = (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).findViewById<TextView>(android.R.id.message)!!
        assertEquals(context.getString(R.string.error_interpretation_flagged), message.text.toString())
        // A failed request saves no spread and leaves the balance at 3.
        assertEquals(before, db.getSavedSpreads().size)
        assertEquals(3, FirestoreDatabase.instance.coinsAmount)

        // without an account the generator is not opened
        FirebaseAuth.getInstance().signOut()
        // The looper runs so the sign-out reaches the app before the generator is opened again.
        idle()
        openGenerator(designer)
        val alert = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(context.getString(R.string.ai_chat_no_account_message), alert.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }
}
