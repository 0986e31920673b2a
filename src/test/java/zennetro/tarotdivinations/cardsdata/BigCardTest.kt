/*
 * Robolectric tests with native graphics that show a card picture served over HTTP by a local
 * CardImageServer. Before each test the server starts and its base address goes into the
 * cardimage.url system property; after each test it stops. One test walks from the learn tab
 * through a card's full description and a confirmation dialog to BigCardActivity, then compares
 * the shown bitmap pixel by pixel with the card's drawable. The other test asks for a card the
 * server lacks and expects the error text.
 */
package zennetro.tarotdivinations.cardsdata

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import coil.drawable.CrossfadeDrawable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import zennetro.stubserver.CardImageServer
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.cardsdata.bigcards.BigCardActivity
import zennetro.tarotdivinations.cardsdata.full.FullDescriptionActivity
import zennetro.tarotdivinations.myspreads.main.repository.StartPredefinedInitTask
import zennetro.tarotdivinations.screenshot
import zennetro.tarotdivinations.start.activity.StartScreenActivity
import zennetro.tarotdivinations.tap
import java.time.Duration

/** A card's picture seen large, from the card image server (its stand-in here). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BigCardTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * The server gets the app's resources and package name; the first test expects the picture it
     * serves to equal the card's drawable.
     */
    private val server = CardImageServer(context.resources, context.packageName)

    @Before
    fun startServer() {
        // Set before any activity is built, so every image load sees this server's address.
        System.setProperty("cardimage.url", server.start().baseUrl)
    }

    @After
    fun stopServer() = server.stop()

    private fun waitFor(done: () -> Boolean): Boolean {
        // Up to 100 rounds of 50 ms real sleep and 100 ms of looper time, about 5 seconds of real
        // time; it returns the final check so callers can assert on it.
        repeat(100) { if (done()) return true; Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        return done()
    }

    private fun bigCard(intent: Intent) = Robolectric.buildActivity(BigCardActivity::class.java, intent).setup().get()

    @Test
    fun learnTabCardPictureShowsLarge() {
        // The startup provider runs the app's initializers before the start screen is built.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "zennetro.tarotdivinations.androidx-startup")
        val start = Robolectric.buildActivity(StartScreenActivity::class.java).setup().get()
        // The init task is the start screen's ViewModel, so this is the same instance the screen
        // runs; waiting for its copy lets the learn tab list cards.
        val copy = ViewModelProvider(start)[StartPredefinedInitTask::class.java].isCopyDone
        waitFor { copy.get() }
        tap(start.findViewById(R.id.learn))
        val suit = start.findViewById<RecyclerView>(R.id.learnMainItemCardsRecycler)
        assertTrue(waitFor { suit.childCount > 0 })
        tap(suit.getChildAt(0).findViewById(R.id.lmfiCard))
        val opened = shadowOf(start).nextStartedActivity
        assertEquals(FullDescriptionActivity::class.java.name, opened.component!!.className)
        val meaning = Robolectric.buildActivity(FullDescriptionActivity::class.java, opened).setup().get()
        // The description's picture must load before it can be tapped.
        assertTrue(waitFor { meaning.findViewById<ImageView>(R.id.cDesc_image)?.drawable != null })
        val picture = meaning.findViewById<ImageView>(R.id.cDesc_image)
        tap(picture)
        // the first time, a warning before a large picture is loaded
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        val intent = shadowOf(meaning).nextStartedActivity
        val big = bigCard(intent)
        val image = big.findViewById<ImageView>(R.id.bigCardImage)
        assertTrue(waitFor { image.drawable != null })
        // Coil may wrap the result in a crossfade, whose end drawable holds the final bitmap.
        val shown = ((image.drawable as? CrossfadeDrawable)?.end ?: image.drawable) as BitmapDrawable
        // The card's drawable is found by the name that the intent carries in ARG_IMAGE_ID.
        val card = context.resources.getIdentifier(intent.getStringExtra("ARG_IMAGE_ID"), "drawable", context.packageName)
        // The shown bitmap is copied to ARGB_8888 to match the decoded resource, since sameAs
        // compares size, config and pixels.
        assertTrue(BitmapFactory.decodeResource(context.resources, card).sameAs(shown.bitmap.copy(Bitmap.Config.ARGB_8888, false)))
        // On success the error text stays hidden.
        assertEquals(View.GONE, big.findViewById<View>(R.id.bigCardError).visibility)
        screenshot(big.window.decorView, "big_card")
    }

    @Test
    fun cardTheServerLacksShowsTheErrorText() {
        // The server has no picture for img999, so the activity must show its error view.
        val activity = bigCard(Intent(context, BigCardActivity::class.java).putExtra("ARG_IMAGE_ID", "img999"))
        assertTrue(waitFor { activity.findViewById<View>(R.id.bigCardError).visibility == View.VISIBLE })
    }
}
