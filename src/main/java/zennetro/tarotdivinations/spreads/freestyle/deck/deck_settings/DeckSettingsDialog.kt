/*
 * Shows the freestyle deck options over a DeckSettingsContainer. The controls are filled from the
 * container and can be edited freely. Only Ok copies every control back into that same container
 * and then calls onApplied; Cancel leaves it untouched. The save-between-sessions switch is the
 * exception, since it writes through DeckSettingsSaver at once.
 */
package zennetro.tarotdivinations.spreads.freestyle.deck.deck_settings

import android.app.Activity
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.databinding.DeckSettingsViewBinding
import zennetro.tarotdivinations.spreads.freestyle.deck.data.DeckSettingsSaver
import zennetro.tarotdivinations.spreads.freestyle.deck.deck_settings.model.DeckSettingsContainer
import zennetro.tarotdivinations.styling.StylingHelper

/**
 * Edits the freestyle deck settings in place; onApplied runs once "Ok" has written them back.
 */
class DeckSettingsDialog(
    private val activity: Activity,
    private val settings: DeckSettingsContainer,
    private val saver: DeckSettingsSaver
) {

    fun show(onApplied: () -> Unit) {
        val binding = DeckSettingsViewBinding.inflate(activity.layoutInflater)
        with(binding) {
            // Each stored value is set before its listener is attached, so filling the view fires
            // no listener. The chance row shows only while reversed cards are on.
            reversedSwitch.isChecked = settings.addReversed
            revChanceContainer.isVisible = settings.addReversed
            reversedSwitch.setOnCheckedChangeListener { _, isChecked -> revChanceContainer.isVisible = isChecked }
            revChanceSeekbar.progress = settings.revChance
            // The label follows the seekbar as it moves; for example, progress 30 shows "30%".
            revChanceNumber.text = "${settings.revChance}%"
            revChanceSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    revChanceNumber.text = "$progress%"
                }
                override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit
                override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit
            })

            onlyMajorSwitch.isChecked = settings.onlyMajorArcana
            onlyMinorSwitch.isChecked = settings.onlyMinorArcana
            // If both only-major and only-minor are stored as true, both show checked until one is
            // switched on, because the exclusion runs only on change. The suit row shows only with
            // minor-only.
            minorSuitsContainer.isVisible = settings.onlyMinorArcana
            // Major-only and minor-only exclude each other.
            onlyMajorSwitch.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) onlyMinorSwitch.isChecked = false
            }
            onlyMinorSwitch.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) onlyMajorSwitch.isChecked = false
                minorSuitsContainer.isVisible = isChecked
            }
            wandsSuite.isChecked = settings.suits.wands
            cupsSuite.isChecked = settings.suits.cups
            swordsSuite.isChecked = settings.suits.swords
            pentaclesSuite.isChecked = settings.suits.pentacles

            repeatableSwitch.isChecked = settings.repeatCards
            // Set before the listener is attached. After that the switch acts at once, so its
            // change stays saved even if the dialog is then cancelled.
            saveSettings.isChecked = saver.isSaveBetweenSessions()
            // Stored on change; turned off, the stored settings are dropped.
            saveSettings.setOnCheckedChangeListener { _, isChecked ->
                saver.saveBetweenSessionState(isChecked)
                if (!isChecked) saver.clearSettings()
            }
        }

        AlertDialog.Builder(activity, StylingHelper.getSmallAlertDialogTheme(activity))
            .setView(binding.root)
            .setPositiveButton(R.string.ok) { _, _ ->
                with(binding) {
                    // Every value is copied whatever the other switches say; the chance and the
                    // suits are kept even while reversed cards or minor-only are off.
                    settings.addReversed = reversedSwitch.isChecked
                    settings.revChance = revChanceSeekbar.progress
                    settings.onlyMajorArcana = onlyMajorSwitch.isChecked
                    settings.onlyMinorArcana = onlyMinorSwitch.isChecked
                    settings.suits.wands = wandsSuite.isChecked
                    settings.suits.cups = cupsSuite.isChecked
                    settings.suits.swords = swordsSuite.isChecked
                    settings.suits.pentacles = pentaclesSuite.isChecked
                    settings.repeatCards = repeatableSwitch.isChecked
                }
                // Runs only after all fields are written, so the caller sees the new settings.
                onApplied()
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
