/*
 * Expandable section whose header tap animates the description's height between 0 and a cached
 * full height while rotating the arrow. It reports the new state through onExpanded when the
 * animation ends. The full height is read in a posted block after the description has laid out at
 * WRAP_CONTENT. setIsExpanded applies a state at once, without animation or callback.
 */
package zennetro.tarotdivination.meanings.view.show.custom

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import zennetro.tarotdivination.meanings.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

class DescriptionPartLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + SupervisorJob()

    private lateinit var titleTextView: TextView
    private lateinit var descriptionTextView: TextView
    private lateinit var indicatorImageView: ImageView
    private lateinit var topContainer: LinearLayout
    private lateinit var titleImageView: ImageView

    private var isExpanded = false
    var onExpanded: ((Boolean) -> Unit)? = null

    /**
     * Full description height in pixels; 0 means it has not been measured yet.
     */
    private var cachedHeight = 0

    /**
     * The layout is inflated with attachToRoot true, so the children are found directly on this
     * view.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.expandable_view, this, true)
        with(this) {
            titleTextView = findViewById(R.id.evTitleText)
            descriptionTextView = findViewById(R.id.evDescriptionText)
            indicatorImageView = findViewById(R.id.evArrowIndicator)
            topContainer = findViewById(R.id.evHeaderLayout)
            titleImageView = findViewById(R.id.evTitleIndicator)
        }

        topContainer.setOnClickListener { toggle() }
    }

    /**
     * The state flips first so that the arrow target and the animation direction follow the new
     * value. Example: with cachedHeight 240, expanding animates the height from 0 to 240 over 300
     * ms and collapsing from 240 to 0. If the height was never measured, both run from 0 to 0.
     */
    private fun toggle() {
        isExpanded = !isExpanded
        indicatorImageView.animate().rotation(if (isExpanded) 180f else 0f).start()

        val animator = if (isExpanded) ValueAnimator.ofInt(0, cachedHeight)
        else ValueAnimator.ofInt(cachedHeight, 0)

        with(animator) {
            addUpdateListener {
                // A change to layoutParams.height takes effect only after requestLayout, so each
                // frame requests one.
                descriptionTextView.layoutParams.height = it.animatedValue as Int
                descriptionTextView.requestLayout()
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {}
                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationStart(animator: Animator) {}
                // The adapter's hook runs here, so the model changes only once the animation has
                // finished.
                override fun onAnimationEnd(animator: Animator) {
                    onExpanded?.invoke(isExpanded)
                }
            })
            duration = 300
            start()
        }
    }

    /**
     * No height is set directly here; requestUpdate's posted block applies it without animation.
     */
    fun setIsExpanded(status: Boolean) {
        isExpanded = status

        requestUpdate()
    }

    /**
     * The block runs later on the UI thread, not during this call, which gives the requested
     * layout a chance to measure the text first. The arrow is snapped into place, not animated.
     */
    private fun requestUpdate() {
        descriptionTextView.post {
            // The full height is captured from the first non-zero measurement after the
            // description is set. While it is 0, the next update tries again.
            if (cachedHeight == 0) {
                cachedHeight = descriptionTextView.height
            }

            descriptionTextView.layoutParams.height = if (isExpanded) cachedHeight else 0
            indicatorImageView.rotation = if (isExpanded) 180f else 0f
            descriptionTextView.requestLayout()
        }
    }

    fun setTitle(string: String) {
        titleTextView.text = string
    }

    /**
     * Clearing cachedHeight and switching back to WRAP_CONTENT lets the new text be measured at
     * full size before requestUpdate collapses or expands it.
     */
    fun setDescription(string: String) {
        descriptionTextView.text = string
        cachedHeight = 0
        descriptionTextView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        descriptionTextView.requestLayout()
        requestUpdate()
    }

    fun setIcon(@DrawableRes iconRes: Int) = titleImageView.setImageResource(iconRes)

    override fun onDetachedFromWindow() {
        cancel()

        super.onDetachedFromWindow()
    }
}
