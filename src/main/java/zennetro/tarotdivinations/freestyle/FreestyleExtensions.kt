/*
 * Helpers for Android views and bitmaps: visibility toggles, a one-shot layout callback, child
 * listing, dp-to-pixel conversion, and a sharing pipeline. shareAsImage chains the pieces in
 * order. It renders the view with toBitmap, trims the transparent border with cropEmptyPixels,
 * writes a PNG into the cache directory, then opens a share chooser with a FileProvider URI for
 * that file.
 */
package zennetro.tarotdivinations.freestyle

import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.FileProvider

import zennetro.tarotdivinations.R

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

fun View.invisible() {
    // Assigns only when the value differs, while gone below assigns every time.
    if (visibility != View.INVISIBLE) {
        visibility = View.INVISIBLE
    }
}

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    if (visibility != View.VISIBLE) {
        visibility = View.VISIBLE
    }
}

/**
 * The callback runs once, on the next layout change only, because the listener removes itself
 * right after calling it.
 */
fun View.onLayout(callback: () -> Unit) {
    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View?,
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
 * Returns a new list of the direct children in index order; nested descendants are not included.
 */
fun ViewGroup.getAllChildrens(): MutableList<View> {
    val childs: MutableList<View> = mutableListOf()

    for (i in 0 until childCount) {
        val child = getChildAt(i)
        childs.add(child)
    }

    return childs
}

/**
 * Keeps only direct children that are ImageView instances, in index order.
 */
fun ViewGroup.getImageViews(): MutableList<ImageView> {
    val childs: MutableList<ImageView> = mutableListOf()

    for (i in 0 until childCount) {
        val child = getChildAt(i)
        if (child is ImageView) {
            childs.add(child)
        }
    }

    return childs
}

/**
 * Treats the receiver as dp and scales it by the system display metrics, so 16 at density 2.0
 * gives 32f.
 */
fun Int.px() : Float{
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics)
}

/**
 * Trims inward from each edge, one row or column at a time. A line counts as empty only when every
 * pixel equals Color.TRANSPARENT.
 */
fun Bitmap.cropEmptyPixels(): Bitmap {
    try {
        var x1 = 0
        var x2 = width
        var y1 = 0
        var y2 = height

        // top
        val emptyRow = IntArray(width)
        val row = IntArray(width)
        emptyRow.fill(Color.TRANSPARENT)
        run {
            var y = 0
            while (y < height) {
                getPixels(row, 0, width, 0, y, width, 1)
                if (!emptyRow.contentEquals(row)) {
                    y1 = y
                    break
                }
                y++
            }
        }
        // bottom
        var y = height - 1
        while (y > y1) {
            getPixels(row, 0, width, 0, y, width, 1)
            if (!emptyRow.contentEquals(row)) {
                y2 = y
                break
            }
            y--
        }
        // For a 10x10 bitmap with content in rows 2..6 and columns 3..7, this gives y1=2, y2=6 and
        // cropHeight=4. Columns are read over 5 rows, x1=3, x2=7, and the call becomes
        // createBitmap(this, 3, 2, 4, 4).
        val cropHeight = y2 - y1
        // columns are checked including the bottom row
        val emptyColumn = IntArray(cropHeight + 1)
        val column = IntArray(cropHeight + 1)
        emptyColumn.fill(Color.TRANSPARENT)
        // left
        var x = 0
        while (x < width) {
            getPixels(column, 0, 1, x, y1, 1, cropHeight + 1)
            if (!emptyColumn.contentEquals(column)) {
                x1 = x
                break
            }
            x++
        }
        // right
        x = width - 1
        while (x > x1) {
            getPixels(column, 0, 1, x, y1, 1, cropHeight + 1)
            if (!emptyColumn.contentEquals(column)) {
                x2 = x
                break
            }
            x--
        }
        return Bitmap.createBitmap(this, x1, y1, x2 - x1, cropHeight)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return this
}

/**
 * The size comes from the view's current width and height. Before layout these are 0, and
 * createBitmap rejects that size.
 */
fun View.toBitmap(): Bitmap {
    val bitmap = Bitmap.createBitmap(
        this.width,
        this.height,
        Bitmap.Config.ARGB_8888
    )

    val canvas = Canvas(bitmap)
    draw(canvas)

    return bitmap
}

/**
 * The FileNotFoundException comes from opening the FileOutputStream. The fixed file name means
 * each share overwrites the previous image.
 */
@Throws(FileNotFoundException::class)
fun View.shareAsImage() {
    val bitmap = toBitmap().cropEmptyPixels()
    val file = File(context.cacheDir, "share_freestyle_spread.png")
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, FileOutputStream(file))

    val shareIntent = Intent(Intent.ACTION_SEND).apply {
        type = "image/jpeg"
        putExtra(
            Intent.EXTRA_STREAM,
            FileProvider.getUriForFile(context, "zennetro.tarotdivinations.provider", file)
        )
    }

    context.startActivity(
        Intent.createChooser(
            shareIntent, resources.getString(
                R.string.share
            )
        )
    )
}
