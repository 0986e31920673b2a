/*
 * Builds and shows a blocking loading dialog whose body is an AiLoadingView spinner, with an
 * optional white text label stacked under it. getDialogBuilder() puts together fresh views on
 * every call. show() keeps the dialog it creates so that hide() can later dismiss it and drop the
 * reference. getDialog() hands out an untracked dialog instead.
 */
package zennetro.tarotdivinations.utils

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.interpretation.view.customviews.AiLoadingView
import zennetro.tarotdivinations.spreads.freestyle.px

class LoadingDialog(private val context: Context, private val loadingText: String? = null) {
	private var alertDialog: AlertDialog? = null
	
	/**
	 * Each call creates new views, so two dialogs never share a layout parent.
	 */
	private fun getDialogBuilder() : AlertDialog.Builder
	{
		val builder = AlertDialog.Builder(context, R.style.ProgressDialogStyle)
		
		
		val layout = LinearLayout(context)
		layout.orientation = LinearLayout.VERTICAL
		
		val progressBar = AiLoadingView(context)
		val layoutParams = LinearLayout.LayoutParams(50.px().toInt(), 50.px().toInt()
		)
		progressBar.setLayoutParams(layoutParams)
		layout.addView(progressBar)
		
		
		// With no text, the dialog shows only the spinner.
		if(loadingText != null)
		{
			val textView = TextView(context).apply {
				text = loadingText
				textSize = 16f
				setTextColor(Color.WHITE)
				setPadding(16.px().toInt(), 16.px().toInt(), 16.px().toInt(), 16.px().toInt())
				this.layoutParams = LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
			}
			
			layout.addView(textView)
		}
		
		layout.gravity = Gravity.CENTER
		
		// The dialog is not cancelable, so the back button and outside touches don't close it; it
		// closes only through hide() or the caller's own dismiss.
		return builder.setView(layout).setCancelable(false)
	}
	
	fun show() {
		// A second show() replaces the stored reference, so hide() then dismisses only the newest
		// dialog.
		alertDialog = getDialogBuilder().create()
		alertDialog?.show()
	}
	
	fun hide() {
		// An exception from dismiss is printed and swallowed, and the reference is cleared anyway,
		// so hide() can be called repeatedly or before show().
		try {
			alertDialog?.dismiss()
		} catch (e: Exception) {
			e.printStackTrace()
		}
		
		alertDialog = null
	}
	
	/**
	 * The returned dialog is never stored, so hide() does not affect it and the caller must show
	 * and dismiss it.
	 */
	fun getDialog() : AlertDialog
	{
		return getDialogBuilder().create()
	}
}
