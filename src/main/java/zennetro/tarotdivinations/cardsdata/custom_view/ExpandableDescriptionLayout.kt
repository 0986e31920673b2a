/*
 * Shows a header row with a title and icon above a text description, which folds and unfolds when
 * the header is tapped. After the first layout pass, the description's height is measured. A
 * main-thread coroutine then reads the saved state for descriptionType from ExpandStatusPrefs, and
 * the view is either marked expanded or squeezed to zero height. Each tap runs toggle, which
 * animates the description height between 0 and the measured height. Once the animation ends,
 * toggle stores the new state and calls onExpanded.
 */
package zennetro.tarotdivinations.cardsdata.custom_view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import zennetro.tarotdivination.meanings.model.AdditionalDescriptionType
import zennetro.tarotdivinations.R
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Collapsible section with a title, an icon and a text description.
 * The expanded state is remembered per description type.
 */
class ExpandableDescriptionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), CoroutineScope {

    /**
     * Both the arrow angle and the animator direction come from this flag. It changes at the start
     * of a tap but is saved only when the animation ends.
     */
    private var isExpanded = false
    /**
     * Full description height, read once after the first layout. toggle animates between 0 and
     * this value, so while it is still 0 a tap changes no height.
     */
    private var descriptionHeight = 0
    private lateinit var titleTextView: TextView
    private lateinit var descriptionTextView: TextView
    private lateinit var indicatorImageView: ImageView
    private lateinit var titleImageView: ImageView
    private lateinit var topContainer: LinearLayout
    var onExpanded: ((Boolean) -> Unit)? = null
    /**
     * Key for the stored state. It is read when the posted callback runs, so it should be set
     * right after construction, before the first layout pass.
     */
    var descriptionType = AdditionalDescriptionType.FORTUNE
    internal val expandablePrefs = ExpandStatusPrefs.getInstance(context)

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + SupervisorJob()

    init {
        LayoutInflater.from(context).inflate(R.layout.expandable_view, this, true)
        titleTextView = findViewById(R.id.evTitleText)
        descriptionTextView = findViewById(R.id.evDescriptionText)
        indicatorImageView = findViewById(R.id.evArrowIndicator)
        topContainer = findViewById(R.id.evHeaderLayout)
        titleImageView = findViewById(R.id.evTitleIndicator)

        // Get the actual height of the description view
        descriptionTextView.post {
            descriptionHeight = descriptionTextView.height
            // check if was expanded and expand
            launch {
                // Suspends until the stored flag for this type is available. On the Main
                // dispatcher, the height change below is applied on the UI thread.
                if (expandablePrefs.isExpanded(descriptionType).await()) {
                    setIsExpanded()
                } else {
                    descriptionTextView.layoutParams.height = 0
                }
                descriptionTextView.requestLayout()
            }
        }

        topContainer.setOnClickListener {
            toggle()
        }
    }

    private fun toggle() {
        // Flipped first so the rotation and the animator below already use the new state. For
        // example, with a height of 240, opening animates 0 to 240 over 300 ms.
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
            descriptionTextView.layoutParams.height = valueAnimator.animatedValue as Int
            descriptionTextView.requestLayout()
        }

        // save the state and notify if exists the view was expanded
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            // onAnimationCancel does nothing, so the state is stored and reported only when a run
            // reaches its end.
            override fun onAnimationEnd(animation: Animator) {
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
        // Only the flag and the arrow change here. The description keeps the height it was
        // measured at, which is its expanded size.
        isExpanded = true
        indicatorImageView.rotation = 180f
    }

    fun setTitle(string: String) {
        titleTextView.text = string
    }

    fun setDescription(string: String) {
        descriptionTextView.text = string
    }

    fun setIcon(iconRes: Int) {
        titleImageView.setImageResource(iconRes)
    }

    override fun onDetachedFromWindow() {
        cancel()
        super.onDetachedFromWindow()
    }
}
