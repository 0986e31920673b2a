/*
 * Shows a small rounded dialog offering two reading choices and reports the pick through a
 * SpreadFilledCallback. The content view is inflated once when the object is built, but its click
 * handlers read alertDialog and callback only when tapped, so show() must have run to set both.
 * Each choice first registers a dismiss listener and then dismisses, so the callback fires only
 * after the dialog has closed.
 */
package zennetro.tarotdivinations.myspreads.show.dialogs.spreadfilled

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.databinding.SpreadFilledDialogViewBinding
import zennetro.tarotdivinations.spreads.freestyle.px

class SpreadFilledDialog(c: Context) {
    private val builder: AlertDialog.Builder = AlertDialog.Builder(
        c,
        R.style.AlertDialogSmallTheme
    ).apply { setView(getView(context)) }

    private var alertDialog: AlertDialog? = null
    private var callback: SpreadFilledCallback? = null

    fun show(callback: SpreadFilledCallback) {
        this.callback = callback
        alertDialog = builder.create()
        alertDialog!!.apply {
            show()
            // Replaces the window background with a colorPrimary shape whose corner radius is 16
            // converted by px(), giving the dialog rounded corners.
            window?.setBackgroundDrawable(
                GradientDrawable().apply {
                    setColor(ContextCompat.getColor(alertDialog!!.context, R.color.colorPrimary))
                    cornerRadius = 16.px().toFloat()
                }
            )
        }
    }

    @SuppressLint("InflateParams")
    private fun getView(c: Context): View {
        val item = SpreadFilledDialogViewBinding
            .inflate(LayoutInflater.from(c))

        item.aiReadingChoice.setOnClickListener {
            alertDialog?.setOnDismissListener {
                callback?.aiReadingSelected()
            }
            alertDialog?.dismiss()
        }
        item.personalReadingChoice.setOnClickListener {
            alertDialog?.setOnDismissListener {
                callback?.personalReadingSelected()
            }
            alertDialog?.dismiss()
        }
        return item.root
    }
}
