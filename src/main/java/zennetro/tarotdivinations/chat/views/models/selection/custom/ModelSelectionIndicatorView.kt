/*
 * Lays out a horizontal, centered row of indicator dots and keeps one of them selected:
 * setTabsAmount rebuilds the row with the first dot selected, and selectTabAt moves the selection.
 */
package zennetro.tarotdivinations.chat.views.models.selection.custom

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import zennetro.tarotdivinations.spreads.freestyle.getAllChildrens

class ModelSelectionIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    fun setTabsAmount(tabsAmount: Int) {
        removeAllViews()

        for (i in 0..tabsAmount) {
            val indicator = ModelSelectionIndicator(context)
            if (i == 0) indicator.select()

            addView(indicator)
        }
    }

    /**
     * Every dot is unselected first, so a position with no child leaves none selected.
     */
    fun selectTabAt(position: Int) {
        deselectAll()

        getChildAt(position)?.let {
            (it as? ModelSelectionIndicator)
                ?.select()
        }
    }

    /**
     * Children that are not indicators are skipped.
     */
    private fun deselectAll() {
        this.getAllChildrens().forEach { v ->
            if (v is ModelSelectionIndicator) {
                v.unselect()
            }
        }
    }
}
