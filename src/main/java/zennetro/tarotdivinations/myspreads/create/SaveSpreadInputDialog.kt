/*
 * Builds a themed alert dialog that asks for a spread title and description, optionally prefilled,
 * and hands both texts to a callback when Save is pressed. The callback is read only at click
 * time, so setPositiveCallback can be chained after construction but before the user presses Save.
 */
package zennetro.tarotdivinations.myspreads.create

import android.content.Context
import android.view.View
import android.widget.EditText

import androidx.appcompat.app.AlertDialog

import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.styling.StylingHelper

class SaveSpreadInputDialog (context: Context, title: String? = null, description: String? = null) {
    private var callback: ((String, String)-> Unit)? = null
    private val view: View = View.inflate(context, R.layout.my_spreads_input_view, null).let {
        title?.let { titleVal ->
            it.findViewById<EditText>(R.id.msInputSpreadTitle).setText(titleVal)
            // Puts the cursor after the prefilled title, e.g. a 5-character title leaves it at
            // index 5.
            it.findViewById<EditText>(R.id.msInputSpreadTitle).setSelection(titleVal.length)
        }

        description?.let { descriptionVal ->
            it.findViewById<EditText>(R.id.msInputSpreadDescription).setText(descriptionVal)
        }
        it
    }

    private val builder = StylingHelper.getCurrentAlertDialogTheme(context).let {
        AlertDialog.Builder(context, it).apply {
            setTitle(context.getString(R.string.my_spreds_input_title))
            setNegativeButton(R.string.cancel, null)
            // With no callback set, Save only closes the dialog; text is read from the views at
            // click time.
            setPositiveButton(R.string.save){di, i-> callback?.invoke(view.findViewById<EditText>(R.id.msInputSpreadTitle).text.toString(),
                view.findViewById<EditText>(R.id.msInputSpreadDescription).text.toString())}
            setView(view)
        }
    }

    fun setPositiveCallback(callback: (String, String)-> Unit): SaveSpreadInputDialog{
        this.callback = callback
        return this
    }

    fun show(){
        builder.create().show()
    }
}
