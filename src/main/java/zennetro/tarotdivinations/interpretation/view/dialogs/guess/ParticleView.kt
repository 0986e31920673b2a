/*
 * Draws a burst of coloured circles over the children of this layout, thrown in from just past its
 * left and right edges. startParticles clears the old burst, builds a new colour palette, waits
 * for layout if the size is still zero, then fills the shared particle list and starts a coroutine
 * loop. Each pass of the loop moves, fades and removes particles, then requests a redraw, and
 * dispatchDraw paints a copy of the list. The loop runs in a scope that exists only while the view
 * is attached, so a start before attach moves nothing.
 */
package zennetro.tarotdivinations.interpretation.view.dialogs.guess

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.LinearLayout

import zennetro.tarotdivinations.spreads.freestyle.px

import kotlin.math.pow
import kotlin.random.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ParticleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Shared by the animation loop, drawing, start and clear; those paths lock on this list
     * itself.
     */
    private val particles = mutableListOf<Particle>()
    private val particlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Holds the single running loop, so a restart or clear cancels the old one first.
     */
    private var animationJob: Job? = null
    private var viewScope: CoroutineScope? = null

    // --- Настраиваемые параметры ---
    var minParticleSize: Float = 2f
    var maxParticleSize: Float = 6f
    var particleCountPerSide: Int = 80
    var minLifetimeMillis: Long = 1500L
    var maxLifetimeMillis: Long = 3000L
    /**
     * Speed factors are fractions of view height or width per second; for a height of 1000 and a
     * factor of 0.5 the particle starts at 500 px/s.
     */
    var minInitialSpeedYFactor: Float = 0.2f
    var maxInitialSpeedYFactor: Float = 0.8f
    var minInitialSpeedXFactor: Float = 0.1f
    var maxInitialSpeedXFactor: Float = 0.6f
    var launchSpreadMinYRatio: Float = 0.01f
    var launchSpreadMaxYRatio: Float = 1.0f
    /**
     * In px/s² added to velocityY every frame; each particle scales it by a random 0.9 to 1.1.
     */
    private var GRAVITY = 200f

    private val baseColors = listOf(
        Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA,
        Color.parseColor("#FFA500"), Color.parseColor("#FFC0CB"), Color.parseColor("#00FF00"),
        Color.parseColor("#ADFF2F"), Color.parseColor("#FF69B4"), Color.parseColor("#1E90FF"),
        Color.parseColor("#FFD700"), Color.parseColor("#BA55D3")
    )
    private val dynamicColors = mutableListOf<Int>()

    private data class Particle(
        var x: Float, var y: Float,
        var velocityX: Float, var velocityY: Float,
        val gravityEffect: Float,
        val size: Float,
        val color: Int,
        var alpha: Int = 255,
        val lifetimeMillis: Long,
        var ageMillis: Long = 0L
    )

    init {
        // ViewGroups skip drawing by default; clearing the flag lets this layout draw without a
        // background.
        setWillNotDraw(false)
        generateDynamicColors()
    }

    /**
     * Each colour takes a random base, shifts hue by up to ±20°, and shifts saturation and value
     * by up to ±0.1, clamped to 0.5–1 and 0.7–1. Hue is clamped, not wrapped, so red at 0° shifted
     * to −12° stays at 0°.
     */
    private fun generateDynamicColors(count: Int = 50) {
        dynamicColors.clear()
        if (baseColors.isEmpty()) return
        for (i in 0 until count) {
            val baseColor = baseColors.random()
            val hsv = FloatArray(3)
            Color.colorToHSV(baseColor, hsv)
            hsv[0] = (hsv[0] + Random.Default.nextFloat() * 40f - 20f).coerceIn(0f, 359f)
            hsv[1] = (hsv[1] + Random.Default.nextFloat() * 0.2f - 0.1f).coerceIn(0.5f, 1f)
            hsv[2] = (hsv[2] + Random.Default.nextFloat() * 0.2f - 0.1f).coerceIn(0.7f, 1f)
            dynamicColors.add(Color.HSVToColor(hsv))
        }
        // Only reached when count is zero or negative.
        if (dynamicColors.isEmpty()) {
            dynamicColors.addAll(baseColors)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // Copies under the lock so the loop can remove items while the copy is drawn.
        val particlesToDraw = synchronized(particles) { ArrayList(particles) }
        for (p in particlesToDraw) {
            particlePaint.color = p.color
            particlePaint.alpha = p.alpha
            canvas.drawCircle(p.x, p.y, p.size, particlePaint)
        }
    }

    fun startParticles() {
        animationJob?.cancel() // Отменяем предыдущую анимацию
        synchronized(particles) {
            particles.clear()
        }
        generateDynamicColors() // Перегенерируем цвета для нового запуска

        // Size is zero before the first layout; post runs after it, and if the size is still zero
        // nothing starts.
        if (width == 0 || height == 0) {
            post {
                if (width > 0 && height > 0) {
                    actuallyStartParticles()
                }
            }
        } else {
            actuallyStartParticles()
        }
    }

    private fun actuallyStartParticles() {
        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()
        val newParticles = mutableListOf<Particle>()

        // Генерация новых частиц
        for (originSide in 0..1) { // 0 - левая, 1 - правая
            repeat(particleCountPerSide) {
                // Left particles start up to 5% of the width left of the edge, right ones up to 5%
                // past the right edge, and both move inward.
                val particleStartX = if (originSide == 0) {
                    -Random.Default.nextFloat() * viewWidth * 0.05f
                } else {
                    viewWidth + Random.Default.nextFloat() * viewWidth * 0.05f
                }
                val particleOriginY = viewHeight + 300.px()

                // Spread from the top down to past the bottom, so some rise into view from below.
                val startY = Random.Default.nextFloat() * particleOriginY
                val vyFactor = Random.Default.nextFloat() * (maxInitialSpeedYFactor - minInitialSpeedYFactor) + minInitialSpeedYFactor
                // Negative means upward on screen; a height of 1000 with a factor of 0.5 gives
                // −500 px/s.
                val initialVelocityY = -viewHeight * vyFactor
                val vxFactor = Random.Default.nextFloat() * (maxInitialSpeedXFactor - minInitialSpeedXFactor) + minInitialSpeedXFactor
                val initialVelocityX = if (originSide == 0) viewWidth * vxFactor else -viewWidth * vxFactor

                newParticles.add(
                    Particle(
                        x = particleStartX,
                        y = startY,
                        velocityX = initialVelocityX,
                        velocityY = initialVelocityY,
                        gravityEffect = GRAVITY * (0.9f + Random.Default.nextFloat() * 0.2f),
                        size = minParticleSize + Random.Default.nextFloat() * (maxParticleSize - minParticleSize),
                        color = dynamicColors.randomOrNull() ?: baseColors.random(),
                        lifetimeMillis = Random.Default.nextLong(minLifetimeMillis, maxLifetimeMillis)
                    )
                )
            }
        }

        // Added in one batch so a draw never sees a half-built burst.
        synchronized(particles) {
            particles.addAll(newParticles)
        }

        // Запускаем короутину для анимации
        animationJob = viewScope?.launch {
            var lastTimeNanos = System.nanoTime()

            while (isActive) { // Короутина живет, пока активна
                val currentTimeNanos = System.nanoTime()
                // Movement uses real elapsed time, so speed does not depend on frame spacing.
                val deltaNanos = (currentTimeNanos - lastTimeNanos).coerceAtLeast(1L) // Защита от Δt=0
                val deltaTimeSeconds = deltaNanos / 1_000_000_000f
                lastTimeNanos = currentTimeNanos

                val iterator: MutableIterator<Particle>
                synchronized(particles) {
                    iterator = particles.iterator()
                    while (iterator.hasNext()) {
                        val p = iterator.next()

                        p.velocityY += p.gravityEffect * deltaTimeSeconds
                        p.x += p.velocityX * deltaTimeSeconds
                        p.y += p.velocityY * deltaTimeSeconds
                        // Whole-millisecond division drops the remainder, so a 16.9 ms frame ages
                        // a particle by 16 ms.
                        p.ageMillis += deltaNanos / 1_000_000L

                        val lifeProgress = p.ageMillis.toFloat() / p.lifetimeMillis.toFloat()
                        // Fades slowly at first: at half its lifetime alpha is 255 × (1 − 0.5^1.5)
                        // ≈ 165.
                        p.alpha = (255 * (1f - lifeProgress.pow(1.5f))).toInt().coerceIn(0, 255)

                        // A particle is removed when it expires, fades out, or falls past a margin
                        // below the bottom.
                        if (lifeProgress >= 1f || p.alpha <= 0 || p.y > viewHeight + p.size * 5 + 300.px()) {
                            iterator.remove()
                        }
                    }
                }

                if (particles.isEmpty() && System.nanoTime() - currentTimeNanos > maxLifetimeMillis * 1_000_000L) {
                    cancel()
                }

                // The loop runs on Dispatchers.Main, so it can invalidate directly.
                invalidate()
                // delay suspends instead of blocking the UI thread, so each frame takes at least
                // 16 ms plus the update work.
                delay(16L) // ~60 FPS
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Создаем CoroutineScope, привязанный к жизненному циклу View
        viewScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Отменяем все корутины
        animationJob?.cancel()
        viewScope?.cancel()
    }

    /**
     * Stops the loop and empties the list; invalidate then erases what was drawn.
     */
    fun clearParticles() {
        animationJob?.cancel()
        synchronized(particles) {
            particles.clear()
        }
        invalidate()
    }
}
