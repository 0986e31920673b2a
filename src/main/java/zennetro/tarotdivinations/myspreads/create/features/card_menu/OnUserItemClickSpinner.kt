/*
 * Provides a spinner that forwards a selected position to its onItemSelected lambda only when a
 * touch came before that selection. Every constructor registers the spinner as its own selection
 * listener, and it registers itself again whenever another listener is set, so the touch check
 * stays in the path. A touch sets a flag, and the next selection or nothing-selected event clears
 * it.
 */
package zennetro.tarotdivinations.myspreads.create.features.card_menu

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView

import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.content.ContextCompat

import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.spreads.freestyle.px
import zennetro.tarotdivinations.styling.StylingHelper

/**
 * Spinner that reports only selections made by the user through touch;
 * selections set from code are not passed to [onItemSelected].
 */
@SuppressLint("AppCompatCustomView")
class OnUserItemClickSpinner :
    AppCompatSpinner,
    AdapterView.OnItemSelectedListener {

    private var spinnerTouched = false
    var onItemSelected: ((Int) -> Unit)? = null

    constructor(context: Context) : super(context) {
        super.setOnItemSelectedListener(this)
    }

    /**
     * Only this constructor, the one Android uses when inflating from layout XML, gives the
     * dropdown popup a rounded background in the day or night color.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        super.setOnItemSelectedListener(this)
        val gD = GradientDrawable().apply {
            cornerRadius = 8.px().toFloat()
        }
        gD.setColor(
            if (StylingHelper.isInDarkMode(context))
                ContextCompat.getColor(context, R.color.backgroundColorNight)
            else ContextCompat.getColor(context, R.color.backgroundColorDay)
        )
        setPopupBackgroundDrawable(gD)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        super.setOnItemSelectedListener(this)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        spinnerTouched = true
        return super.onTouchEvent(event)
    }

    /**
     * The passed listener is dropped; the spinner stays its own listener.
     */
    override fun setOnItemSelectedListener(onItemSelectedListener: AdapterView.OnItemSelectedListener?) {
        super.setOnItemSelectedListener(this)
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (spinnerTouched) {
            onItemSelected?.invoke(position)
        }
        // Cleared after every selection, so a later setSelection call from code is not reported as
        // a user choice.
        spinnerTouched = false
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        spinnerTouched = false
    }
}
