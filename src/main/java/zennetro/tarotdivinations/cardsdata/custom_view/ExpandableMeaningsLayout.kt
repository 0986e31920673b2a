/*
 * Builds a foldable list of meanings: a header row, plus a container that setData fills with one
 * bold, centred text per meaning and a tinted separator between neighbours. After the first layout
 * pass, the container's height is measured. A main-thread coroutine then loads the saved state for
 * the fixed MAY_TELL_ABOUT type from ExpandStatusPrefs and either opens the container or shrinks
 * it to zero. Tapping the header runs toggle, which animates the container height between 0 and
 * the measured value, then saves the state and calls onExpanded. Because the type is fixed, every
 * instance reads and writes the same stored flag.
 */
package zennetro.tarotdivinations.cardsdata.custom_view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import zennetro.tarotdivination.meanings.model.AdditionalDescriptionType
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.spreads.freestyle.px
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ExpandableMeaningsLayout@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), CoroutineScope {

    private var isExpanded = false
    /**
     * Container height, read once after the first layout. Meanings added by setData after that
     * pass are not part of the range toggle animates over.
     */
    private var descriptionHeight = 0
    /**
     * Fixed key, so all instances of this layout share one stored expanded flag.
     */
    private val descriptionType = AdditionalDescriptionType.MAY_TELL_ABOUT
    private lateinit var titleTextView: TextView
    private lateinit var descriptionContainer: LinearLayout
    private lateinit var indicatorImageView: ImageView
    private lateinit var topContainer: LinearLayout
    var onExpanded: ((Boolean) -> Unit)? = null
    internal val expandablePrefs = ExpandStatusPrefs.getInstance(context)

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + SupervisorJob()

    init {
        LayoutInflater.from(context).inflate(R.layout.expandable_meanings_view, this, true)
        titleTextView = findViewById(R.id.evTitleText)
        descriptionContainer = findViewById(R.id.evMeaningsContainer)
        indicatorImageView = findViewById(R.id.evArrowIndicator)
        topContainer = findViewById(R.id.evHeaderLayout)

        // Get the actual height of the description view
        descriptionContainer.post {
            descriptionHeight = descriptionContainer.height
            // check if was expanded and expand
            launch {
                // Awaits the stored flag. If it is set, setIsExpanded pins the container to the
                // measured height; otherwise the container is squeezed to 0.
                if (expandablePrefs.isExpanded(descriptionType).await()) {
                    setIsExpanded()
                } else {
                    descriptionContainer.layoutParams.height = 0
                }
                descriptionContainer.requestLayout()
            }
        }

        topContainer.setOnClickListener {
            toggle()
        }
        // Clipping is turned off so that children may draw outside this layout's bounds and
        // padding.
        setClipChildren(false)
        setClipToPadding(false)
        setClipToOutline(false)
    }

    private fun toggle() {
        // Flipped before anything else so the arrow and the animator use the new state. For
        // example, a container measured at 300 closes from 300 to 0 in 300 ms.
        isExpanded = !isExpanded
        indicatorImageView.animate().rotation(if (isExpanded) 180f else 0f).start()

        // collapse or expand the view
        val animator = if (isExpanded) {
            ValueAnimator.ofInt(0, descriptionHeight)
        } else {
            ValueAnimator.ofInt(descriptionHeight, 0)
        }

        // set the animation for the view
        animator.addUpdateListener { valueAnimator ->

            // manually update the layout params
            descriptionContainer.layoutParams.height = valueAnimator.animatedValue as Int
            descriptionContainer.requestLayout()
        }

        // save the state and notify if exists the view was expanded
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Runs only when the animation ends, so both the stored flag and the callback see
                // the state toggle already set.
                expandablePrefs.setIsExpanded(descriptionType, isExpanded)
                onExpanded?.invoke(isExpanded)
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        animator.duration = 300
        animator.start()
    }

    // mark the view as expanded once its height is known
    internal fun setIsExpanded() {
        isExpanded = true
        indicatorImageView.rotation = 180f
        // Unlike setIsExpanded in the other layout, this writes the container height explicitly,
        // using the value measured in the posted callback.
        descriptionContainer.layoutParams.height = descriptionHeight
        requestLayout()
    }

    /**
     * Reverse of setIsExpanded: resets the flag, the arrow and the height to 0, without animating
     * or saving.
     */
    private fun setCollapsed() {
        isExpanded = false
        indicatorImageView.rotation = 0f
        descriptionContainer.layoutParams.height = 0
        requestLayout()
    }

    fun setTitle(string: String) {
        titleTextView.text = string
    }

    /**
     * Insert meanings
     */
    fun setData(meanings: List<String>) {
        // Views are appended to whatever the container already holds. For three meanings, it gets
        // text, separator, text, separator, text: five children in all, since no separator follows
        // the last one.
        meanings.forEachIndexed { i, text ->
            descriptionContainer.addView(TextView(context).apply {
                this.text = text
                gravity = Gravity.CENTER
                elevation = 8.px()
                textSize = 15f
                // Style 1 is bold.
                setTypeface(Typeface.DEFAULT, 1)

                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(8.px().toInt(), 8.px().toInt(), 8.px().toInt(), 0)
                }
            })

            if (i != meanings.lastIndex) {
                // add separator
                descriptionContainer.addView(ImageView(context).apply {
                    setImageResource(R.drawable.ic_meanings_separator)

                    // Get the color from the theme
                    val typedValue = TypedValue()
                    // Looks up the theme's text colour so the separator drawable is tinted to
                    // match the text.
                    context.theme.resolveAttribute(android.R.attr.textColor, typedValue, true)

                    // Apply the resolved color as tint
                    imageTintList = ColorStateList.valueOf(typedValue.data)

                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        4.px().toInt()
                    ).apply {
                        setMargins(8.px().toInt(), 8.px().toInt(), 8.px().toInt(), 0)
                    }

                })
            }
        }
    }

    override fun onDetachedFromWindow() {
        cancel()
        super.onDetachedFromWindow()
    }
}
