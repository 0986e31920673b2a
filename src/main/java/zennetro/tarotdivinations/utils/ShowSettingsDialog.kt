/*
 * Builds and shows a settings dialog entirely in the constructor, so creating an instance is what
 * displays it. Each switch is first set from its SharedHelper preference, and its listener then
 * writes changes back. The reversed-card and major-arcana switches also copy the new value into
 * RunesArray fields, so in-memory state follows the preference at once. Toggling the dark theme
 * dismisses the dialog and recreates the host activity. In dark theme, every switch label is
 * recolored before the dialog is shown.
 */
package zennetro.tarotdivinations.utils

import android.app.Activity
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat

import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.RunesArray
import zennetro.tarotdivinations.helpers.SharedHelper
import zennetro.tarotdivinations.start.RemoveAdsDialogHelper
import zennetro.tarotdivinations.start.old.StartActivity
import zennetro.tarotdivinations.styling.StylingHelper

class ShowSettingsDialog(context: Activity) {

    init {
        val sharedHelper = SharedHelper(context)
        // This is declared before the listeners so the theme listener can capture and dismiss the
        // dialog; it stays null until create() assigns it.
        var dialog: AlertDialog? = null
        val builder = AlertDialog.Builder(context, StylingHelper.getSmallAlertDialogTheme(context) )
        builder.setTitle(R.string.action_settings)
        val view = View.inflate(context, R.layout.settings_dialog_view, null)

        if (sharedHelper.isDarkThemeEnabled()) {
            view.findViewById<SwitchCompat>(R.id.sDarkTheme).setTextColor(ContextCompat.getColor(context, R.color.textColorDark))
        }
        // The checked state is set before the listener is attached, so this first setting does not
        // write the preference back.
        view.findViewById<SwitchCompat>(R.id.sDarkTheme).isChecked = sharedHelper.isDarkThemeEnabled()
        view.findViewById<SwitchCompat>(R.id.sDarkTheme).setOnCheckedChangeListener { _, b ->
            sharedHelper.setDarkTheme(b)
            dialog?.dismiss()
            // Recreating the activity is what applies the newly saved theme; the dialog is
            // dismissed first so it is closed before the activity is rebuilt.
            context.recreate()
        }

        if (sharedHelper.isDarkThemeEnabled()) {
            view.findViewById<SwitchCompat>(R.id.sWOReversed).setTextColor(ContextCompat.getColor(context, R.color.textColorDark))
        }
        view.findViewById<SwitchCompat>(R.id.sWOReversed).isChecked = sharedHelper.isWOReversed()
        view.findViewById<SwitchCompat>(R.id.sWOReversed).setOnCheckedChangeListener { _, b ->
            sharedHelper.setIsWOReversed(b)
            // RunesArray is updated alongside the preference so the current session uses the new
            // value without reloading preferences.
            RunesArray.woReversed = b
        }

        if (sharedHelper.isDarkThemeEnabled()) {
            view.findViewById<SwitchCompat>(R.id.sOnlyMajor).setTextColor(ContextCompat.getColor(context, R.color.textColorDark))
        }
        view.findViewById<SwitchCompat>(R.id.sOnlyMajor).isChecked = sharedHelper.isOnlyMajorArcana()
        view.findViewById<SwitchCompat>(R.id.sOnlyMajor).setOnCheckedChangeListener { _, b ->
            sharedHelper.setOnlyMajorArcana(b)
            RunesArray.onlyMajorArcana = b
        }

        if (sharedHelper.isDarkThemeEnabled()) {
            view.findViewById<SwitchCompat>(R.id.sDailyWOReversed).setTextColor(ContextCompat.getColor(context, R.color.textColorDark))
        }
        view.findViewById<SwitchCompat>(R.id.sDailyWOReversed).isChecked = sharedHelper.isWithoutReversedDaily()
        view.findViewById<SwitchCompat>(R.id.sDailyWOReversed).setOnCheckedChangeListener { _, b ->
            sharedHelper.setWithoutReversedDaily(b)
        }

        if (sharedHelper.isDarkThemeEnabled()) {
            view.findViewById<SwitchCompat>(R.id.sWOCredentials).setTextColor(ContextCompat.getColor(context, R.color.textColorDark))
        }
        view.findViewById<SwitchCompat>(R.id.sWOCredentials).isChecked = sharedHelper.isWithoutCredentials()
        // The path depends on whether ads are disabled, not only on the switch value b.
        view.findViewById<SwitchCompat>(R.id.sWOCredentials).setOnCheckedChangeListener { _, b ->
            // Without ads removed, offer the remove-ads dialog first
            if (!SharedHelper.isAdsDisabled(context)) {
                // On this path, b is never stored; the preference becomes true only if the
                // remove-ads callback runs, and nothing is stored otherwise.
                val removeAdsDialogHelper = RemoveAdsDialogHelper(context)
                removeAdsDialogHelper.setOnRemovedCallback {
                    // The ads icon is hidden only when the host activity is a StartActivity; other
                    // hosts just close the remove-ads dialog.
                    if (context is StartActivity) {
                        context.hideAdsIcon()
                    }
                    removeAdsDialogHelper.dismiss()
                    sharedHelper.setWithoutCredentials(true)
                }.show()
            } else {
                // Once ads are disabled, the switch value is stored as is in either direction.
                sharedHelper.setWithoutCredentials(b)
            }
        }

        if (sharedHelper.isDarkThemeEnabled()) {
            view.findViewById<SwitchCompat>(R.id.sDisableHaptic).setTextColor(ContextCompat.getColor(context, R.color.textColorDark))
        }
        view.findViewById<SwitchCompat>(R.id.sDisableHaptic).isChecked = sharedHelper.isHapticDisabled()
        view.findViewById<SwitchCompat>(R.id.sDisableHaptic).setOnCheckedChangeListener { _, b ->
            sharedHelper.setHapticDisabled(b)
        }

        builder.setView(view)
        // Assigning the dialog here gives the theme listener a non-null dialog to dismiss.
        dialog = builder.create()
        dialog?.show()
    }
}
