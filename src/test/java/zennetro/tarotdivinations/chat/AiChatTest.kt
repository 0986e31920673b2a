/*
 * Drives ChatActivity under Robolectric against the fake interpretation server and the Firestore
 * layer set up by AiTestSupport. Every test signs in a fresh user, marks the AI notice as seen and
 * copies the cards database before anything else runs. askAndDraw then funds the account, opens
 * the chat, sends the question and turns the three card bubbles. answer taps the coins bubble and
 * reads the reply. The checks then look at what the server received, the coin balance, the cached
 * chat documents and the stored reports. The same chat instance is shared by askAndDraw, shown and
 * answer, so askAndDraw has to run first.
 */
package zennetro.tarotdivinations.chat

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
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
import zennetro.tarotdivinations.AiTestSupport
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.chat.views.models.selection.ChatModelSelectionDialog
import zennetro.tarotdivinations.firestore.database.FirestoreDatabase
import zennetro.tarotdivinations.firestore.database.model.CacheType
import zennetro.tarotdivinations.helpers.SharedHelper
import zennetro.tarotdivinations.interpretation.view.login.LoginDialog
import zennetro.tarotdivinations.screenshot
import zennetro.tarotdivinations.tap
import java.time.Duration

/** The AI reader chat: question, three cards, coins, persona, answer, share and report. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // one sandbox for all: the native key library loads once per process
class AiChatTest : AiTestSupport() {
    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * nanoTime makes the user id differ from one test to the next, so coin balances, cached
     * documents and reports of other tests never match this one; the report filter below depends
     * on it.
     */
    private val uid = "u17-${System.nanoTime()}"
    private lateinit var chat: ChatActivity

    @Before
    fun setUp() {
        signIn(uid)
        // commit() writes synchronously, so the flag is in place before the activity reads these
        // preferences; the chat then opens as for a user who has already seen the AI notice.
        context.getSharedPreferences("aiNoticeSharedName", Context.MODE_PRIVATE).edit().putBoolean("isNoticeShowed", true).commit()
        // The card titles looked up in askAndDraw come from this database, so it has to exist
        // before any test draws.
        runBlocking { CardsDataDatabase.copyDatabaseIfNeeded(context) }
    }

    /**
     * Advances the main looper's clock by the given seconds and runs every post that falls due
     * within that span.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * A getter rather than a stored value, so it always reads from whichever ChatActivity was
     * built last.
     */
    private val list get() = chat.findViewById<RecyclerView>(R.id.cMainRecycler)

    /** The shown message view with this id, the newest first. */
    private fun shown(id: Int): View? {
        // A RecyclerView only has child views for rows on screen, so the list scrolls to its last
        // item first; that way the newest message is laid out before the search.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idle()
        // Children are walked from last to first, so the newest row that holds the id wins; the
        // result is null when no attached row has it.
        return (list.childCount - 1 downTo 0).firstNotNullOfOrNull { list.getChildAt(it).findViewById<View>(id) }
    }

    /** Opens the chat with [coins], asks [question] and turns the three cards; returns their titles. */
    private fun askAndDraw(coins: Int, question: String): List<String> {
        // With zero coins nothing is added, and the wait below just confirms that the fresh
        // account reads 0.
        if (coins > 0) FirestoreDatabase.instance.addCoins(coins)
        waitFor { FirestoreDatabase.instance.coinsAmount == coins }
        chat = Robolectric.buildActivity(ChatActivity::class.java).setup().get()
        // The input becomes enabled only once the chat is ready, so the question is not typed into
        // a disabled field.
        waitFor { chat.findViewById<View>(R.id.cMessageInput).isEnabled }
        chat.findViewById<TextView>(R.id.cMessageInput).text = question
        tap(chat.findViewById(R.id.cMessageSend))
        // Five seconds of looper time let the reply with the three face-down cards appear.
        idle(5)
        // Each card is clicked in order with three seconds of idle time after it, so every turn
        // finishes before the next card is touched.
        val cards = listOf(R.id.cCardOne, R.id.cCardTwo, R.id.cCardThree).map { id ->
            shown(id)!!.also { it.performClick(); idle(3) }
        }
        // A card's tag is "img" plus its id, so "img18" becomes 18, and that id is looked up for
        // the title the answer must mention.
        return cards.map { CardsDataDatabase.getInstance(context).getCardTitle(it.tag.toString().removePrefix("img").toInt()) }
    }

    private fun answer(): String {
        // The coins bubble sends the request; the first test shows the balance dropping by one
        // afterwards.
        shown(R.id.cCoinsButton)!!.performClick()
        waitFor { shown(R.id.cAnswerMessage) != null }
        return (shown(R.id.cAnswerMessage) as TextView).text.toString()
    }

    @Test
    fun aQuestionWithThreeCardsIsAnsweredByTheChosenPersonaCachedAndCharged() {
        val cards = askAndDraw(coins = 3, question = "Shall I move house?")
        screenshot(chat.window.decorView, "chat_cards_drawn")
        tap(chat.findViewById(R.id.selectedModelContainer))
        idle(1)
        // The model picker lives in the child fragment manager of the activity's first fragment,
        // under the tag "MSD".
        val picker = chat.supportFragmentManager.fragments.first().childFragmentManager.findFragmentByTag("MSD") as ChatModelSelectionDialog
        // Page index 3 of the pager stores model 4, as the assertion below checks: pages count
        // from zero, stored models from one.
        picker.requireView().findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(3, false)
        idle(1)
        tap(picker.requireView().findViewById(R.id.selectButton))
        // getInt falls back to 1 while nothing is stored, so the wait ends only once the picker's
        // choice has been written.
        waitFor { context.getSharedPreferences("chat_preferences", Context.MODE_PRIVATE).getInt("selected_model", 1) == picker.selectedModel }
        assertEquals(4, context.getSharedPreferences("chat_preferences", Context.MODE_PRIVATE).getInt("selected_model", 1))

        val text = answer()
        // The fake server's reply names the model and echoes the question, then adds one "<title>
        // answers" phrase per card.
        assertTrue(text, text.startsWith("Model 4 on \"Shall I move house?\""))
        cards.forEach { assertTrue(text, text.contains("$it answers")) }
        waitFor { FirestoreDatabase.instance.coinsAmount == 2 }
        assertEquals(2, FirestoreDatabase.instance.coinsAmount)
        // A range from 0 to Long.MAX_VALUE covers every date, and single() fails unless exactly
        // one interpretation document was cached.
        val cached = runBlocking { FirestoreDatabase.instance.getInterpretationsDocuments(0, Long.MAX_VALUE) }.single()
        assertEquals(CacheType.CHAT, cached.type)
        assertEquals("Shall I move house?", cached.document.getString("question"))
    }

    @Test
    fun withoutCoinsTheCoinsBubbleOffersAnAdThatEndsInNoFill() {
        askAndDraw(coins = 0, question = "Will I travel?")
        // With a zero balance the coins bubble is not offered at all.
        assertEquals(null, shown(R.id.cCoinsButton))
        // No request carrying this question may reach the server while the account has no coins.
        assertTrue(server.received.none { it.fields["question"] == listOf("Will I travel?") })
        // the store lists the coins, and buying them ends unpaid
        tap(shown(R.id.cBuyCoinsButton)!!)
        idle(1)
        assertEquals(context.getString(R.string.purc_unsuccessful), ShadowToast.getTextOfLatestToast())
        assertEquals(0, FirestoreDatabase.instance.coinsAmount)
        shown(R.id.cAdsWatchButton)!!.performClick()
        idle(1)
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(context.getString(R.string.error_ads_fill)))
    }

    @Test
    fun withoutAccountTheChatStartsOnThePromoAndUsesIt() {
        // Without a signed-in user the chat opens on the LoginDialog instead of the input.
        signOut()
        // Builds a new ChatActivity each time it is called and returns the dialog's
        // try-without-account button; it is called twice so the promo state can be compared before
        // and after.
        fun login(): View {
            chat = Robolectric.buildActivity(ChatActivity::class.java).setup().get()
            idle(1)
            return (chat.supportFragmentManager.findFragmentByTag("LoginDialog") as LoginDialog).requireView().findViewById(R.id.tryWithoutAccountButton)
        }
        login().apply { assertEquals(View.VISIBLE, visibility) }.performClick()
        waitFor { chat.findViewById<View>(R.id.cMessageInput).isEnabled }
        assertTrue(chat.findViewById<View>(R.id.cMessageInput).isEnabled)
        // Entering the chat through the promo uses the promo up.
        assertFalse(SharedHelper(context).isAnonymousPromoAvailable())
        // The first chat is finished before login() builds a second one.
        chat.finish()
        assertEquals(View.GONE, login().visibility) // the promo is used: no more offered
    }

    @Test
    fun aTooShortQuestionIsRefused() {
        chat = Robolectric.buildActivity(ChatActivity::class.java).setup().get()
        val input = chat.findViewById<TextView>(R.id.cMessageInput)
        waitFor { input.isEnabled }
        // The action mask isolates the IME action bits from the other imeOptions flags.
        assertEquals(EditorInfo.IME_ACTION_SEND, input.imeOptions and EditorInfo.IME_MASK_ACTION)
        // Two characters are below the length the chat accepts, so no card reply may follow.
        input.text = "ab"
        tap(chat.findViewById(R.id.cMessageSend))
        idle(5)
        // Input that stays enabled means the chat is still waiting for a question; the item count
        // is printed if the check fails.
        assertTrue("items: ${list.adapter?.itemCount}", input.isEnabled)
        assertEquals(null, shown(R.id.cCardOne))
    }

    @Test
    fun anAnswerIsSharedAsTextAndReported() {
        askAndDraw(coins = 1, question = "Is the new job right?")
        val text = answer()
        shown(R.id.shareButton)!!.performClick()
        // The share button starts a chooser, and the intent that carries the text sits inside it
        // under EXTRA_INTENT.
        val share = shadowOf(chat).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(text))

        shown(R.id.reportButton)!!.performClick()
        idle(1)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.dialogSaveInput)!!.text = "Off topic"
        dialog.findViewById<View>(R.id.ssSave)!!.performClick()
        idle(1)
        // The whole reports collection is read and then narrowed to this test's user, which works
        // because the uid is unique.
        val reports = runBlocking { Firebase.firestore.collection("reports").get().await() }.documents
            .filter { it.getString("userUID") == uid }
        assertEquals("Off topic", reports.single().getString("reason"))
        assertEquals(text, reports.single().getString("answer"))
    }
}
