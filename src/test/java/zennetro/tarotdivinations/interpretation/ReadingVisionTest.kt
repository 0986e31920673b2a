/*
 * Runs the photo reading from its hint to the answer under Robolectric with the fake
 * interpretation server. The test writes a photo to the file RVisionDialog reads and sets the card
 * names the server will return. It then shows the hint, which on confirm opens the request dialog
 * inside an empty host fragment. The listener injected into that host receives the server's
 * response, whose card ids are checked against the returned names.
 */
package zennetro.tarotdivinations.interpretation

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import zennetro.tarotdivinations.AiTestSupport
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.screenshot
import zennetro.tarotdivinations.interpretation.view.vision.hint.RVisionHintDialog
import zennetro.tarotdivinations.interpretation.view.vision.request.RVisionDialog
import zennetro.tarotdivinations.network.model.ReadingVisionResponse

/** The photo reading: the hint, then the photo sent to the interpretation server and the cards it names. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReadingVisionTest : AiTestSupport() {

    @Test
    fun photoIsAnsweredWithTheCardsItNames() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // A plain 1600 by 1200 image filled with one colour is enough, because the server decides
        // the result from visionCards and not from the picture.
        val photo = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(40, 90, 60)) }
        // The JPEG is written to the path getDstFile gives before the dialog opens.
        RVisionDialog.getDstFile(context).outputStream().use { photo.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Two names are cards and the last is not, so the response must hold one id with no match.
        server.visionCards = listOf("The Fool", "ace of cups", "Not a card")

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The empty fragment is the dialog's parent, holding it in its child fragment manager and
        // receiving the listener injected into it.
        val host = Fragment()
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        var answer: ReadingVisionResponse? = null
        RVisionDialog.injectListener(host) { answer = it }
        // The hint's AlertDialog is accepted through its positive button, and the callback passed
        // here then shows the request dialog in the host.
        RVisionHintDialog(activity).showIfNeeded { RVisionDialog.getInstance().show(host.childFragmentManager, "vision") }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The wait ends once the vision dialog has created its view, so the button lookups below
        // find it.
        waitFor { host.childFragmentManager.findFragmentByTag("vision")?.view != null }

        val dialog = host.childFragmentManager.findFragmentByTag("vision") as RVisionDialog
        screenshot(dialog.requireDialog().window!!.decorView, "reading_vision")

        dialog.requireView().findViewById<View>(R.id.requestButton).performClick()
        waitFor { answer != null }
        // The two card names map to ids 1 and 37 and the unknown name maps to null, in the order
        // the server returned them.
        assertEquals(listOf(1, 37, null), answer!!.cards!!.map { it.cardId })
        assertTrue(server.received.last().endpoint == "vision/reading")
        // Put back to empty, so the names set above do not stay on the server.
        server.visionCards = emptyList()
    }
}
