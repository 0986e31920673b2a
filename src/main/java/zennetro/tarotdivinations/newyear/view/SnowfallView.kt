/*
 * Draws a looping snowfall of white circles across the view. When the view gets a size,
 * onSizeChanged sets a flake count from the larger dimension. If no flakes exist yet, it fills the
 * list with random flakes and starts a coroutine loop. That loop moves every flake down on a
 * background dispatcher, recycles flakes that pass the bottom, and posts invalidate to the main
 * thread so onDraw paints the current list. Hiding or detaching the view cancels the loop,
 * attaching starts it again, and at most one scope runs at a time.
 */
package zennetro.tarotdivinations.newyear.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SnowfallView : View {

    private var coroutineScope: CoroutineScope? = null
    /**
     * The background loop mutates these flakes in place, and onDraw on the main thread reads them.
     */
    private val snowflakes = mutableListOf<Snowflake>()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE // Snow color
    }

    private val density = context.resources.displayMetrics.density

    /**
     * The default is replaced in onSizeChanged before the first list is generated.
     */
    private var snowflakesCount = 400

    private var speed = 3f

    fun setSnowflakesCount(count: Int) {
        snowflakesCount = count
    }

    /**
     * This only affects flakes created or recycled after the call. A larger value makes them fall
     * slower, because calculateSpeed divides by it.
     */
    fun setSpeed(speed: Float) {
        this.speed = speed
    }


    private fun startSnowfall() {
        stopUpdatingSnowflakes() // Stop any previous snowflake animation

        if (visibility == GONE || visibility == INVISIBLE)
            return // Don't start animation if the view is gone or invisible
        refreshSnowflakes() // Generate initial snowflakes
        startUpdatingSnowflakes() // Start snowflake animation
    }

    private fun refreshSnowflakes() {
        snowflakes.clear() // Clear previous snowflakes
        for (i in 0 until snowflakesCount) {
            snowflakes.add(createRandomSnowflake()) // Generate new snowflakes
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // For example, a 1080x1920 view gets 192 flakes.
        snowflakesCount = (max(w, h) * 0.1f).roundToInt()
        // Later resizes keep the existing flakes and their positions, because the list is only
        // filled while it is empty.
        if (snowflakes.isEmpty()) {
            startSnowfall() // Start snow fall when view size changes
        }

    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )


    private data class Snowflake(
        var x: Float,
        var y: Float,
        var size: Float,
        var speed: Float,
        var alpha: Int
    )

    private fun createRandomSnowflake(): Snowflake {
        val sf = Random.nextFloat()

        // For example, at density 2 the radius falls between 1 and 6 pixels.
        val sfSize = lerp(sf, MIN_SIZE * density, MAX_SIZE * density)
        // Flakes are scattered over the whole area so the view starts already full of snow.
        // nextInt excludes its upper bound, so the +1 makes MAX_ALPHA reachable.
        return Snowflake(
            Random.nextFloat() * width,
            Random.nextFloat() * height,
            sfSize,
            calculateSpeed(sfSize),
            Random.nextInt(MIN_ALPHA, MAX_ALPHA + 1)
        )
    }

    /**
     * Density cancels out, because size already includes it. At the default speed of 3, a flake of
     * size 2*density moves 2 pixels per frame on any screen, and bigger flakes fall faster.
     */
    private fun calculateSpeed(size: Float) = size / (speed * density) * 3f


    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Only hiding is handled here, and the loop is started again only by onAttachedToWindow.
        if (visibility == INVISIBLE || visibility == GONE) {
            stopUpdatingSnowflakes() // Stop updating snowflake animation if the view is not visible
        }
    }

    private fun startUpdatingSnowflakes() {
        // If the view is attached before it has a size, the list is empty and nothing starts, so
        // onSizeChanged starts the loop instead.
        if (snowflakes.isEmpty()) return
        if (visibility == GONE || visibility == INVISIBLE) {
            stopUpdatingSnowflakes()
            return
        }
        // This keeps repeated attach calls from launching a second loop.
        if (coroutineScope != null) return
        // Positions are updated on Dispatchers.Default, and only invalidate hops to Main.
        coroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
        coroutineScope?.launch {
            while (isActive) {
                updateSnowflakes() // Update snowflake positions
                withContext(Dispatchers.Main) {
                    invalidate() // Redraw the view
                }
                // The 16 ms pause gives roughly 60 updates a second, plus the time the work itself
                // takes.
                delay(FRAME_DELAY_MS)
            }
        }
    }

    private fun updateSnowflakes() {
        for (snowflake in snowflakes) {
            snowflake.y += snowflake.speed
            // A flake past the bottom edge restarts at the top with a new x, size, speed and
            // alpha.
            if (snowflake.y > height) {
                // Reset the snowflake to the top
                snowflake.y = 0f
                snowflake.x = Random.nextFloat() * width
                val sf = Random.nextFloat()
                snowflake.size = lerp(sf, MIN_SIZE * density, MAX_SIZE * density)
                snowflake.speed = calculateSpeed(snowflake.size)
                snowflake.alpha = Random.nextInt(MIN_ALPHA, MAX_ALPHA + 1)

            }
        }
    }

    private fun stopUpdatingSnowflakes() {
        try {
            // Cancelling stops the loop at its next delay or withContext. Nulling the scope lets
            // startUpdatingSnowflakes create a new one.
            coroutineScope?.cancel()
            coroutineScope = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startUpdatingSnowflakes() // Start snowflake animation when the view is attached to the window
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopUpdatingSnowflakes() // Stop snowflake animation when the view is detached from the window
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (snowflake in snowflakes) {
            // Each flake uses its own alpha, and its size is drawn as the circle's radius.
            paint.alpha = snowflake.alpha
            canvas.drawCircle(snowflake.x, snowflake.y, snowflake.size, paint)
        }
    }

    private fun lerp(fraction: Float, start: Float, end: Float): Float {
        // For example, fraction 0.5 between 1 and 6 gives 3.5.
        return start + fraction * (end - start)
    }

    companion object {
        private const val FRAME_DELAY_MS = 16L // Animation frames delay
        private const val MIN_SIZE = 0.5f
        private const val MAX_SIZE = 3f
        private const val MIN_ALPHA = 140
        private const val MAX_ALPHA = 255
    }

}
