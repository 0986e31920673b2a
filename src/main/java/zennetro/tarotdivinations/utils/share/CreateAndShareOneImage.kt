/*
 * Renders one card view into a square shareable image and saves it, returning the saved file or
 * null. The canvas side is the view bitmap's larger dimension. Layers are drawn in order: stars
 * background, then the card image, then the credential, then the title. Each later layer paints
 * over the earlier ones.
 */
package zennetro.tarotdivinations.utils.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import zennetro.tarotdivination.core.cardsdata.db.CardsDataDatabase
import zennetro.tarotdivinations.spreads.freestyle.px
import zennetro.tarotdivinations.utils.extractInt
import java.io.File
import kotlin.math.max

internal suspend fun ShareSpreadHelper.drawOneItemImage(context: Context): File? {
    // When itemTitle is null or yields no integer, the title of card 1 is used.
    val title = CardsDataDatabase.getInstance(context).getCardTitle(itemTitle?.extractInt() ?: 1)
    val sharedBitmap = view.createViewBitmap()

    // For example, a 600x900 view bitmap gives a 900x900 canvas.
    val canvasLength = max(sharedBitmap.width, sharedBitmap.height)

    val canvasBitmap = Bitmap.createBitmap(canvasLength, canvasLength, Bitmap.Config.ARGB_8888)
    val bounds = Rect()
    // The measured bounds are used below to center the title horizontally and to keep its top
    // inside the canvas.
    titlePaint.getTextBounds(title, 0, title.length, bounds)
    var canvas = Canvas(canvasBitmap)

    ShareSpreadHelper.drawStars(view.context, canvas, canvasLength, canvasLength)

    drawImageOn(canvas, canvasLength, sharedBitmap)

    drawCredentialOn(canvas, canvasLength)

    // The y value is the baseline. The first term keeps the text top 8px below the canvas edge.
    // The second places it 8px above half the leftover height, and the larger of the two wins.
    canvas.drawText(
        title,
        canvasLength / 2f - (bounds.left + bounds.right) / 2f,
        max(-bounds.top.toFloat() + 8.px(), (canvasLength - sharedBitmap.height) / 2f - 8.px()),
        titlePaint
    )

    // The view bitmap is freed here, so it must not be used after this point; only canvasBitmap is
    // saved.
    sharedBitmap.recycle()

    return saveToStorage(canvasBitmap)
}
