/*
 * A bold, centered text view styled as a keyword chip, with white text, a chip background and a
 * small elevation; setKeyword shows a keyword with its first character uppercased.
 */
package td.keywordsedit.view.show.subviews

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import td.keywordsedit.R
import java.util.Locale

class KeywordChipView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	style: Int = 0
) : AppCompatTextView(context, attrs, style) {
	
	init {
		setTextColor(Color.WHITE)
		setBackgroundResource(R.drawable.keyword_chip)
		// Converts 2 dp to pixels for the screen density, so a density of 2 gives 4 px.
		elevation = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, context.resources.displayMetrics)
		setTypeface(Typeface.DEFAULT, Typeface.BOLD)
		gravity = Gravity.CENTER
	}
	
	/**
	 * Set the text for this [KeywordChipView], capitalizing the first letter.
	 */
	fun setKeyword(keyword: String) {
		setText(
			if (keyword.isNotEmpty()) buildString {
				// Locale.ROOT keeps the uppercasing the same whatever the device language is.
				append(keyword[0].toString().uppercase(Locale.ROOT))
				append(keyword.substring(1))
			} else keyword
		)
	}
}
