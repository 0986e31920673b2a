/*
 * Covers the AI interpretation of a three-card spread, the coin rules, the login paths, the guess
 * game and the interpretation history. It runs under Robolectric against the fake server and the
 * Firestore layer from AiTestSupport. setUp makes WorkManager synchronous, clears AIRepository's
 * stored instance, signs in a fresh user and starts the androidx App Startup initializers. Only
 * after that does a test build activities. The helpers chain together: threeCardsAiTapped lays out
 * a ThreeRunes spread and taps its AI button, and threeCardsWithDialog and threeCardsLogin build
 * on it for the signed-in and signed-out paths. The checks then read what the server received, the
 * coin balance and the history lists.
 */
package zennetro.tarotdivinations.interpretation

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.ComponentDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import zennetro.tarotdivination.core.cardsdata.db.CardsDataDatabase
import zennetro.tarotdivinations.AiTestSupport
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.firestore.database.FirestoreDatabase
import zennetro.tarotdivinations.firestore.model.simple.SimpleInterpretationCache
import zennetro.tarotdivinations.firestore.model.simple.SimpleInterpretationResult
import zennetro.tarotdivinations.firestore.model.simple.SimpleInterpretationResultItem
import zennetro.tarotdivinations.helpers.SharedHelper
import zennetro.tarotdivinations.learn.view.quiz.texts.AnswerButtonView
import zennetro.tarotdivinations.interpretation.history.InterpretationsHistoryActivity
import zennetro.tarotdivinations.interpretation.repository.ai.AIRepository
import zennetro.tarotdivinations.interpretation.view.activities.new_.NewAIInterpretationActivity
import zennetro.tarotdivinations.interpretation.view.dialogs.guess.GuessCardDialog
import zennetro.tarotdivinations.interpretation.view.login.LoginDialog
import zennetro.tarotdivinations.spreads.ThreeRunes
import zennetro.tarotdivinations.tap
import java.time.Duration

/** AI interpretation of a reading, coins, the guess game and the interpretation history. */
@RunWith(RobolectricTestRunner::class)
class AiInterpretationTest : AiTestSupport() {
    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * The nanoTime suffix keeps each test's user apart, so saved interpretations and balances from
     * other tests are never counted.
     */
    private val uid = "u16-${System.nanoTime()}"

    @Before
    fun setUp() {
        // SynchronousExecutor runs enqueued work on the calling thread, so background work has
        // finished by the time the call that queued it returns.
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // Sets AIRepository's static instance field to null through reflection, so no repository
        // from an earlier test stays held in it.
        AIRepository::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        signIn(uid)
        context.getSharedPreferences("aiNoticeSharedName", Context.MODE_PRIVATE).edit().putBoolean("isNoticeShowed", true).commit()
        // Set before any spread is built, so every ThreeRunes activity in these tests is created
        // with this setting.
        SharedHelper.setDisableCardsPicker(context, true)
        runBlocking { CardsDataDatabase.copyDatabaseIfNeeded(context) }
        // Runs the App Startup provider under the app's authority by hand, so the initializers
        // registered with it run in the test process.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, "zennetro.tarotdivinations.androidx-startup")
    }

    override val idleStepMillis = 100L

    /** A three-card reading laid out and its AI button tapped. */
    private fun threeCardsAiTapped(): ThreeRunes {
        val activity = Robolectric.buildActivity(ThreeRunes::class.java).setup().get()
        // buttonMain lays out the cards; five seconds of looper time let the layout finish before
        // the AI button is tapped.
        activity.findViewById<View>(R.id.buttonMain).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        activity.findViewById<View>(R.id.threeInterpretateButton).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return activity
    }

    /** A three-card reading laid out and its interpretation dialog open. */
    private fun threeCardsWithDialog(coins: Int): Pair<ThreeRunes, View> {
        // A zero balance adds nothing, and the wait then confirms the fresh account reads 0.
        if (coins > 0) FirestoreDatabase.instance.addCoins(coins)
        waitFor { FirestoreDatabase.instance.coinsAmount == coins }
        val activity = threeCardsAiTapped()
        // The !! fails the test at this point if the AI button did not open the interpretation
        // dialog.
        val dialog = activity.supportFragmentManager.findFragmentByTag("AiInterpretationsFragment")!!
        return activity to dialog.requireView()
    }

    /** Not signed in: the AI button of a three-card reading opens the login dialog. */
    private fun threeCardsLogin(): Pair<ThreeRunes, LoginDialog> {
        signOut()
        val activity = threeCardsAiTapped()
        // The cast fails here if the signed-out tap opened anything other than LoginDialog.
        return activity to activity.supportFragmentManager.findFragmentByTag("LoginDialog") as LoginDialog
    }

    private fun ask(dialog: View, question: String) {
        dialog.findViewById<TextView>(R.id.interpretateQuestionInput).text = question
        dialog.findViewById<View>(R.id.interpretateRequestButton).performClick()
    }

    /**
     * Returns texts only while the latest dialog is still showing; otherwise it returns an empty
     * list, so waitFor can poll it before a dialog exists or after one is dismissed.
     */
    private fun dialogTexts(): List<String> = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { texts(it.window!!.decorView) } ?: emptyList()

    /** Every text the list shows, scrolled item by item. */
    private fun listTexts(list: RecyclerView): String = (0 until list.adapter!!.itemCount).flatMap {
        list.scrollToPosition(it)
        shadowOf(Looper.getMainLooper()).idle()
        texts(list)
    }.toSet().joinToString("\n")

    @Test
    fun threeCardReadingIsInterpretedChargedShownAndListed() {
        val (activity, dialog) = threeCardsWithDialog(coins = 5)
        // Titles are gathered in centre, left, right order, because the request's card list is
        // compared to this list as a whole.
        val cards = listOf(R.id.imageRuneCenter, R.id.imageRuneLeft, R.id.imageRuneRight).map {
            CardsDataDatabase.getInstance(context).getCardTitle(activity.findViewById<View>(it).tag.toString().removePrefix("img").toInt())
        }
        ask(dialog, "Will the trip go well?")
        var started: android.content.Intent? = null
        // nextStartedActivity removes the intent from Robolectric's queue, so the first non-null
        // value is kept; a second call would return the next intent or null.
        waitFor { started = started ?: shadowOf(activity).nextStartedActivity; started != null }

        // single() also proves that exactly one request reached the server.
        assertEquals(cards, server.received.single().fields["cards"])
        assertEquals(NewAIInterpretationActivity::class.java.name, started!!.component!!.className)
        // The result screen is built from the very intent the spread started, so it gets the same
        // extras.
        val result = Robolectric.buildActivity(NewAIInterpretationActivity::class.java, started).setup().get()
        waitFor { texts(result.findViewById(R.id.saiInterpretationsRecycler)).isNotEmpty() }
        val shown = listTexts(result.findViewById(R.id.saiInterpretationsRecycler))
        // The fake server's answer holds one "<title> answers \"<question>\"" phrase per drawn
        // card.
        cards.forEach { assertTrue(shown, shown.contains("$it answers \"Will the trip go well?\"")) }
        waitFor { FirestoreDatabase.instance.coinsAmount == 3 }
        assertEquals(3, FirestoreDatabase.instance.coinsAmount) // cost of three cards: round(3 / 1.5) = 2

        val history = Robolectric.buildActivity(InterpretationsHistoryActivity::class.java).setup().get()
        waitFor { texts(history.findViewById(R.id.intHistoryMainRecycler)).contains("Will the trip go well?") }
        assertTrue(texts(history.findViewById(R.id.intHistoryMainRecycler)).contains("Will the trip go well?"))
    }

    @Test
    fun withoutCoinsTheButtonOffersCoinsAndNoRequestIsSent() {
        // The account is left at zero coins, so sending the question must stop at the coin check.
        val (_, dialog) = threeCardsWithDialog(coins = 0)
        ask(dialog, "Will the trip go well?")
        shadowOf(Looper.getMainLooper()).idle()
        val addCoins = ShadowDialog.getLatestDialog()
        assertTrue(dialogTexts().contains(context.getString(R.string.add_coin_title)))
        assertTrue(server.received.none { it.fields["question"] == listOf("Will the trip go well?") })
        // the store's coin packs are offered; a rewarded ad ends in no fill
        assertEquals(View.VISIBLE, addCoins.findViewById<View>(R.id.addCoinDialogBuyContainer)!!.visibility)
        // The rewarded ad cannot be served in the test, so the error text is expected to follow.
        addCoins.findViewById<View>(R.id.addCoinDialogWatchAds)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialogTexts().contains(context.getString(R.string.error_coin_ads)))
    }

    @Test
    fun googleSignInEndsWithNoAccountAndTheDialogWorksAgain() {
        val (activity, login) = threeCardsLogin()
        // No Google account is available in the test, so sign-in ends with the error toast.
        val google = login.requireView().findViewById<View>(R.id.googleSignInButton)
        google.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == context.getString(R.string.error_sign_in) }
        assertEquals(context.getString(R.string.error_sign_in), ShadowToast.getTextOfLatestToast())
        // After the failure both sign-in buttons are enabled again and the dialog can be
        // cancelled, so the user can retry or leave.
        assertTrue(google.isEnabled && login.requireView().findViewById<View>(R.id.twitterSignInButton).isEnabled && login.isCancelable)
        (login.requireDialog() as ComponentDialog).onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // Cancelling the login must also close the interpretation dialog, so no fragment is left
        // behind.
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("LoginDialog"))
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("AiInterpretationsFragment"))
    }

    @Test
    fun withoutAccountTheOwnQuestionIsSentWithoutTheCoinCheckOnThePromo() {
        // The wait makes sure the fresh account's zero balance has loaded before the sign-out, so
        // the promo path is tested with no coins.
        waitFor { FirestoreDatabase.instance.coinsAmount == 0 }
        val (activity, login) = threeCardsLogin()
        login.requireView().findViewById<View>(R.id.tryWithoutAccountButton).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        ask(activity.supportFragmentManager.findFragmentByTag("AiInterpretationsFragment")!!.requireView(), "Will the move go well?")
        // The promo flag turns off only once an answer has come back, so this wait also waits for
        // the reply.
        waitFor { !SharedHelper(context).isAnonymousPromoAvailable() }
        assertTrue(server.received.any { it.fields["question"] == listOf("Will the move go well?") })
        assertFalse(SharedHelper(context).isAnonymousPromoAvailable()) // used once an answer came
    }

    @Test
    fun aRightGuessAddsOneCoinOnce() {
        // A bare AppCompatActivity only hosts the dialog; no spread is involved.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        waitFor { FirestoreDatabase.instance.coinsAmount == 0 }
        val game = GuessCardDialog()
        game.show(activity.supportFragmentManager, "GuessCardDialog")
        // The game is ready once its three answer buttons exist.
        waitFor { game.binding?.answersContainer?.childCount == 3 }
        val answers = (0 until 3).map { game.binding!!.answersContainer.getChildAt(it) as AnswerButtonView }
        val right = answers.single { it.isRight }
        // Clicking the right answer twice must still add only one coin.
        right.performClick()
        right.performClick()
        waitFor { FirestoreDatabase.instance.coinsAmount == 1 }
        // Two more seconds of looper time give a second award the chance to land before the
        // balance is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(1, FirestoreDatabase.instance.coinsAmount)
        assertEquals(context.getString(R.string.coin_added), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun serverErrorsShowTheirMessagesAndCostNothing() {
        val (_, dialog) = threeCardsWithDialog(coins = 5)
        // forcedError 1 makes the server answer with the error the app shows as flagged content.
        server.forcedError = 1
        ask(dialog, "Will the trip go well?")
        waitFor { dialogTexts().contains(context.getString(R.string.error_interpretation_flagged)) }
        assertTrue(dialogTexts().contains(context.getString(R.string.error_interpretation_flagged)))
        ShadowDialog.getLatestDialog().dismiss()

        // The first error is cleared and a 502 status is forced for the second request.
        server.forcedError = null
        server.forcedHttpStatus = 502
        ask(dialog, "Will the trip go well?")
        waitFor { dialogTexts().contains(context.getString(R.string.error_badgateway)) }
        assertTrue(dialogTexts().contains(context.getString(R.string.error_badgateway)))
        // Both failed requests leave the starting balance of 5 untouched.
        assertEquals(5, FirestoreDatabase.instance.coinsAmount)
    }

    @Test
    fun historyOpensARecordAndDeletesIt() {
        val cards = listOf(SimpleInterpretationResultItem(cardName = "The Fool", interpretation = "A new start."))
        runBlocking {
            // A record is written straight to the store, so the history has one entry without any
            // spread or server call.
            FirestoreDatabase.instance.saveSimpleInterpretation(SimpleInterpretationCache(
                date = System.currentTimeMillis(), question = "A saved question",
                interpretation = SimpleInterpretationResult(cards = cards, overall = "All goes well."), cardIds = listOf(1)))
        }
        val history = Robolectric.buildActivity(InterpretationsHistoryActivity::class.java).setup().get()
        val list = history.findViewById<RecyclerView>(R.id.intHistoryMainRecycler)
        // Exactly one row means only this test's record is listed.
        waitFor { list.childCount == 1 }
        list.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val record = history.findViewById<RecyclerView>(R.id.saiInterpretationsRecycler)
        waitFor { texts(record).contains("A new start.") }
        assertTrue(texts(record).contains("All goes well."))

        // Back closes the opened record and returns to the history list.
        history.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val row = history.findViewById<RecyclerView>(R.id.intHistoryMainRecycler).getChildAt(0)
        // A long press opens a popup menu whose first entry deletes the record.
        row.performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        val popup = shadowOf(context).latestPopupWindow.contentView as android.widget.ListView
        popup.performItemClick(popup.getChildAt(0), 0, 0)
        waitFor { history.findViewById<RecyclerView>(R.id.intHistoryMainRecycler).childCount == 0 }
        // The store itself is empty afterwards, not just the list.
        assertEquals(0, runBlocking { FirestoreDatabase.instance.getInterpretationsDocuments(0, Long.MAX_VALUE) }.size)
    }

    /** Far west and far east of UTC, the day preselected in the history's picker and confirmed lists that day's readings. */
    @Test
    fun historyListsThePickedDayInEveryZone() {
        // The default zone is saved first and restored in finally, so later tests run in the usual
        // zone.
        val zone = java.util.TimeZone.getDefault()
        // The two zones lie 26 hours apart, which covers both sides of UTC.
        for (id in listOf("GMT-12:00", "GMT+14:00")) try {
            java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(id))
            // A separate user per zone keeps the two records of the first pass out of the second.
            signIn("$uid$id")
            runBlocking {
                // One reading is dated now and one 86,400,000 ms (24 hours) earlier, which puts it
                // on the previous local day.
                listOf("Asked today" to 0L, "Asked yesterday" to 86_400_000L).forEach { (question, ago) ->
                    FirestoreDatabase.instance.saveSimpleInterpretation(SimpleInterpretationCache(date = System.currentTimeMillis() - ago, question = question,
                        interpretation = SimpleInterpretationResult(cards = emptyList(), overall = "-"), cardIds = listOf(1)))
                }
            }
            val history = Robolectric.buildActivity(InterpretationsHistoryActivity::class.java).setup().get()
            val list = history.findViewById<RecyclerView>(R.id.intHistoryMainRecycler)
            waitFor { list.childCount == 2 }
            tap(history.findViewById(R.id.filterButton))
            (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, 2, 0)
            shadowOf(Looper.getMainLooper()).idle()
            val picker = history.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<com.google.android.material.datepicker.MaterialDatePicker<*>>().single()
            // Confirming without picking a day keeps the preselected day, which has to be today in
            // the current zone.
            tap(picker.requireDialog().findViewById(com.google.android.material.R.id.confirm_button))
            waitFor { list.childCount == 1 }
            // Only today's question may remain; the zone id appears in the failure message.
            assertEquals(id, listOf("Asked today"), texts(list).filter { it.startsWith("Asked") })
        } finally {
            java.util.TimeZone.setDefault(zone)
        }
    }
}
