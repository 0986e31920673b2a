/*
 * An image view showing an edit icon on a clickable chip background, tinted with the theme's text
 * color and drawn at half opacity.
 */
package td.keywordsedit.view.show.subviews

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatImageView
import td.keywordsedit.R

class EditKeywordsChipView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	style: Int = 0
) : AppCompatImageView(context, attrs, style) {
	init {
		setBackgroundResource(R.drawable.keyword_chip_clickable)
		setImageResource(R.drawable.ic_edit)
		val value = TypedValue()
		val success = context.theme.resolveAttribute(android.R.attr.textColor, value, true)
		
		// When the theme does not resolve textColor, no tint is set and the icon keeps its
		// drawable's own colors.
		if (success) {
			imageTintList = ColorStateList.valueOf(value.data)
		}
		
		alpha = 0.5f
	}
}
