/*
 * Builds square share images from on-screen card layouts, saves them as JPEG files in the app
 * cache and opens the system share chooser for them. A ShareSpreadHelper wraps one source view;
 * chained setters (isFreestyle, setOneItem, isDayItem) set flags that generateImage reads to
 * choose a layout, so they must be called before it. The public share entry points show a progress
 * dialog and start rendering from the dialog's show listener, so drawing begins only once the
 * spinner is visible. Every layout paints a star background first, then the content, then optional
 * credit text, and finally hands the bitmap to saveToStorage or to other share functions.
 * Companion functions do the same work without an instance, including rebuilding a spread from
 * card views at a 1280 px width.
 */
package zennetro.tarotdivinations.utils.share

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat

import com.makeramen.roundedimageview.RoundedImageView

import zennetro.tarotdivination.core.database.models.SpreadTypes
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.design.repository.share_style.ShareStyleRepository
import zennetro.tarotdivinations.flow.FlowDescModel
import zennetro.tarotdivinations.helpers.SharedHelper
import zennetro.tarotdivinations.spreads.freestyle.cropEmptyPixels
import zennetro.tarotdivinations.spreads.freestyle.px
import zennetro.tarotdivinations.utils.log
import zennetro.tarotdivinations.utils.setImageIdentifier
import zennetro.tarotdivinations.utils.toast

import java.io.File

import kotlin.random.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Renders the given view into share images; spreadType picks the credit text and the cache file
 * name, so two helpers with the same type write to the same file.
 */
class ShareSpreadHelper(
    internal val view: View,
    private val spreadType: SpreadTypes = SpreadTypes.UNKNOWN
) {
    /**
     * A non-null value sends generateImage to the single-item or day layout instead of the
     * full-view layout; the day layout also prints it as its bottom line.
     */
    internal var itemTitle: String? = null
    /**
     * Set only by isFreestyle(); nothing resets it, so a helper stays in freestyle mode once set.
     */
    private var isFreestyle = false
    /**
     * Main dispatcher with a SupervisorJob, so one failed share job launched here does not cancel
     * other jobs on this scope; work launched on it runs on the main thread unless it switches
     * context itself.
     */
    private val shareScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private var isDayItem = false
    /**
     * Read with !! in createDayRuneImage; isDayItem sets it together with the flag, so that path
     * always has a value.
     */
    private var dayTitle: String? = null
    /**
     * Spinner-only progress dialog shared by all entry points; each entry point replaces its show
     * listener before showing it, so only the most recently registered job starts when it appears.
     */
    internal val alertDialog = AlertDialog.Builder(view.context, R.style.ProgressDialogStyle)
        .setView(ProgressBar(view.context)).create()
    /**
     * Null for any spread type that getSpreadNameByType does not list, such as UNKNOWN.
     */
    private val spreadCredentialText = getSpreadNameByType(spreadType)
    /**
     * The template's %s receives the spread name, e.g. FIVE gives "Five Cards Spread" followed by
     * the template's suffix; with no name the app name resource is used.
     */
    private val credentialText = spreadCredentialText?.let {
        String.format(
            credentialTemplate,
            spreadCredentialText
        )
    } ?: view.context.getString(R.string.app_name)

    /**
     * Sets a flag and returns this for chaining; it has no effect on the single-item or day
     * layouts.
     */
    fun isFreestyle(): ShareSpreadHelper {
        isFreestyle = true
        return this
    }

    /**
     * Selects the single-item layout in generateImage, provided isDayItem has not also been
     * called.
     */
    fun setOneItem(title: String): ShareSpreadHelper {
        itemTitle = title
        return this
    }

    /**
     * Sets both titles in one call so createDayRuneImage can rely on dayTitle being present.
     */
    fun isDayItem(itemTitle: String, dayTitle: String): ShareSpreadHelper {
        isDayItem = true
        this.itemTitle = itemTitle
        this.dayTitle = dayTitle
        return this
    }

    /**
     * Starts at 12sp converted to pixels through the display metrics; drawCredentialOn sets it to
     * 30 px for 1080 canvases and that value stays on this paint for later draws, including the
     * TextPaint copy made in createAndShareCustom.
     */
    private val credentialPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = ContextCompat.getColor(view.context, R.color.textColorDark)
        this.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            12F,
            view.context.resources.displayMetrics
        )
        this.typeface = ResourcesCompat.getFont(view.context, R.font.share_typeface)
    }

    /**
     * 22sp bold paint exposed to the module; createDayRuneImage uses its own local paint of the
     * same name instead.
     */
    internal val titlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = ContextCompat.getColor(view.context, R.color.textColorDark)
        this.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            22F,
            view.context.resources.displayMetrics
        )
        this.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    }

    /**
     * Chooses the layout from the flags: title set and not a day item gives the one-item image,
     * title set and day item gives the day image, and anything else snapshots the whole view; each
     * path returns the saved file or null.
     */
    suspend fun generateImage(): File? {
        return if (itemTitle != null && !isDayItem) {
            createAndShareOneImage(view.context)
        } else if (itemTitle != null && isDayItem) {
            createDayRuneImage()
        } else {
            createAndShareImage()
        }
    }

    /**
     * Despite the name it only renders and saves; the caller receives the file and decides whether
     * to share it.
     */
    private suspend fun createAndShareImage(): File? {
        return withContext(Dispatchers.Default) {
            // The snapshot needs the view to be laid out, because createViewBitmap uses its
            // current width and height.
            var pBitmap = view.createViewBitmap()

            if (isFreestyle) {
                pBitmap = pBitmap.cropEmptyPixels()
            }

            val shareSize = 1080
            val mPadding = 130F
            // 1080 - 2 × 130 = 820, so content fits an 820 px square inside a 130 px margin on
            // each side.
            val desiredSize = shareSize - mPadding * 2

            val matrix = Matrix()
            // CENTER keeps the aspect ratio and centers the content in the square; e.g. a 1600×800
            // snapshot scales by 820/1600 to 820×410 and is shifted down 205 px, so after the 130
            // px translate its top edge sits at 335.
            matrix.setRectToRect(
                RectF(
                    0F,
                    0F,
                    pBitmap.width.toFloat(),
                    pBitmap.height.toFloat()
                ), RectF(
                    0F,
                    0F,
                    desiredSize,
                    desiredSize
                ), Matrix.ScaleToFit.CENTER
            )

            val bitmap = Bitmap.createBitmap(shareSize, shareSize, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // Drawn first because it fills the whole canvas with the background color and would
            // otherwise hide the content.
            drawStars(view.context, canvas, shareSize, shareSize)

            // The translate moves the origin-based matrix target into the padded area; restore
            // keeps the credential text unshifted.
            canvas.save()
            canvas.translate(mPadding, mPadding)
            canvas.drawBitmap(pBitmap, matrix, null)
            canvas.restore()

            drawCredentialOn(canvas, shareSize)

            // The snapshot is no longer needed once drawn; the composed bitmap stays alive because
            // saveToStorage still has to compress it.
            pBitmap.recycle()

            saveToStorage(bitmap)
        }
    }

    /**
     * Renders through drawOneItemImage on the Default dispatcher and returns whatever file it
     * produces.
     */
    private suspend fun createAndShareOneImage(context: Context): File? {
        return withContext(Dispatchers.Default) {
            drawOneItemImage(context)
        }
    }

    /**
     * Lays out a 1280 square from top to bottom: heading, dayTitle subtitle, scaled view snapshot,
     * itemTitle line and optional credit line.
     */
    private suspend fun createDayRuneImage(): File? {
        return withContext(Dispatchers.Default) {
            val pBitmap = view.createViewBitmap()

            // Serves as both side margin and top margin; every text block is wrapped to 1280 - 2 ×
            // 60 = 1160 px.
            val titlePadding = 60f

            val bitmap = Bitmap.createBitmap(1280, 1280, Bitmap.Config.ARGB_8888)

            val title = view.context.getString(R.string.card_of_the_day)

            val titlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                // Raw pixel sizes are used here, unlike the sp-based class paints, so this layout
                // looks the same on every screen density.
                this.textSize = 30F
                this.color = ContextCompat.getColor(view.context, R.color.textColorDark)
            }

            val textTitle = StaticLayout(
                title,
                TextPaint(titlePaint),
                (1280 - titlePadding * 2).toInt(),
                Layout.Alignment.ALIGN_CENTER,
                1F,
                1F,
                true
            )

            log("dayTitle $dayTitle")

            // Non-null here because generateImage reaches this method only after isDayItem, which
            // assigns dayTitle.
            val subtitle = dayTitle!!

            val subtitlePadding = 40f

            val subTitlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                this.textSize = 55F
                this.color = ContextCompat.getColor(view.context, R.color.textColorDark)
                this.typeface = Typeface.create("sans-serif", Typeface.BOLD)
            }

            // Line spacing 1.2 puts extra room between the lines of a wrapped subtitle.
            val textSubtitle = StaticLayout(
                subtitle,
                TextPaint(subTitlePaint),
                (1280 - titlePadding * 2).toInt(),
                Layout.Alignment.ALIGN_CENTER,
                1.2F,
                1F,
                true
            )

            val bottomTitlePaddingBottom = 60F

            val bottomTitlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                this.textSize = 55F
                this.color = ContextCompat.getColor(view.context, R.color.textColorDark)
                this.typeface = Typeface.SERIF
            }

            val textBottomTitle = StaticLayout(
                itemTitle,
                TextPaint(bottomTitlePaint),
                (1280 - titlePadding * 2).toInt(),
                Layout.Alignment.ALIGN_CENTER,
                1F,
                1F,
                true
            )

            // Top of the bottom title before room is made for the credit line below it.
            val subTitleY = 1280 - bottomTitlePaddingBottom - textBottomTitle.height

            val creditsPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                this.color = ContextCompat.getColor(view.context, R.color.textColorDark)
                this.textSize = 20f
                this.typeface = ResourcesCompat.getFont(view.context, R.font.share_typeface)
            }

            // With credits turned off the gap and the credit height both become 0, so the bottom
            // title moves down to 60 px above the edge.
            val creditTitlePaddingBottom: Float =
                if (SharedHelper.isWithoutCredentials(view.context)) 0F else 10F

            val textCredit = StaticLayout(
                view.context.getString(R.string.app_name),
                TextPaint(creditsPaint),
                1280,
                Layout.Alignment.ALIGN_CENTER,
                1F,
                1F,
                true
            )

            // Zero when credits are hidden, so pictureHeight gains this space.
            val creditTitleHeight = if (SharedHelper.isWithoutCredentials(view.context)) 0F
            else textCredit.height.toFloat()

            // Space left for the card image between the titles and the bottom credits
            val pictureHeight =
                (1280 - titlePadding * 2) - textTitle.height - textSubtitle.height - subtitlePadding * 2 - textBottomTitle.height - creditTitlePaddingBottom - creditTitleHeight

            // Top of the picture area: top margin, heading, subtitle, then one subtitlePadding
            // gap.
            val titleY = titlePadding + textTitle.height + textSubtitle.height + subtitlePadding

            val canvas = Canvas(bitmap)

            drawStars(view.context, canvas, 1280, 1280)

            canvas.save()
            canvas.translate(titlePadding, titlePadding)
            textTitle.draw(canvas)
            canvas.restore()

            canvas.save()
            // The subtitle sits directly under the heading with no gap; subtitlePadding applies
            // only around the picture.
            canvas.translate(titlePadding, textTitle.height + titlePadding)
            textSubtitle.draw(canvas)
            canvas.restore()

            canvas.save()
            // Raised by the credit height and its gap so the credit line fits underneath without
            // overlap.
            canvas.translate(titlePadding, subTitleY - creditTitleHeight - creditTitlePaddingBottom)
            textBottomTitle.draw(canvas)
            canvas.restore()

            canvas.save()
            // Translating first lets the matrix map into a rect at the origin sized to the picture
            // area.
            canvas.translate(titlePadding, titleY)

            val matrix = Matrix()
            matrix.setRectToRect(
                RectF(
                    0f,
                    0f,
                    pBitmap.width.toFloat(),
                    pBitmap.height.toFloat()
                ), RectF(0f, 0f, (1280 - titlePadding * 2), pictureHeight), Matrix.ScaleToFit.CENTER
            )

            canvas.drawBitmap(pBitmap, matrix, null)
            canvas.restore()

            // The credit layout is 1280 wide with centered text, so it is translated only
            // vertically and ends 10 px above the bottom edge.
            if (!SharedHelper.isWithoutCredentials(view.context)) {
                canvas.save()
                val creditsTitleY = 1280 - textCredit.height - creditTitlePaddingBottom
                canvas.translate(0f, creditsTitleY)
                textCredit.draw(canvas)
                canvas.restore()
            }

            pBitmap.recycle()

            saveToStorage(bitmap)
        }
    }

    /**
     * Writes to cacheDir under the spread type name, so a later save for the same type overwrites
     * the earlier file; JPEG quality is 95 and any exception is printed and turned into a null
     * result.
     */
    internal suspend fun saveToStorage(bitmap: Bitmap): File? =
        withContext(Dispatchers.IO) {
            return@withContext try {
                val file = File(view.context.cacheDir, spreadType.name + ".jpg")
                // use closes the stream even when compress throws, and the catch below still
                // returns null.
                file.outputStream().use {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it)
                    it.flush()
                }
                file
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

    /**
     * Centers the text on the bounds' midpoint rather than its advance width: with bounds left 2
     * and right 402 on a 1080 canvas, x = 540 - 202 = 338; the baseline is 20 px above the bottom.
     */
    internal fun drawCredentialOn(canvas: Canvas, size: Int) {
        if (!SharedHelper.isWithoutCredentials(view.context)) {
            val creditRect = Rect()

            // Only the 1080 canvas gets an explicit 30 px size; other sizes keep whatever size the
            // paint currently has.
            if (size == 1080) {
                credentialPaint.textSize = 30F
            }

            credentialPaint.getTextBounds(credentialText, 0, credentialText.length, creditRect)

            canvas.drawText(
                credentialText,
                size / 2F - (creditRect.left + creditRect.right) / 2,
                size - 20F,
                credentialPaint
            )
        }
    }

    /**
     * An image that fits within size - padding in both dimensions is drawn at natural size and
     * centered; a larger one is scaled with aspect kept into the square from padding to size -
     * padding.
     */
    internal fun drawImageOn(canvas: Canvas, size: Int, imageBitmap: Bitmap, padding: Int? = null) {
        // Example with size 1080 and padding 100: a 900×500 image passes the 980 check and is
        // drawn unscaled at x = 90, while a 2000×1000 image is scaled into an 880 square to
        // 880×440 at x = 100, y = 320.
        if (imageBitmap.width <= size - (padding ?: 0) && imageBitmap.height <= size - (padding
                ?: 0)
        ) {
            canvas.drawBitmap(
                imageBitmap,
                size / 2F - (imageBitmap.width / 2F),
                size / 2F - (imageBitmap.height / 2F),
                null
            )
        } else {
            // With no padding given, the 32.px() result serves as the margin for the scaled
            // branch, while the fit test above uses a margin of 0.
            val p = padding ?: 32.px().toInt()
            val targetSize = size - p

            val matrix = Matrix()
            matrix.setRectToRect(
                RectF(
                    0F,
                    0F,
                    imageBitmap.width.toFloat(),
                    imageBitmap.height.toFloat()
                ), RectF(
                    p.toFloat(),
                    p.toFloat(),
                    targetSize.toFloat(),
                    targetSize.toFloat()
                ),
                Matrix.ScaleToFit.CENTER
            )

            canvas.drawBitmap(imageBitmap, matrix, null)
        }
    }

    /**
     * Draws the view's current state at its current size; Bitmap.createBitmap throws for a zero
     * width or height, so the view must already have been measured and laid out.
     */
    internal fun View.createViewBitmap(): Bitmap {
        val pBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val pCanvas = Canvas(pBitmap)
        draw(pCanvas)
        return pBitmap
    }

    /**
     * Runs on shareScope, so rendering happens on the main thread; with a title the text goes on
     * top and the view below it, otherwise the view is centered through drawImageOn with a 100 px
     * margin.
     */
    fun createAndShareCustom(titleText: String? = null) {
        alertDialog.show()

        shareScope.launch {
            try {
                val mBitmapView = view.createViewBitmap()

                val bitmap = Bitmap.createBitmap(1080, 1080, Bitmap.Config.ARGB_8888)
                if (titleText != null) {
                    val paddingTop = 100

                    val titlePaint = TextPaint(credentialPaint).apply {
                        this.textSize = 50F
                    }

                    // Wrapped to 880 px, so titleLeftPadding below comes out as (1080 - 880) / 2 =
                    // 100.
                    val titleLayout = StaticLayout(
                        titleText,
                        titlePaint,
                        880,
                        Layout.Alignment.ALIGN_CENTER,
                        1F,
                        1F,
                        true
                    )

                    // Bottom edge of the title block and therefore the top of the picture area.
                    val titleHeight = paddingTop + titleLayout.height

                    // Example: a 120 px title gives titleHeight 220 and pictureHeight 760, so the
                    // picture spans 220 to 980 and leaves 100 px at the bottom for the credit
                    // baseline at 1060.
                    val pictureHeight = 1080 - paddingTop - titleHeight

                    val canvas = Canvas(bitmap)

                    drawStars(view.context, canvas, 1080, 1080)

                    val titleLeftPadding = (1080 - titleLayout.width) / 2F

                    canvas.save()
                    canvas.translate(titleLeftPadding, paddingTop.toFloat())
                    titleLayout.draw(canvas)
                    canvas.restore()

                    val imageLeftPadding = 100F

                    canvas.save()
                    // Matches the 100 px side margins of the title; the matrix target is 880 px
                    // wide.
                    canvas.translate(
                        imageLeftPadding,
                        titleHeight.toFloat()
                    )

                    val matrix = Matrix()
                    matrix.setRectToRect(
                        RectF(
                            0f,
                            0f,
                            mBitmapView.width.toFloat(),
                            mBitmapView.height.toFloat()
                        ),
                        RectF(
                            0f,
                            0f,
                            1080 - imageLeftPadding * 2,
                            pictureHeight.toFloat()
                        ),
                        Matrix.ScaleToFit.CENTER
                    )

                    canvas.drawBitmap(
                        mBitmapView,
                        matrix,
                        null
                    )

                    canvas.restore()

                    drawCredentialOn(canvas, 1080)
                } else {

                    val canvas = Canvas(bitmap)
                    drawStars(view.context, canvas, 1080, 1080)
                    drawImageOn(canvas, 1080, mBitmapView, 100)
                    drawCredentialOn(canvas, 1080)
                }

                // The snapshot is recycled after both branches have drawn it.
                mBitmapView.recycle()

                val file = saveToStorage(bitmap)

                // Dismissed before sharing so the spinner is gone when the chooser or the error
                // toast appears.
                alertDialog.dismiss()

                if (file != null) {
                    launchShareIntent(view.context, file)
                } else {
                    view.context.toast(view.context.getString(R.string.error_share))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                view.context.toast(view.context.getString(R.string.error_share))
            }
        }
    }

    /**
     * Rendering runs in the caller's scope through shareWithSizeIncreaseImage, started from the
     * show listener so it begins after the dialog is visible.
     */
    fun shareWithSizeIncrease(
        scope: CoroutineScope,
        cWidth: Int,
        cHeight: Int,
        cards: List<RoundedImageView>,

        ) {
        alertDialog.setOnShowListener {
            scope.launch {
                shareWithSizeIncreaseImage(
                    cWidth,
                    cHeight,
                    cards
                )
            }
        }

        alertDialog.show()
    }

    /**
     * Same sequence as shareWithSizeIncrease, but passes this helper plus the title, card
     * descriptions and journal flag to shareWithSizeIncreaseAndTextImage.
     */
    fun shareWithSizeIncreaseAndText(
        scope: CoroutineScope,
        cWidth: Int,
        cHeight: Int,
        cards: List<RoundedImageView>,
        title: String,
        cardsFlowModels: List<FlowDescModel>,
        isJournalRecord: Boolean = false

    ) {
        alertDialog.setOnShowListener {
            scope.launch {
                shareWithSizeIncreaseAndTextImage(
                    cWidth,
                    cHeight,
                    cards,
                    this@ShareSpreadHelper,
                    title,
                    cardsFlowModels,
                    isJournalRecord
                )
            }
        }

        alertDialog.show()
    }

    /**
     * Unlike its siblings it launches on Dispatchers.Default, so shareSizeIncreasedBitmap starts
     * off the main thread.
     */
    fun shareWithSizeIncreaseBitmap(
        scope: CoroutineScope,
        cWidth: Int,
        cHeight: Int,
        cards: List<RoundedImageView>,
    ) {
        alertDialog.setOnShowListener {
            scope.launch(Dispatchers.Default) {
                shareSizeIncreasedBitmap(
                    cWidth,
                    cHeight,
                    cards,
                    this@ShareSpreadHelper
                )
            }
        }

        alertDialog.show()
    }

    /**
     * Starts shareGeneratedImage on shareScope once the progress dialog is visible.
     */
    fun share() {
        alertDialog.setOnShowListener {
            shareScope.launch {
                shareGeneratedImage()
            }
        }

        alertDialog.show()
    }

    /**
     * Passes the spread title, card descriptions and journal flag to shareTextImage on shareScope
     * after the dialog is shown.
     */
    fun shareWithText(
        spreadTitle: String,
        cards: List<FlowDescModel>,
        isJournalRecord: Boolean = false
    ) {
        alertDialog.setOnShowListener {
            shareScope.launch {
                shareTextImage(this@ShareSpreadHelper, spreadTitle, cards, isJournalRecord)
            }
        }

        alertDialog.show()
    }

    companion object {
        /**
         * Side length of the square bitmaps built by the companion's card renderers and the
         * geometry assumed by drawCredentialText.
         */
        private const val shareWidth = 1280

        /**
         * %s receives the spread name from getSpreadNameByType.
         */
        private const val credentialTemplate = "%s by Tarot Divination's"
        private const val appCredentialsPaddingBottom = 10f

        /**
         * Fills the canvas with the current style's background color, then draws 120 star dots at
         * random positions with alpha 20 to 109 and radius 1 to 4.5 px (nextInt(2, 10) / 2); the
         * result differs on every call.
         */
        suspend fun drawStars(context: Context, canvas: Canvas, width: Int, height: Int) {
            val style = ShareStyleRepository.getCurrentShareStyle(context)
            val pStarPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                this.color = style.colorStars
            }

            canvas.drawColor(style.colorBackground)

            for (i in 0 until 120) {
                pStarPaint.alpha = Random.nextInt(20, 110)
                canvas.drawCircle(
                    (Math.random() * width).toFloat(),
                    (Math.random() * height).toFloat(),
                    Random.nextInt(2, 10) / 2F,
                    pStarPaint
                )
            }
        }

        /**
         * Smaller variant with a fixed 300 px square and 50 stars of radius 1.5 to 9.5 px; it
         * needs no coroutine and returns a new bitmap owned by the caller.
         */
        fun getSmallStarsBackground(context: Context): Bitmap {
            val bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
            val style = ShareStyleRepository.getCurrentShareStyle(context)
            val pStarPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                this.color = style.colorStars
            }

            val canvas = Canvas(bitmap)

            canvas.drawColor(style.colorBackground)

            for (i in 0..49) {
                pStarPaint.alpha = Random.nextInt(20, 110)

                canvas.drawCircle(
                    (Math.random() * 300).toFloat(),
                    (Math.random() * 300).toFloat(),
                    Random.nextInt(3, 20) / 2F,
                    pStarPaint
                )

            }

            return bitmap
        }

        /**
         * The returned Deferred starts at once on Dispatchers.IO in a fresh MainScope; callers
         * await it for the path string from createSpreadPreviewImage or null.
         */
        suspend fun createSpreadPreviewImageInCache(
            spreadTitle: String,
            container: ViewGroup
        ): Deferred<String?> {
            return MainScope().async(Dispatchers.IO) {
                createSpreadPreviewImage(container, spreadTitle)
            }
        }

        /**
         * Centers the app name across a 1280 width and places the bottom of the text 10 px above
         * the bottom of a 1280 canvas, drawing it whenever called.
         */
        private fun drawAppCredentials(context: Context, canvas: Canvas) {
            val text = context.getString(R.string.app_name)

            val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                this.color = ContextCompat.getColor(context, R.color.textColorDark)
                this.textSize = 20f
                this.typeface = ResourcesCompat.getFont(context, R.font.share_typeface)
            }

            val textCredit = StaticLayout(
                text,
                TextPaint(textPaint),
                1280,
                Layout.Alignment.ALIGN_CENTER,
                1F,
                1F,
                true
            )

            canvas.save()
            canvas.translate(
                0f,
                1280 - appCredentialsPaddingBottom - textCredit.height,
            )
            textCredit.draw(canvas)
            canvas.restore()
        }

        /**
         * Rebuilds the cards off-screen at share scale and composes them on stars with the app
         * credit. Example: cWidth 640 gives k = 2, so a 640×900 container becomes 1280×1800 and a
         * 120×200 card at x 50 becomes 240×400 at x 100.
         */
        suspend fun createShareBitmap(
            cWidth: Int,
            cHeight: Int,
            cards: List<ImageView>,
            spreadType: SpreadTypes = SpreadTypes.UNKNOWN
        ): Bitmap? {
            // Returns before cards.first() below could throw on an empty list.
            if (cards.isEmpty()) return null

            // Scale factor from the on-screen container to the share image width
            val k = 1280f / cWidth

            val width = cWidth * k
            val height = cHeight * k

            // Every card is sized from the first card's dimensions, scaled by k.
            val cardWidth = (cards.firstOrNull()?.width ?: 60.px().toInt()) * k
            val cardHeight = (cards.firstOrNull()?.height ?: 100.px().toInt()) * k

            // This container is never attached to a window, so the measure and layout calls below
            // are what give it and its children a size before drawing.
            val container = FrameLayout(cards.first().context)
            container.measure(
                View.MeasureSpec.makeMeasureSpec(width.toInt(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height.toInt(), View.MeasureSpec.EXACTLY)
            )

            for (card in cards) {
                val image = RoundedImageView(container.context)

                // Image source order: a String tag, then the tagRune tag, then the card's current
                // drawable.
                if (card.tag is String) {
                    image.setImageIdentifier(card.tag as String)
                } else if (card.getTag(R.id.tagRune) is String) {
                    image.setImageIdentifier(card.getTag(R.id.tagRune) as String)
                } else {
                    image.setImageDrawable(card.drawable)
                }

                image.cornerRadius = 10f
                // Rotation is copied unchanged; only position and size are multiplied by k.
                image.rotation = card.rotation
                image.x = card.x * k
                image.y = card.y * k
                image.scaleType = ImageView.ScaleType.FIT_XY

                // Children are laid out at 0,0 with the card size; their visible position comes
                // from the x and y set above, which become translation offsets from that origin.
                image.measure(
                    View.MeasureSpec.makeMeasureSpec(cardWidth.toInt(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(cardHeight.toInt(), View.MeasureSpec.EXACTLY)
                )

                container.addView(image)

                image.layout(0, 0, cardWidth.toInt(), cardHeight.toInt())
            }

            // Laid out after all children are added so the whole scaled area is drawn.
            container.layout(
                0,
                0,
                width.toInt(),
                height.toInt()
            )

            val bitmap = Bitmap.createBitmap(width.toInt(), height.toInt(), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            container.draw(canvas)

            // The container-sized bitmap is recycled right after cropEmptyPixels produces the
            // bitmap that is actually placed.
            val cardsBitmap = bitmap.cropEmptyPixels()

            bitmap.recycle()

            val shareBitmap = Bitmap.createBitmap(shareWidth, shareWidth, Bitmap.Config.ARGB_8888)

            val shareCanvas = Canvas(shareBitmap)

            drawStars(container.context, shareCanvas, 1280, 1280)

            val padding = 110f

            shareCanvas.save()
            shareCanvas.translate(padding, padding)

            val matrix = Matrix()
            // Fits the cropped cards into a 1280 - 2 × 110 = 1060 square with aspect kept,
            // centered inside the 110 px margin.
            matrix.setRectToRect(
                RectF(
                    0f,
                    0f,
                    cardsBitmap.width.toFloat(),
                    cardsBitmap.height.toFloat()
                ), RectF(
                    0f,
                    0f,
                    1280 - padding * 2,
                    1280 - padding * 2
                ), Matrix.ScaleToFit.CENTER
            )

            shareCanvas.drawBitmap(
                cardsBitmap,
                matrix,
                null
            )
            cardsBitmap.recycle()
            shareCanvas.restore()

            drawAppCredentials(container.context, shareCanvas)
            return shareBitmap
        }

        /**
         * Snapshot of the container at its own laid-out size with no background, scaling or
         * credit; a zero-sized container makes createBitmap throw.
         */
        internal fun createShareBitmapAsIs(container: ViewGroup): Bitmap {
            val bitmap = Bitmap.createBitmap(container.width, container.height, Bitmap.Config.ARGB_8888)

            val canvas = Canvas(bitmap)

            container.draw(canvas)

            return bitmap
        }

        /**
         * Same rebuild as createShareBitmap but with a 20 px corner radius, the default scale
         * type, no stars and no credit, so everything outside the cards stays transparent in the
         * new ARGB_8888 bitmap.
         */
        internal fun createTransparentShareBitmap(
            cWidth: Int,
            cHeight: Int,
            cards: List<ImageView>,
        ): Bitmap? {
            if (cards.isEmpty()) return null

            val k = 1280f / cWidth

            val width = cWidth * k
            val height = cHeight * k

            val cardWidth = (cards.firstOrNull()?.width ?: 60.px().toInt()) * k
            val cardHeight = (cards.firstOrNull()?.height ?: 100.px().toInt()) * k

            val container = FrameLayout(cards.first().context)
            container.measure(
                View.MeasureSpec.makeMeasureSpec(
                    width.toInt(),
                    View.MeasureSpec.EXACTLY
                ),
                View.MeasureSpec.makeMeasureSpec(
                    height.toInt(),
                    View.MeasureSpec.EXACTLY
                )
            )

            for (card in cards) {
                val image = RoundedImageView(container.context)

                if (card.tag is String) {
                    image.setImageIdentifier(card.tag as String)
                } else if (card.getTag(R.id.tagRune) is String) {
                    image.setImageIdentifier(card.getTag(R.id.tagRune) as String)
                } else {
                    image.setImageDrawable(card.drawable)
                }

                image.cornerRadius = 20f
                image.rotation = card.rotation
                image.x = card.x * k
                image.y = card.y * k

                image.measure(
                    View.MeasureSpec.makeMeasureSpec(
                        cardWidth.toInt(),
                        View.MeasureSpec.EXACTLY
                    ),
                    View.MeasureSpec.makeMeasureSpec(
                        cardHeight.toInt(),
                        View.MeasureSpec.EXACTLY
                    )
                )

                container.addView(image)

                image.layout(0, 0, cardWidth.toInt(), cardHeight.toInt())
            }

            container.layout(
                0,
                0,
                width.toInt(),
                height.toInt()
            )

            val bitmap = Bitmap.createBitmap(width.toInt(), height.toInt(), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            container.draw(canvas)

            val cardsBitmap = bitmap.cropEmptyPixels()

            bitmap.recycle()

            val shareBitmap = Bitmap.createBitmap(shareWidth, shareWidth, Bitmap.Config.ARGB_8888)

            val shareCanvas = Canvas(shareBitmap)

            val padding = 110f

            shareCanvas.save()
            shareCanvas.translate(padding, padding)

            val matrix = Matrix()
            matrix.setRectToRect(
                RectF(
                    0f,
                    0f,
                    cardsBitmap.width.toFloat(),
                    cardsBitmap.height.toFloat()
                ), RectF(
                    0f,
                    0f,
                    1280 - padding * 2,
                    1280 - padding * 2
                ), Matrix.ScaleToFit.CENTER
            )

            shareCanvas.drawBitmap(
                cardsBitmap,
                matrix,
                null
            )
            cardsBitmap.recycle()
            shareCanvas.restore()

            return shareBitmap
        }

        /**
         * Uses fixed 1280 geometry: text is centered on x 640 with its baseline 40 px above the
         * bottom, at 30 px, and nothing is drawn when credentials are turned off.
         */
        fun drawCredentialText(
            context: Context,
            canvas: Canvas,
            spreadType: SpreadTypes = SpreadTypes.UNKNOWN
        ) {
            if (!SharedHelper.isWithoutCredentials(context)) {
                val text = getSpreadNameByType(spreadType)?.let {
                    String.format(
                        credentialTemplate,
                        getSpreadNameByType(spreadType)
                    )
                } ?: context.getString(R.string.app_name)

                val creditRect = Rect()

                val creditPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    this.color = ContextCompat.getColor(context, R.color.textColorDark)
                    this.textSize = 30F
                    this.typeface = ResourcesCompat.getFont(context, R.font.share_typeface)
                }

                creditPaint.getTextBounds(text, 0, text.length, creditRect)

                canvas.drawText(
                    text,
                    shareWidth / 2F - (creditRect.left + creditRect.right) / 2,
                    shareWidth - 40F,
                    creditPaint
                )
            }
        }

        /**
         * Seven spread types have display names; every other type yields null and callers fall
         * back to the app name.
         */
        private fun getSpreadNameByType(spreadType: SpreadTypes): String? {
            return when (spreadType) {
                SpreadTypes.FIVE -> "Five Cards Spread"
                SpreadTypes.FOUR -> "Four Cards Spread"
                SpreadTypes.CHAKRAS -> "Chakra's Spread"
                SpreadTypes.PERSON -> "Person Spread"
                SpreadTypes.THREE -> "Three Cards Spread"
                SpreadTypes.RELATIONSHIPS -> "Relationships Spread"
                SpreadTypes.MONEY -> "Financial Spread"
                else -> null
            }
        }

        /**
         * Loads the bitmap at preImagePath, draws stars and the credit text underneath it, then
         * writes the result back over the same path; a failed load or any exception returns null.
         */
        suspend fun generateShareImage(context: Context, preImagePath: String): File? {
            try {
                val preBitmap = withContext(Dispatchers.IO) {
                    createCardsBitmap(preImagePath)
                } ?: return null

                // Same size as the loaded image, while the stars and credit are drawn for a 1280
                // canvas.
                val bitmap = Bitmap.createBitmap(preBitmap.width, preBitmap.height, Bitmap.Config.ARGB_8888)

                val nCanvas = Canvas(bitmap)

                drawStars(context, nCanvas, 1280, 1280)

                // Drawn before the cards, so any card pixels over the credit area cover it.
                drawCredentialText(context, nCanvas)

                nCanvas.drawBitmap(preBitmap, 0F, 0F, null)

                // The input path is reused, so the original image is replaced by the composed one.
                val file = File(preImagePath)

                withContext(Dispatchers.IO) {
                    saveCardsImage(file, bitmap)
                }

                return file
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

        /**
         * Shares only when generateShareImage returns a file; on null it returns without any
         * message.
         */
        suspend fun generateInterpretationShareImageAndShare(
            context: Context,
            preImagePath: String
        ) {
            val file = generateShareImage(context, preImagePath)

            file?.let {
                launchShareIntent(context, it)
            }
        }

        /**
         * Builds an ACTION_SEND intent with a content URI from FileProvider under the app's
         * provider authority; getUriForFile throws IllegalArgumentException for a file outside the
         * provider's configured paths, such as one not in the cache directory used above.
         */
        fun launchShareIntent(context: Context, forFile: File) {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "image/jpg"
            shareIntent.putExtra(
                Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                    context,
                    "zennetro.tarotdivinations.provider",
                    forFile
                )
            )
            // A null chooser title lets the system use its default chooser heading.
            context.startActivity(Intent.createChooser(shareIntent, null))
        }
    }


}
