/*
 * Robolectric tests of a card's AI meanings. Each test signs in, copies the card and meanings
 * databases, and opens CardDescriptionScreen for a card through a bare host activity. The tests
 * then drive the dialog behind the note button. requestMeaning walks the same path in every AI
 * test: it picks the category at position 1 and taps create, without waiting. Afterwards the tests
 * check the list, the coin count, the meanings stored in the account, and what server received.
 * The local databases are shared by the tests, so the own-meaning test uses another card.
 */
package zennetro.tarotdivinations.aimeaning

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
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
import org.robolectric.shadows.ShadowDialog
import zennetro.tarotdivination.core.cardsdata.db.CardsDataDatabase
import zennetro.tarotdivinations.AiTestSupport
import zennetro.tarotdivinations.DescriptionActivity
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.cardsdata.CardDescriptionScreen
import zennetro.tarotdivinations.firestore.database.FirestoreDatabase
import zennetro.tarotdivinations.meaninggen.data.repo.AIMeaningRepository
import zennetro.tarotdivinations.meaninggen.domain.MeaningsGenDBCopyHelper
import zennetro.tarotdivinations.start.fragment.settings.account.AccountActivity
import java.time.Duration

/** AI meaning of a card: category, request, listing, restart, sync from the account, delete. */
@RunWith(RobolectricTestRunner::class)
class AiMeaningTest : AiTestSupport() {
    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * JUnit builds a new instance for each test method, so nanoTime gives every test its own
     * account uid.
     */
    private val uid = "u18-${System.nanoTime()}"
    private val card = 5 // The Hierophant

    @Before
    fun setUp() {
        signIn(uid)
        // runBlocking makes both suspend copies finish before any test opens a card.
        runBlocking {
            CardsDataDatabase.copyDatabaseIfNeeded(context)
            MeaningsGenDBCopyHelper().copyDatabaseIfNeeded(context)
        }
    }

    private fun dialogTexts(): List<String> = texts(ShadowDialog.getLatestDialog().window!!.decorView)

    private fun openCard(id: Int = card): AppCompatActivity {
        // A bare AppCompatActivity only makes the launch call. The intent it starts is taken and
        // used to build the card screen.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The card is named by img plus its id, so the default card opens as img5.
        CardDescriptionScreen.launch(host, "img$id", null)
        val screen = Robolectric.buildActivity(CardDescriptionScreen::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // the card's data comes from Dispatchers.IO; the note button gets its tag once it is shown
        waitFor { screen.findViewById<View>(R.id.cDesc_note_button).tag != null }
        return screen
    }

    private fun description(screen: AppCompatActivity): Fragment =
        screen.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!

    /** Opens the AI meaning dialog from the card's note button and picks the second category. */
    private fun requestMeaning(screen: AppCompatActivity): String {
        screen.findViewById<View>(R.id.cDesc_note_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.aiMeaning)!!.performClick()
        // Waits until that child fragment exists and its category text is filled, so the
        // categories are loaded before their list opens.
        waitFor { description(screen).childFragmentManager.findFragmentByTag("AI_MEANING_GEN")?.view?.findViewById<TextView>(R.id.categoryView)?.text?.isNotEmpty() == true }
        val dialog = description(screen).childFragmentManager.findFragmentByTag("AI_MEANING_GEN")!!.requireView()
        dialog.findViewById<View>(R.id.categoryView).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The categories open as an AlertDialog whose ListView holds the choices.
        val items = (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView
        // The label at position 1 is read before the click, so the caller can look for it in the
        // result.
        val category = items.adapter.getItem(1).toString()
        // performItemClick goes through the list's item click listener, as a tap on the second row
        // would.
        shadowOf(items as ListView).performItemClick(1)
        shadowOf(Looper.getMainLooper()).idle()
        // Create sends the request. requestMeaning returns at once, and callers poll for the
        // outcome.
        dialog.findViewById<View>(R.id.createButton).performClick()
        return category
    }

    @Test
    fun aMeaningForAChosenCategoryIsListedKeptAndDeleted() {
        // Two coins are added so that one request can spend one and leave one to check.
        FirestoreDatabase.instance.addCoins(2)
        waitFor { FirestoreDatabase.instance.coinsAmount == 2 }
        var screen = openCard()
        val category = requestMeaning(screen)
        val cardName = CardsDataDatabase.getInstance(context).getCardTitle(card)
        // The whole line the list must show. For a card titled X and category Y, it reads X (Y):
        // the meaning of X for Y.
        val expected = "$cardName ($category): the meaning of $cardName for $category."
        waitFor { texts(screen.findViewById(R.id.aiMeaningsRecycler)).contains(expected) }
        // Both the category and the meaning text must appear in the list.
        assertTrue(texts(screen.findViewById(R.id.aiMeaningsRecycler)).containsAll(listOf(category, expected)))
        // One coin is spent, from 2 to 1, and the account holds exactly one meaning.
        waitFor { FirestoreDatabase.instance.coinsAmount == 1 }
        assertEquals(1, FirestoreDatabase.instance.coinsAmount)
        assertEquals(1, runBlocking { FirestoreDatabase.instance.getAIMeanings() }.size)

        // a restart reads it back from the local database
        screen.finish()
        // A new screen built after finish must show the same meaning.
        screen = openCard()
        assertTrue(texts(screen.findViewById(R.id.aiMeaningsRecycler)).contains(expected))

        // on a new install the account screen's sync brings it back from the account
        screen.finish()
        // Clearing the local store leaves only the account's copy of the meaning.
        val local = AIMeaningRepository.getInstance(context)
        runBlocking { local.clearDatabase() }
        val net = context.getSystemService(ConnectivityManager::class.java)
        // The active network is made to report internet capability before the account screen is
        // built.
        shadowOf(net).setNetworkCapabilities(net.activeNetwork, NetworkCapabilities.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build())
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        account.findViewById<View>(R.id.syncAIMeanings).performClick()
        // Waits until the local store holds meanings for the card again after the sync.
        waitFor { runBlocking { local.getMeaningsForCard(card) }.isNotEmpty() }
        screen = openCard()
        val list = screen.findViewById<ViewGroup>(R.id.aiMeaningsRecycler)
        assertTrue(texts(list).contains(expected))

        // long tap → delete
        list.getChildAt(0).findViewById<View>(R.id.container).performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The long press opens a dialog, and its delete button removes the meaning.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.deleteButton)!!.performClick()
        // Removal from the list and from the account are both polled, then asserted. An entry
        // equal to expected must be gone from the list's texts.
        waitFor { !texts(list).contains(expected) }
        assertTrue(texts(list).none { it == expected })
        waitFor { runBlocking { FirestoreDatabase.instance.getAIMeanings() }.isEmpty() }
        assertEquals(0, runBlocking { FirestoreDatabase.instance.getAIMeanings() }.size)
    }

    /** "Add your meaning" → "my meaning": the saved note shows on return. */
    @Test
    fun ownMeaningShowsOnReturn() {
        // another card: the note stays in the database that the other tests of this class share
        val screen = openCard(card + 1)
        screen.findViewById<View>(R.id.cDesc_note_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.myMeaning)!!.performClick()
        // The my-meaning choice starts DescriptionActivity for a result, and that request's intent
        // builds the editor.
        val request = shadowOf(screen).nextStartedActivityForResult
        val editor = Robolectric.buildActivity(DescriptionActivity::class.java, request.intent).setup().get()
        editor.findViewById<EditText>(R.id.desc_text).setText("my own meaning")
        editor.onBackPressed()
        // The editor's result code and intent, set when back finishes it, are passed to the card
        // screen through receiveResult, as a return to it would deliver them.
        shadowOf(screen).receiveResult(request.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        val note = screen.findViewById<TextView>(R.id.cDesc_note_text)
        waitFor { note.isShown && note.text.toString() == "my own meaning" }
        assertTrue(note.isShown)
        assertEquals("my own meaning", note.text.toString())
    }

    @Test
    fun anErrorAnswerShowsTheErrorDialogAndSavesNothing() {
        FirestoreDatabase.instance.addCoins(2)
        waitFor { FirestoreDatabase.instance.coinsAmount == 2 }
        val screen = openCard()
        server.forcedError = 1
        requestMeaning(screen)
        waitFor { dialogTexts().contains(context.getString(R.string.ai_meaning_error_title)) }
        assertTrue(dialogTexts().contains(context.getString(R.string.ai_meaning_error)))
        // The error must leave both coins unspent and nothing stored in the account.
        assertEquals(2, FirestoreDatabase.instance.coinsAmount)
        assertEquals(0, runBlocking { FirestoreDatabase.instance.getAIMeanings() }.size)
    }

    @Test
    fun withoutCoinsTheRewardedAdEndsInNoFillAndNothingIsAsked() {
        // No coins are added, so the test waits for the new account to show zero.
        waitFor { FirestoreDatabase.instance.coinsAmount == 0 }
        val screen = openCard()
        // The count of requests server has received is noted first. An unchanged count afterwards
        // shows no request was sent.
        val before = server.received.size
        requestMeaning(screen)
        // A second of looper time lets the rewarded ad attempt end and its error dialog show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(dialogTexts().contains(context.getString(R.string.error_ad_not_found)))
        assertEquals(before, server.received.size)
    }
}
