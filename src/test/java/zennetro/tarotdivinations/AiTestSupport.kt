/*
 * Shared setup for tests that call InterpretationServer and need a signed-in user. The server
 * starts once per test class, and its address and key go into system properties. Sign-in drives
 * the same listeners the app uses. Each test ends with the server's forced failures cleared and
 * the user signed out. Waiting advances the main looper step by step.
 */
package zennetro.tarotdivinations

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.robolectric.Shadows.shadowOf
import zennetro.stubserver.InterpretationServer
import zennetro.tarotdivinations.auth.LoginRepository
import zennetro.tarotdivinations.firestore.database.FirestoreDatabase
import zennetro.tarotdivinations.network.data.RetrofitService
import java.time.Duration

/** What the AI tests share: the interpretation server stand-in, and a reader signed in as the app signs one in. */
abstract class AiTestSupport {
    companion object {
        lateinit var server: InterpretationServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = InterpretationServer().start()
            System.setProperty("interpretation.url", server.baseUrl)
            System.setProperty("api.key", "test-key")
            // The static instance field is nulled by reflection, so a RetrofitService built before
            // these properties were set isn't reused.
            RetrofitService::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    /** How far the main looper's clock moves on each wait step. */
    protected open val idleStepMillis = 200L

    /**
     * Polls done until it returns true or the wall-clock limit passes. Each round sleeps 50 ms and
     * moves the looper idleStepMillis forward. The default 10 s therefore allows at most about 200
     * rounds, or about 40 s of looper time. It returns nothing, so callers must check their
     * condition again.
     */
    protected fun waitFor(seconds: Long = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(idleStepMillis))
        }
    }

    protected fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    protected fun signIn(uid: String) {
        // Listening stops before the user changes and starts again after sign-in, in the order the
        // app uses.
        FirestoreDatabase.instance.stopCoinsListening()
        FirebaseAuth.signInForTest(uid, "$uid@example.org", "Reader")
        LoginRepository.getInstance().startAuthStateListening() // as the app does on start
        FirestoreDatabase.instance.startCoinsListening() // as the start screen does on sign-in
        shadowOf(Looper.getMainLooper()).idle() // the auth listeners hear of the sign-in
    }

    @After
    fun signOut() {
        server.forcedError = null
        server.forcedHttpStatus = null
        FirestoreDatabase.instance.stopCoinsListening()
        FirebaseAuth.getInstance().signOut()
        shadowOf(Looper.getMainLooper()).idle()
        LoginRepository.getInstance().stopAuthStateListening() // as the app does on stop
    }
}
