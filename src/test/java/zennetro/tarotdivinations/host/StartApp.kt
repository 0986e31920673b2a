/*
 * Starts the app the way the launcher does and records what its first screen shows. The
 * MAIN/LAUNCHER activity is resolved from the manifest through the package manager, built under
 * Robolectric and idled. The test prints every visible text, then lays the window out at a fixed
 * phone size and saves it as a PNG. It asserts nothing: it fails only when there is not exactly
 * one launcher activity, or when starting, drawing or writing the file throws.
 */
package zennetro.tarotdivinations.host

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The host that starts the app as Android would: the manifest's MAIN/LAUNCHER activity, after the
 *  Application. Prints the texts the screen shows and saves a PNG of it. Run by README's start command. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        // single() throws unless the manifest declares exactly one activity that matches the
        // launcher intent.
        val info = context.packageManager.queryIntentActivities(launcher, 0).single().activityInfo
        val activityClass = Class.forName(info.name).asSubclass(android.app.Activity::class.java)
        // The intent is made explicit for the resolved activity, so the activity receives the same
        // intent a launcher would send it.
        val activity = Robolectric.buildActivity(activityClass, launcher.setClassName(context, info.name)).setup().get()
        // Five steps of 500 ms give the first screen 2.5 s of looper time to run its posted work
        // before it is read.
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)) }
        val root = activity.window.decorView
        println("== ${info.name}")
        // Skips any view that is not VISIBLE along with its whole subtree, so hidden and gone
        // views print nothing.
        fun texts(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) println(v.text)
            if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i))
        }
        texts(root)
        // EXACTLY specs force a 1080 by 1920 pixel layout whatever size the window had, so the
        // bitmap drawn below matches it.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The screenshotDir system property picks the folder, with target/screenshots as the
        // fallback; mkdirs creates it when it is missing.
        val file = File(System.getProperty("screenshotDir") ?: "target/screenshots", "start.png").apply { parentFile.mkdirs() }
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot: ${file.absolutePath}")
    }
}
