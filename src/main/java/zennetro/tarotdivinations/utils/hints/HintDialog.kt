/*
 * Shows a hint message in an AlertDialog built around a layout that is inflated once in the
 * constructor. The title and button can be customised on that view, and show() wraps it in a new
 * dialog that it stores in the dialog field. The button listeners dismiss through that field, so a
 * tap before show() closes nothing.
 */
package zennetro.tarotdivinations.utils.hints

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import zennetro.tarotdivinations.R

class HintDialog(private val context: Context, message: String) {

    private var dialog: AlertDialog? = null
    private val dialogView: View = View.inflate(context, R.layout.hint_window_view, null)

    init {
        dialogView.findViewById<AppCompatButton>(R.id.button)
            .setOnClickListener {
            dialog?.dismiss()
        }
        dialogView.findViewById<TextView>(R.id.text).text = message
    }

    fun setCustomTitle(title:String) {
        dialogView.findViewById<TextView>(R.id.title).text = title
    }

    fun setCustomButton(text:String, onTapCallback: ()-> Unit) {
        dialogView.findViewById<AppCompatButton>(R.id.button)
            .apply {
                this.text = text
                // This replaces the default listener, and the callback runs before the dialog is
                // dismissed.
                setOnClickListener {
                    onTapCallback.invoke()
                    dialog?.dismiss()
                }
            }
    }

    fun show() {
        val builder = AlertDialog.Builder(context,
            R.style.AlertDialogSmallTheme)
        builder.setView(dialogView)

        dialog = builder.create()
        dialog?.show()
        // Clearing the window background leaves only the layout's own background visible, and TOP
        // gravity places the dialog at the top of the screen.
        dialog?.window?.apply {
            setGravity(Gravity.TOP)
            setBackgroundDrawable(null)
        }
    }
}
