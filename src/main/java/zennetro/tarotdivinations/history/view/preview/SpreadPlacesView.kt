/*
 * Shows a spread's places as a numbered HTML list with one line per place: the title in bold, then
 * an optional subtitle after a dash.
 */
package zennetro.tarotdivinations.history.view.preview

import android.content.Context
import android.os.Build
import android.text.Html
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import zennetro.tarotdivination.core.database.models.journal.MySpreadPlaceItem

class SpreadPlacesView @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null, style: Int = 0
) : AppCompatTextView(context, attrs, style) {

	fun setData(items: List<MySpreadPlaceItem>) {
		// Numbers come from the original index, so places without a title are dropped but still
		// use up a number; titles on places 1 and 3 give lines numbered 1 and 3.
		text = items.mapIndexed { index, item ->
			item.title?.let { "${index + 1}. <b>$it</b> ${item.subtitle?.let { "- $it" } ?: ""}" }
		}.filterNotNull().joinToString("<br />").run {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				Html.fromHtml(this, Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV)
			} else {
				@Suppress("DEPRECATION") Html.fromHtml(this)
			}
		}
	}
}
