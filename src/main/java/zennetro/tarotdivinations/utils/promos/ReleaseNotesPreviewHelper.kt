/*
 * Shows a one-off release-notes alert to logged-in users once the activity is resumed. show
 * launches a coroutine in the activity's lifecycle scope, reads the PromosShared flag and the
 * remote config value on the IO dispatcher, and checks login. It returns unless all three are
 * true; showMessage then builds and shows the themed dialog.
 */
package zennetro.tarotdivinations.utils.promos

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.auth.LoginRepository
import zennetro.tarotdivinations.styling.StylingHelper
import zennetro.tarotdivinations.utils.remote_config.FRemoteConfigsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReleaseNotesPreviewHelper(private val activity: AppCompatActivity) {
    fun show() {
        activity.lifecycleScope.launch {
            // Called first, so the stored flag is cleared even when a later check returns early.
            val canShowCheckedNotes = withContext(Dispatchers.IO) {
                PromosShared.canShowReleaseNotes(activity)
            }
            val isUserLoggedIn = LoginRepository.getInstance().isUserLoggedIn()
            val canShowPromo713 = withContext(Dispatchers.IO) {
                FRemoteConfigsRepository.canShowPromo713
            }
            if (!canShowCheckedNotes || !isUserLoggedIn || !canShowPromo713) {
                return@launch
            }
            // Suspends until the activity is resumed; if lifecycleScope is cancelled first, no
            // dialog appears.
            activity.lifecycle.withResumed {
                showMessage()
            }
        }
    }

    private fun showMessage() {
        val builder = AlertDialog.Builder(
            activity,
            StylingHelper.getSmallAlertDialogTheme(activity)
        )
            .setTitle(activity.getString(R.string.new_release_welcome_title))
            .setMessage(activity.getString(R.string.new_release_welcome_message))
            .setNegativeButton(activity.getString(R.string.close), null)
        builder.show()
    }
}
