package zennetro.tarotdivinations

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.menu.MenuView
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Saves what [root] shows, laid out on a 1080 × 1920 screen, as screenshots/[name].png (tests under @GraphicsMode(NATIVE)). */
fun screenshot(root: View, name: String) {
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
    root.layout(0, 0, 1080, root.measuredHeight)
    val bitmap = Bitmap.createBitmap(1080, root.measuredHeight, Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bitmap))
    val file = File(System.getProperty("screenshotDir") ?: "target/screenshots", "$name.png").apply { parentFile!!.mkdirs() }
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}

/** Taps [view] where it stands on its laid-out window, as a finger would: a view with no size, or covered, isn't hit. */
fun tap(view: View) {
    check(view.isShown && view.width > 0 && view.height > 0) {
        "${runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.javaClass.simpleName)} can't be seen (${view.width} x ${view.height})"
    }
    // scrolled into sight first, as a user would
    view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
    shadowOf(Looper.getMainLooper()).idle()
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val x = at[0] + view.width / 2f
    val y = at[1] + view.height / 2f
    val time = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        val event = MotionEvent.obtain(time, time, action, x, y, 0)
        view.rootView.dispatchTouchEvent(event)
        event.recycle()
    }
    // a list's item click follows the pressed state's short show
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
}

/** [v] and every view below it. */
fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

/** The menu item [id] shown as an action on [activity]'s action bar. */
fun barItem(activity: Activity, id: Int): View =
    views(activity.window.decorView).single { it.isShown && (it as? MenuView.ItemView)?.itemData?.itemId == id }
