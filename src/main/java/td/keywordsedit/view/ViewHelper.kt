/*
 * Wraps a view in a non-clipping FrameLayout with 5dp margins so it can sit as a recycler item.
 */
package td.keywordsedit.view

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

internal object ViewHelper {
  fun wrappedForRecycler(v: View): View {
    return FrameLayout(v.context).apply {
      val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
      // At density 1.5, 5dp is 7.5px, which toInt truncates to 7px.
      val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, resources.displayMetrics).toInt()
      params.setMargins(padding, padding, padding, padding)
      v.layoutParams = params
      addView(v)
      clipChildren = false
      clipToPadding = false
      clipToOutline = false
    }
  }
}
