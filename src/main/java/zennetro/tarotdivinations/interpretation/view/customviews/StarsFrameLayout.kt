/*
 * Fills a FrameLayout with white dots that twinkle in place, or drift across the view while
 * isLoading is true. Stars are generated once the view first has a size. Each is a StarHolder
 * holding its fixed origin, size, peak alpha and a random speed. An UpdateStarsThread runs a
 * background looper that, every 30 ms, advances each star and requests a redraw, and onDraw then
 * paints the stars over the background. Star fields are therefore written on the worker thread and
 * read on the UI thread, and the update loop begins only after initStars has created the thread.
 */
package zennetro.tarotdivinations.interpretation.view.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.HandlerThread
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.spreads.freestyle.px
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.random.Random

class StarsFrameLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet?, style: Int = 0
) : FrameLayout(context, attrs, style) {

    // sizes
    private var starsCount = 100f.toInt()
    private val minStartSize = 1.px().roundToInt()
    private val maxStarSize = 4.px().roundToInt()

    // list of stars
    private val starsList = ArrayList<StarHolder>()
    // animation
    private var fallingStarsThread: UpdateStarsThread? = null
    var isLoading: Boolean = false

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
        setWillNotDraw(false)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Scales the star count to the longer side; for example a 1080×1920 view gets 1920 × 0.2 =
        // 384 stars.
        starsCount = (Math.max(w, h) * 0.2f).roundToInt()
        // Stars are built only the first time a size arrives, so later resizes keep the positions
        // spread over the first width and height.
        if (starsList.isEmpty())
            initStars()
    }

    private fun initStars() {
        // Stops any running loop before the list is refilled, so startAnimation below creates a
        // fresh thread.
        cancelAnimation()
        starsList.clear()

        for (i in 0 until starsCount) {
            val alpha = Random.nextInt(40, 190)
            val starX = (Math.random() * width).toFloat()
            val starY = (Math.random() * height).toFloat()
            // The upper bound is exclusive, so sizes run from minStartSize to one pixel below
            // maxStarSize.
            val size = Random.nextInt(minStartSize, maxStarSize)
            val star = StarHolder(starX, starY, size, alpha)

            starsList += star
        }

        startAnimation()
        // Starts the repeating update on the worker thread; it must follow startAnimation,
        // otherwise fallingStarsThread is still null and nothing runs.
        updateStars()
    }

    override fun onDraw(c: Canvas) {
        super.onDraw(c)
        starsList.forEach { it.draw(c) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        fallingStarsThread?.quit()
    }

    /**
     * isRunning keeps a second self-repeating loop from being posted onto the same thread.
     */
    private fun updateStars() = fallingStarsThread?.let { thread ->
        if (!thread.isRunning) thread.post {
            starsList.forEach { it.update() }
            // The update runs off the UI thread, so the redraw is requested through the post
            // variant rather than invalidate.
            postInvalidateOnAnimation()
        }
    }

    fun cancelAnimation() {
        fallingStarsThread?.quit()
        fallingStarsThread = null
    }

    fun startAnimation() {
        // create the update thread if there is none
        if (fallingStarsThread == null)
            fallingStarsThread = UpdateStarsThread()
    }

    fun setLoading() {
        isLoading = true
    }

    fun setEndLoading() {
        isLoading = false
    }

    /**
     * Keeps the constructor position as a fixed origin and mutates the current copies;
     * currentAlpha starts at alpha or half of it, since Random.nextInt(1, 3) yields 1 or 2.
     */
    private inner class StarHolder(
            val x: Float,
            val y: Float,
            val size: Int,
            val alpha: Int
    ) {
        // behavior
        val speed: Float = Random.nextDouble(0.1, 3.0).toFloat()

        // state
        var currentAlpha = alpha / Random.nextInt(1, 3)
        var currentX = x
        var currentY = y
        private var isForward: Boolean = true

        // paint
        private val starsPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
        }

        fun update() {
            // On each axis, a star whose origin lies past the centre moves 5 px forward per tick;
            // otherwise it moves by the cos-based offset derived from its origin.
            if (isLoading) {

                val cX = width / 2
                val cY = height / 2

                val r = Math.atan2((-y).toDouble(), x.toDouble()).toFloat()
                val angle = 1.5f * Math.PI - r

                currentX += if (x > cX) 5f else cos(Math.toRadians(angle)).toFloat() * -5f
                currentY += if (y > cY) 5f else cos(Math.toRadians(angle)).toFloat() * -5f

                // reset to the start position when leaving the view horizontally
                if (currentX > width || currentX < 0) {
                    // Wrapping back to the origin rather than to the opposite edge makes each star
                    // repeat the same streak.
                    currentX = x
                }

                // reset to the start position when leaving the view vertically
                if (currentY > height || currentY < 0) {
                    currentY = y
                }

            } else {

                // Outside loading, any drift is undone at once and the star only twinkles.
                currentX = x
                currentY = y

                // switch between increment and decrement for alpha
                if (currentAlpha >= alpha)
                    isForward = false
                else if (currentAlpha <= 10)
                    isForward = true

                // Alpha bounces between 10 and the star's peak. With alpha 120 and speed 2.3 it
                // climbs 100, 102, 104 and so on, then falls back by the same step once it reaches
                // 120.
                currentAlpha = if (isForward)
                    (currentAlpha + speed).roundToInt()
                else
                    (currentAlpha - speed).roundToInt()
            }
        }

        fun draw(c: Canvas) {
            starsPaint.alpha = currentAlpha
            c.drawCircle(currentX, currentY, size / 2f, starsPaint)
        }
    }

    /**
     * Starts itself on construction; quit ends its looper, and cancelAnimation discards a quit
     * thread rather than reusing it.
     */
    private class UpdateStarsThread : HandlerThread("UpdateStarsThread") {

        var isRunning: Boolean = false
        /**
         * Lazy, so the Handler is made on the first post, after start() has run in init and the
         * looper exists.
         */
        val handler: Handler by lazy { Handler(looper) }

        init {
            start()
        }

        fun post(block: () -> Unit) {
            isRunning = true

            // Each run re-posts the same block, giving a loop of roughly 33 updates a second until
            // the looper is quit.
            handler.postDelayed({
                block()
                this.post(block)
            }, 30)
        }
    }
}
