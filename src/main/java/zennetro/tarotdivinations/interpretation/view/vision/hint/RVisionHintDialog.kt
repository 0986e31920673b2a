/*
 * Shows a non-cancelable confirmation dialog before the vision reading step until the user accepts
 * it once. Acceptance is stored in private shared preferences, and later calls go straight to the
 * callback.
 */
package zennetro.tarotdivinations.interpretation.view.vision.hint

import android.content.Context

import androidx.appcompat.app.AlertDialog

import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.styling.StylingHelper

class RVisionHintDialog(context: Context) {

    private val sp =
        context.getSharedPreferences("vision_prefs", Context.MODE_PRIVATE)
    private val hintKey = "isReadingVisionHintShowed"
    private val builder = AlertDialog.Builder(context, StylingHelper.getSmallAlertDialogTheme(context))

    fun showIfNeeded(passNextCallback: () -> Unit) {
        // The flag defaults to false, so the dialog appears until proceed has been pressed once.
        if (sp.getBoolean(hintKey, false)) {
            passNextCallback()
            return
        }
        builder.apply {
            setTitle(R.string.digitalize_reading)
            setMessage(R.string.digitalize_reading_message)
            setCancelable(false)
            setPositiveButton(R.string.proceed) {_, _ ->
                sp.edit().putBoolean(hintKey, true).apply()
                passNextCallback()
            }
            // Cancel only dismisses the dialog. The flag stays unset and the callback does not
            // run, so the dialog shows again on the next call.
            setNegativeButton(R.string.cancel, null)
        }.show()
    }

}
