/*
 * Shows a list dialog of three card animation names and passes the chosen CardAnimationsStyle to a
 * callback. The builder is made once at construction, and each show call stores the callback
 * before creating and showing a new dialog.
 */
package td.cardanimations.view

import android.app.AlertDialog
import android.content.Context

import td.cardanimations.R
import td.cardanimations.model.CardAnimationsStyle

class SelectCardAnimDialog (
    context: Context,
    style: Int = 0
) {
    private val builder = AlertDialog.Builder(context, style).apply {
        // The click index follows this array's order, so 0, 1 and 2 map to standard, flip and
        // opacity; reordering only one side mismatches them.
        setItems(arrayOf<CharSequence>(context.getString(R.string.anim_standard_name), context.getString(R.string.anim_flip_name), context.getString(R.string.anim_opacity_name))){ dialog, which ->
            when (which) {
                0 -> { //standard anim
                    selectionCallback?.invoke(CardAnimationsStyle.STANDARD)
                }

                1 -> { //flip
                    selectionCallback?.invoke(CardAnimationsStyle.FLIP)
                }

                2 -> {
                    selectionCallback?.invoke(CardAnimationsStyle.OPACITY)
                }
            }
        }
    }

    private var selectionCallback: ((CardAnimationsStyle) -> Unit)? = null
    fun show(selectionCallback:(CardAnimationsStyle) -> Unit){
        this.selectionCallback = selectionCallback
        val dialog = builder.create()
        dialog.show()
    }
}
