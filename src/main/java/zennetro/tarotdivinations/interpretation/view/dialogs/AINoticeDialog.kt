/*
 * Shows a one-time notice dialog, then calls onClosed. A private preferences flag records that the
 * notice was accepted; once it is set, onClosed runs at once and no dialog appears.
 */
package zennetro.tarotdivinations.interpretation.view.dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import zennetro.tarotdivinations.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class AINoticeDialog(private val context: Context) {

    private val aiNoticeSharedName = "aiNoticeSharedName"
    val isNoticeShowed = "isNoticeShowed"

    fun showIfNeeded(onClosed: () -> Unit) {
        val prefs = context.getSharedPreferences(aiNoticeSharedName, Context.MODE_PRIVATE)
        // A missing flag reads as false, so the notice shows on first use and keeps showing until
        // OK has been pressed.
        if (!prefs.getBoolean(isNoticeShowed, false)) {
            // The dialog is not cancelable, so the OK button is the only way to close it and reach
            // onClosed.
            val alertDialog = AlertDialog.Builder(context, R.style.AlertDialogSmallTheme)
                .setTitle(context.getString(R.string.notice_title))
                .setMessage(R.string.notice_message)
                .setPositiveButton(R.string.notice_ok) { _, _ ->
                    MainScope().launch {
                        // MainScope dispatches on the main thread without running immediately, so
                        // onClosed usually runs before this flag is written.
                        prefs.edit().putBoolean(isNoticeShowed, true).apply()
                    }
                    onClosed.invoke()
                }
                .setCancelable(false)
                .create()
            alertDialog.show()
        } else {
            onClosed.invoke()
        }
    }
}
