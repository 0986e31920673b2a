/*
 * Shows one saved spread in a bottom sheet with its title, description, list of places and a
 * layout preview. All content is bound once in the constructor, so show() only displays the sheet
 * that is already built.
 */
package zennetro.tarotdivinations.myspreads.show.dialogs.description

import android.content.Context
import android.view.LayoutInflater
import com.google.android.material.bottomsheet.BottomSheetDialog
import zennetro.tarotdivination.core.database.models.journal.MySpreadModel
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.databinding.MsShowDescriptionDialogBinding
import zennetro.tarotdivinations.history.view.preview.SpreadPreviewView

class ShowDescriptionDialog(
	context: Context,
	item: MySpreadModel,
) {

	private val builder = BottomSheetDialog(context, R.style.BottomSheetStyle).also {
		it.setTitle(item.title)
	}
	
	init {
		// The inflater is taken from the sheet's context, so the views pick up BottomSheetStyle
		// rather than the caller's theme.
		val binding = MsShowDescriptionDialogBinding.inflate(LayoutInflater.from(builder.context))

		binding.title.text = item.title
		// Only a null description falls back to the stock text; an empty string is shown as it is.
		binding.description.text = item.description ?: context.getString(R.string.desc_not_provided)

		binding.places.setData(item.items)
		binding.previewView.setDataForPreview(item.items, item.width, item.height)

		builder.setContentView(binding.root)
	}

	fun show() {
		builder.show()
	}

}
