/*
 * Builds an expandable section with a header row (title and arrow) above a container of text rows,
 * where separator images sit between the rows. The container's height is animated between zero and
 * its measured full height. Tapping the header calls toggle, which flips isExpanded, turns the
 * arrow to 180 or 0 degrees, animates the height over 300 ms and then reports the new state
 * through onExpanded. setIsExpanded applies a state without animation and records the full height
 * that toggle later animates toward. setData fills the rows.
 */
package zennetro.tarotdivination.meanings.view.show.custom

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import zennetro.tarotdivination.meanings.R
import zennetro.tarotdivination.meanings.px

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

class MayTellAboutLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), CoroutineScope {

    private lateinit var titleTextView: TextView
    private lateinit var indicatorImageView: ImageView
    private lateinit var topContainer: LinearLayout
    private lateinit var descriptionContainer: LinearLayout

    private var isExpanded = false
    /**
     * Full height of the description container in pixels; 0 means not yet measured, and only
     * requestUpdate sets it.
     */
    private var cachedHeight = 0

    /**
     * Called when an expand or collapse animation ends, with the state it ended in; setIsExpanded
     * does not call it.
     */
    var onExpanded: ((expanded: Boolean) -> Unit)? = null
    init {

        LayoutInflater.from(context).inflate(R.layout.expandable_meanings_view, this, true)

        titleTextView = findViewById(R.id.evTitleText)
        descriptionContainer = findViewById(R.id.evMeaningsContainer)
        indicatorImageView = findViewById(R.id.evArrowIndicator)
        topContainer = findViewById(R.id.evHeaderLayout)

        topContainer.setOnClickListener { toggle() }

        // With clipping off, children such as the elevated rows can draw past this view's bounds.
        clipChildren = false
        clipToPadding = false
        clipToOutline = false
    }

    private fun toggle() {
        // The flag flips before the animator is built, so a tap during a running animation starts
        // another animator from its fixed start value (0 or cachedHeight), not from the current
        // height.
        isExpanded = !isExpanded

        indicatorImageView.animate().rotation(if (isExpanded) 180f else 0f).start()

        // Until cachedHeight has been measured it is 0, so both directions animate from 0 to 0 and
        // only the arrow visibly changes.
        val animator = if (isExpanded) {
            ValueAnimator.ofInt(0, cachedHeight)
        } else {
            ValueAnimator.ofInt(cachedHeight, 0)
        }

        animator.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Int
            // Setting layoutParams.height alone does not resize the view; requestLayout applies
            // the new height on each frame.
            descriptionContainer.layoutParams.height = value
            descriptionContainer.requestLayout()
        }

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // isExpanded is read at the end, so this reports the latest state even if another
                // toggle ran meanwhile.
                onExpanded?.invoke(isExpanded)
            }
        })

        animator.duration = 300
        animator.start()
    }

    fun setIsExpanded(status: Boolean) {
        this.isExpanded = status
        requestUpdate()
    }

    private fun requestUpdate() {
        // Posting defers the block to the view's message queue, so the height is read later than
        // this call; if it still reads 0, cachedHeight stays unset and the next call tries again.
        descriptionContainer.post {
            // The full height is measured once, on the first layout pass
            if (cachedHeight == 0) {
                // The height is read before it is forced to 0 below, so the first call must come
                // while the container still has its natural height, with the rows from setData
                // already added.
                cachedHeight = descriptionContainer.height
            }

            if (isExpanded) {
                indicatorImageView.rotation = 180f
                descriptionContainer.layoutParams.height = cachedHeight
            } else {
                indicatorImageView.rotation = 0f
                descriptionContainer.layoutParams.height = 0
            }

            descriptionContainer.requestLayout()
        }
    }

    fun setTitle(string: String) {
        titleTextView.text = string
    }

    fun setData(meanings: List<String>) {
        // Only the first call fills the container; later calls, even with a different list, change
        // nothing.
        if (descriptionContainer.childCount != 0) return
        meanings.forEachIndexed { index, meaning ->
            descriptionContainer.addView(
                TextView(context).apply {
                    text = meaning
                    gravity = Gravity.CENTER
                    elevation = 4.px()
                    textSize = 15f
                    setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        setMargins(8.px().toInt(), 8.px().toInt(), 8.px().toInt(), 0)
                    }
                }
            )
            // Separators go only between rows, so 3 meanings give 5 children: row, separator, row,
            // separator, row.
            if (index != meanings.lastIndex) {
                descriptionContainer.addView(
                    ImageView(context).apply {
                        setImageResource(R.drawable.ic_meanings_separator)

                        val typedValue = TypedValue()
                        // Resolves the theme's android:textColor, following references, and uses
                        // typedValue.data as the separator's tint colour.
                        context.theme.resolveAttribute(android.R.attr.textColor, typedValue, true)
                        imageTintList = ColorStateList.valueOf(typedValue.data)

                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            4.px().toInt()
                        ).apply {
                            setMargins(8.px().toInt(), 8.px().toInt(), 8.px().toInt(), 0)
                        }
                    }
                )
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Cancels this scope's coroutine context before the view leaves the window.
        this.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * Combines the Main dispatcher with a SupervisorJob, so coroutines launched here run on the UI
     * thread and one failing child does not cancel the others.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + SupervisorJob()
}
