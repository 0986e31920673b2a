/*
 * Shows a one-time promo dialog from a coroutine. show decides on the IO dispatcher whether the
 * promo may appear, records it as shown in ChatPromoPrefs, and then builds the dialog on the main
 * dispatcher. Either button dismisses the dialog, and the try button calls onTryCallback first.
 */
package zennetro.tarotdivinations.chat.views.promo

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import zennetro.tarotdivinations.chat.repository.prefs.ChatPreferencesImpl
import zennetro.tarotdivinations.databinding.PromoTheSunViewBinding
import zennetro.tarotdivinations.styling.StylingHelper
import zennetro.tarotdivinations.utils.RateHelper
import zennetro.tarotdivinations.utils.remote_config.FRemoteConfigsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TheSunPromoDialog(
    private val context: Context,
    private val onTryCallback: () -> Unit
) {
    private val prefs = ChatPromoPrefs(context)

    private var alertDialog: AlertDialog? = null

    suspend fun show() {
        val model = ChatPreferencesImpl.getInstance(context).getSelectedModel()
        // When the selected model is 7, the flag is set without showing anything, so later calls
        // skip the dialog too.
        if (model == 7) {
            withContext(Dispatchers.IO) {
                prefs.setTheSunPromoShowed()
            }
            return
        }

        val shouldShow = withContext(Dispatchers.IO) {
            // All three conditions must hold and are checked left to right, so the rate helper and
            // remote config are consulted only while the flag is still unset.
            !prefs.isTheSunPromoShowed() &&
                    RateHelper.getInstance(context).canShowRateRequest() &&
                    FRemoteConfigsRepository.showTheSunPromo
        }

        if (!shouldShow) return

        // The flag is written before the dialog exists, so a later call's check fails even if the
        // user never taps a button.
        prefs.setTheSunPromoShowed()

        alertDialog = withContext(Dispatchers.Main) {
            getDialog(context)
        }
        alertDialog?.show()
    }

    private fun getDialog(context: Context): AlertDialog {
        val builder = AlertDialog
            .Builder(context, StylingHelper.getSmallAlertDialogTheme(context))

        val binding = PromoTheSunViewBinding
            .inflate(LayoutInflater.from(builder.context))

        builder.setView(binding.root)

        binding.tryNowButton.setOnClickListener {
            onTryCallback()
            tryDismiss()
        }

        binding.laterButton.setOnClickListener {
            tryDismiss()
        }

        return builder.create()
    }

    private fun tryDismiss() {
        // Exceptions thrown by dismiss are caught and printed instead of leaving the click
        // listener.
        try {
            alertDialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
