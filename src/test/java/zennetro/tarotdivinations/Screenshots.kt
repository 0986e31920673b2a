/*
 * Helpers shared by the Robolectric tests. They lay out a view and save it as a PNG, tap a view by
 * sending a down-up touch pair to its window at the spot where it shows, walk a view tree, find
 * the action bar, its overflow menu and its items, and open the activity another activity started.
 * They also bring the app to its started state. Most of them advance the paused main looper after
 * they act, so posted clicks, popups and layout run before the caller reads the result. A view
 * must be laid out before it is tapped or drawn.
 */
package zennetro.tarotdivinations

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.menu.MenuView
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import androidx.lifecycle.ViewModelProvider
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import zennetro.tarotdivinations.myspreads.main.repository.StartPredefinedInitTask
import zennetro.tarotdivinations.start.activity.StartScreenActivity
import java.io.File
import java.time.Duration

/** Saves what [root] shows, laid out on a 1080 × 1920 screen, as screenshots/[name].png (tests under @GraphicsMode(NATIVE)). */
fun screenshot(root: View, name: String) {
    // Width is exactly 1080 px and height is AT_MOST 1920. A view that wraps 600 px of content
    // therefore measures 600 high, and one asking for more is held to 1920.
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
    // The layout uses the measured height, so the bitmap that screenshotAsLaidOut sizes from width
    // and height matches it. Any earlier position is replaced by 0,0.
    root.layout(0, 0, 1080, root.measuredHeight)
    screenshotAsLaidOut(root, name)
}

/** Saves what [root] shows as its window laid it out; a board whose cards stand by x and y would fold if [screenshot] laid it out again. */
fun screenshotAsLaidOut(root: View, name: String) {
    // The bitmap takes the view's current size, so a view with zero width or height makes
    // createBitmap throw.
    val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bitmap))
    // The screenshotDir system property picks the folder, and the fallback is relative to the
    // working directory. mkdirs creates missing parents, and a file with the same name is
    // overwritten.
    val file = File(System.getProperty("screenshotDir") ?: "target/screenshots", "$name.png").apply { parentFile!!.mkdirs() }
    // use closes the stream even when compress throws. PNG is lossless, so the quality of 100 has
    // no effect.
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}

/** Taps [view] where it stands on its laid-out window, as a finger would: a view with no size, or covered, isn't hit; [across] is how far along its width. */
fun tap(view: View, across: Float = 0.5f) {
    // The message names the view by its resource entry name, or by its class when
    // getResourceEntryName throws, for example for a view with no id.
    check(view.isShown && view.width > 0 && view.height > 0) {
        "${runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.javaClass.simpleName)} can't be seen (${view.width} x ${view.height})"
    }
    // scrolled into sight first, as a user would
    view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
    // Idling lets the scroll requested above take effect before the view's position is read.
    shadowOf(Looper.getMainLooper()).idle()
    // where it shows on its window, turned or not
    val at = Rect().also { view.getGlobalVisibleRect(it) }
    // x is measured across the visible part only. On a visible rect from 100 to 300, across 0.5
    // lands at 200, so a partly clipped view is hit within what shows.
    val x = at.left + at.width() * across
    val y = at.exactCenterY()
    // Both events share one down time and one spot, as a press with no movement does, so the pair
    // reads as a click.
    val time = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        val event = MotionEvent.obtain(time, time, action, x, y, 0)
        // The events go in at the root view, not the target, so they pass through the hierarchy
        // and a view lying on top takes the touch instead.
        view.rootView.dispatchTouchEvent(event)
        // obtain hands out events from a pool, and recycle returns each one once it has been
        // dispatched.
        event.recycle()
    }
    // a list's item click follows the pressed state's short show
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
}

/** [v] and every view below it. */
fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

/** [activity]'s action bar, where it shows. */
fun bar(activity: Activity): View? = activity.window.decorView.findViewById<View>(androidx.appcompat.R.id.action_bar)?.takeIf { it.isShown && it.height > 0 }

/** The rows of the popup menu or list shown last. */
fun popupItems(): List<TextView> = views(shadowOf(ApplicationProvider.getApplicationContext<Application>()).latestPopupWindow.contentView).filterIsInstance<TextView>()

/** Opens the bar's overflow menu with a tap, then the titles it lists. */
fun overflow(activity: Activity): List<TextView> {
    // The overflow button is found by its content description inside the bar's tree. single fails
    // when none or more than one match, and the !! fails when no action bar shows.
    tap(views(bar(activity)!!).single { it.contentDescription == activity.getString(androidx.appcompat.R.string.abc_action_menu_overflow_description) })
    // A second of looper time lets the popup open before popupItems reads its rows.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    return popupItems()
}

/** Taps the overflow menu item [title]; the menu closes, then its item acts. */
fun tapOverflowItem(activity: Activity, title: String) {
    // The row must match the title text exactly. overflow has already opened the menu by the time
    // the tap is made.
    tap(overflow(activity).single { it.text.toString() == title })
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
}

/** The menu item [id] shown as an action on [activity]'s action bar. */
fun barItem(activity: Activity, id: Int): View =
    views(activity.window.decorView).single { it.isShown && (it as? MenuView.ItemView)?.itemData?.itemId == id }

/** The [cls] screen that [from] started last, set up as it opens. */
fun <T : Activity> started(cls: Class<T>, from: Activity): T {
    // nextStartedActivity consumes the next started intent the shadow holds, so each call takes
    // one intent. The assert fails when that intent is for another screen.
    val intent = shadowOf(from).nextStartedActivity
    assertEquals(cls.name, intent.component!!.className)
    // setup takes the activity through create, start, resume and visible. The 300 ms of looper
    // time then lets work posted during those steps run.
    return Robolectric.buildActivity(cls, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) }
}

/** As the app starts: the asset databases copied, a fresh view-model factory (the shared one keeps an earlier test's Application) and the startup provider. */
fun appStart() {
    // Starts the copy and keeps the task, so the loop below can poll its isCopyDone flag.
    val copy = StartPredefinedInitTask(ApplicationProvider.getApplicationContext()).apply { copyDatabaseIfNeeded() }
    // Polls at most 100 times, 50 ms apart, so it waits about five seconds. The code goes on
    // whether or not the copy has finished.
    repeat(100) { if (!copy.isCopyDone.get()) Thread.sleep(50) }
    ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    // Registers the startup provider under the authority the app declares for it, so its
    // initializers run as they do at launch.
    Robolectric.setupContentProvider(InitializationProvider::class.java, "zennetro.tarotdivinations.androidx-startup")
}

/** The launcher, once its splash has copied the asset databases and its first tab shows. */
fun launcher(): StartScreenActivity {
    // The launcher is built and resumed. Its StartPredefinedInitTask comes from the activity's own
    // ViewModelProvider, so the flag watched is the one held by that activity's view model.
    val activity = Robolectric.buildActivity(StartScreenActivity::class.java).setup().get()
    val copy = ViewModelProvider(activity)[StartPredefinedInitTask::class.java].isCopyDone
    // This uses the same bounded wait of about five seconds, and it does not fail when the flag
    // stays false.
    repeat(100) { if (!copy.get()) Thread.sleep(50) }
    // Ten 100 ms steps of looper time, with short real sleeps between them, let work from other
    // threads post back and get run on the main thread.
    repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(10) }
    return activity
}
