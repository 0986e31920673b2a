/*
 * Extensions for the freestyle spread screen. They toggle visibility, run a one-shot layout
 * callback, find and resize child image views, and convert dp to pixels. They also trim
 * zero-valued borders from bitmaps, render a view into a bitmap and turn a view into a
 * FreestyleItem.
 */
package zennetro.tarotdivinations.spreads.freestyle

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.makeramen.roundedimageview.RoundedImageView

import zennetro.tarotdivination.core.database.models.journal.FreestyleItem
import zennetro.tarotdivinations.R

/**
 * Writes visibility only when it changes; gone below writes unconditionally.
 */
fun View.invisible(): Unit = run {
    if (visibility != View.INVISIBLE) {
        visibility = View.INVISIBLE
    }
}

fun View.gone(): Unit = run {
    visibility = View.GONE
}

fun View.visible(): Unit = run {
    if (visibility != View.VISIBLE) {
        visibility = View.VISIBLE
    }
}

/**
 * The listener removes itself after the first layout change, so callback fires at most once per
 * registration.
 */
fun View.onLayout(callback: () -> Unit) {
    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            callback()
            removeOnLayoutChangeListener(this)
        }
    })
}

/**
 * Direct children only, in child index order.
 */
internal fun ViewGroup.getAllChildrens(): List<View> {
    val list = mutableListOf<View>()
    for (i in 0 until childCount) {
        val view = getChildAt(i)
        list.add(view)
    }
    return list
}

internal fun ViewGroup.getImageViews(): List<ImageView> {
    val list = mutableListOf<ImageView>()
    for (i in 0 until childCount) {
        val view = getChildAt(i)
        if (view is ImageView) {
            list.add(view)
        }
    }
    return list
}

internal fun ViewGroup.getRoundedImageViews(): List<RoundedImageView> {
    val list = mutableListOf<RoundedImageView>()
    for (i in 0 until childCount) {
        val view = getChildAt(i)
        if (view is RoundedImageView) {
            list.add(view)
        }
    }
    return list
}

/**
 * Checks direct children first; if none is an ImageView, it checks the direct children of each
 * child ViewGroup in order. It goes no deeper and returns null when nothing is found.
 */
internal fun ViewGroup.findFirstImageView(): ImageView? {
    var list = getImageViews()
    if (list.isEmpty()) {
        val allChildrens = getAllChildrens()
        for (view in allChildrens) {
            if (view is ImageView) {
                return view
            } else if (view is ViewGroup) {
                list = view.getImageViews()
                if (list.isNotEmpty()) {
                    return list.firstOrNull()
                }
            }
        }
        return null
    } else {
        return list.firstOrNull()
    }
}

/**
 * Recurses through nested ViewGroups at any depth, resizing every ImageView found.
 */
internal fun ViewGroup.setNewImageViewSizes(width: Int, height: Int) {
    getAllChildrens().forEach { view ->
        if (view is ImageView) {
            view.setNewImageViewSize(width, height)
        } else if (view is ViewGroup) {
            view.setNewImageViewSizes(width, height)
        }
    }
}

/**
 * Mutates the existing layout params in place, so the view must already have layout params.
 */
internal fun ImageView.setNewImageViewSize(width: Int, height: Int) {
    layoutParams.width = width
    layoutParams.height = height
    invalidate()
}

/**
 * Converts dp to pixels with the system display metrics; 16 at density 2.0 gives 32f.
 */
fun Int.px(): Float = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    this.toFloat(),
    Resources.getSystem().displayMetrics
)

/**
 * Finds the first and last rows that are not all zero pixels, then the first and last such columns
 * within those rows, and crops to them. Any exception yields an immutable ARGB_8888 copy instead.
 */
fun Bitmap.cropEmptyPixels(): Bitmap {
    try {
        var y1 = 0               // top coordinate
        var y2 = height          // bottom coordinate
        var x1 = 0               // left coordinate
        var x2 = width           // right coordinate

        // Helper row buffer
        var row = IntArray(width)

        // Empty row for comparison
        val emptyRow = IntArray(width)
        for (i in emptyRow.indices) emptyRow[i] = 0

        // Top bound
        for (i in 0 until height) {
            // Reads row i into the buffer, width pixels with stride width.
            getPixels(row, 0, width, 0, i, width, 1)
            if (!emptyRow.contentEquals(row)) {
                y1 = i
                break
            }
        }

        // Bottom bound
        for (i in height - 1 downTo y1 + 1) {
            // Stops just below y1, so the bottom bound never crosses the top.
            getPixels(row, 0, width, 0, i, width, 1)
            if (!emptyRow.contentEquals(row)) {
                y2 = i
                break
            }
        }

        // Empty column for comparison
        val emptyCol = IntArray(y2 - y1 + 1)
        for (i in emptyCol.indices) emptyCol[i] = 0

        // Helper column buffer
        row = IntArray(y2 - y1 + 1)

        // Left bound
        for (i in 0 until width) {
            // With stride 1, column i from y1 to y2 lands in the buffer as consecutive entries.
            getPixels(row, 0, 1, i, y1, 1, y2 - y1 + 1)
            if (!emptyCol.contentEquals(row)) {
                x1 = i
                break
            }
        }

        // Right bound
        for (i in width - 1 downTo x1 + 1) {
            getPixels(row, 0, 1, i, y1, 1, y2 - y1 + 1)
            if (!emptyCol.contentEquals(row)) {
                x2 = i
                break
            }
        }

        // Trace: content in rows 2..5 and columns 3..6 gives x1=3, y1=2, x2=6, y2=5, so the crop
        // is 3x3 at (3,2). When the bottom scan finds nothing, y2 stays at height and the column
        // reads run past the last row, so the catch branch returns a copy.
        return Bitmap.createBitmap(this, x1, y1, x2 - x1, y2 - y1)
    } catch (e: Exception) {
        e.printStackTrace()
        return this.copy(Bitmap.Config.ARGB_8888, false)
    }
}

/**
 * createBitmap throws for a zero width or height, so the view must already be laid out.
 */
internal fun View.toBitmap(): Bitmap {
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    draw(canvas)
    return bitmap
}

internal fun View.toFreestyleItem(): FreestyleItem {
    // A missing tagRune tag becomes the string "null"; position and rotation are the view's
    // current values.
    return FreestyleItem(getTag(R.id.tagRune).toString(), x, y, rotation)
}
