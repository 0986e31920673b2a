/*
 * Trims fully transparent borders off a bitmap by scanning rows from the top and bottom, then
 * columns inside the kept row band from the left and right, and cutting the bitmap to the bounds
 * found. A pixel counts as empty only when its int value is 0, and each scan compares a whole row
 * or column against a zero-filled array. Any exception returns the receiver unchanged.
 */
package zennetro.tarotdivinations.myspreadhistory

import android.graphics.Bitmap
import java.util.Arrays

fun Bitmap.cropEmptyPixels(): Bitmap {
    return try {
        var config: Bitmap = this

        // Processing by height
        val shallDrawEveryRow = IntArray(config.width)
        val shallRowBeDrawn = IntArray(config.width)
        Arrays.fill(shallDrawEveryRow, 0)
        var height = config.height
        var preFirstRow = 0

        for (i in 0 until config.height) {
            config.getPixels(shallRowBeDrawn, 0, config.width, 0, i, config.width, 1)
            // A row of all-zero pixels is fully transparent
            if (!Arrays.equals(
                    shallDrawEveryRow,
                    shallRowBeDrawn
                )
            ) {
                preFirstRow = i
                break
            }
        }

        var i = config.height - 1
        // Stops above preFirstRow, so if no lower row has content, height stays config.height.
        while (i > preFirstRow) {
            config.getPixels(shallRowBeDrawn, 0, config.width, 0, i, config.width, 1)
            if (!java.util.Arrays.equals(shallDrawEveryRow, shallRowBeDrawn)) {
                height = i
                break
            }
            i--
        }

        // Processing by width

        // start from first line and finish on last
        val shallDrawEveryCol = IntArray(height - preFirstRow + 1)
        // Length covers rows preFirstRow through height inclusive; for example, rows 2 to 6 give
        // 5.
        val shallColBeDrawn = IntArray(height - preFirstRow + 1)
        Arrays.fill(shallDrawEveryCol, 0)
        var width = config.width
        var preFirstColumn = 0

        for (i in 0 until config.width) {
            // Stride 1 reads one column downward; when height is still config.height, this read
            // runs one row past the bitmap, throws, and falls to the catch.
            config.getPixels(shallColBeDrawn, 0, 1, i, preFirstRow, 1, height - preFirstRow + 1)
            if (!java.util.Arrays.equals(shallDrawEveryCol, shallColBeDrawn)) {
                preFirstColumn = i
                break
            }
        }

        for (i in config.width - 1 downTo preFirstColumn + 1) {
            config.getPixels(shallColBeDrawn, 0, 1, i, preFirstRow, 1, height - preFirstRow + 1)
            if (!java.util.Arrays.equals(shallDrawEveryCol, shallColBeDrawn)) {
                width = i
                break
            }
        }

        config = Bitmap.createBitmap(
            config,
            preFirstColumn,
            preFirstRow,
            width - preFirstColumn,
            height - preFirstRow
        )

        config
    } catch (ignored: Exception) {
        ignored.printStackTrace()
        this
    }
}
