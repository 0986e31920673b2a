/*
 * Builds the settings screen. In onCreate, it reads each stored preference into its switch or
 * label and attaches a listener that writes changes back through SharedHelper, CardBackPrefs or
 * the card animation repository. Some toggles also set static CardsDeck flags, so the deck held in
 * memory picks up the change without reloading the preference. The reversed-cards switch controls
 * whether the reversal chance slider is visible, and the major and minor arcana switches uncheck
 * each other. Turning on notifications goes through a runtime permission launcher on API 33 and
 * higher; that launcher either schedules the reminders or unchecks the switch again.
 */
package zennetro.tarotdivinations.settings

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.transition.TransitionManager
import android.widget.SeekBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.google.android.ump.UserMessagingPlatform
import zennetro.tarotdivinations.CardsDeck
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.app.AppClass
import zennetro.tarotdivinations.cardofday.notifications.NotificationsHelper
import zennetro.tarotdivinations.databinding.ActivitySettingsBinding
import zennetro.tarotdivinations.design.repository.cards_back.CardBackPrefs
import zennetro.tarotdivinations.helpers.SharedHelper
import zennetro.tarotdivinations.myspreads.show.dialogs.layout.CardsLayoutStyleDialog
import zennetro.tarotdivinations.newyear.data.NewYearSpreadData
import zennetro.tarotdivinations.spreads.freestyle.gone
import zennetro.tarotdivinations.spreads.freestyle.visible
import zennetro.tarotdivinations.start.RemoveAdsDialogHelper
import zennetro.tarotdivinations.styling.StylingHelper
import zennetro.tarotdivinations.utils.ThemeSetter
import zennetro.tarotdivinations.utils.ads.conset.ConsentHelper
import zennetro.tarotdivinations.utils.remote_config.FRemoteConfigsRepository
import zennetro.tarotdivinations.utils.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import td.cardanimations.model.getName
import td.cardanimations.repository.CardAnimationsRepository
import td.cardanimations.view.SelectCardAnimDialog

/**
 * Shows the app settings. It is opened through the companion launch helper with a plain explicit
 * intent.
 */
class SettingsActivity : AppCompatActivity() {

    /**
     * Set once in onCreate. Every later access uses a safe call or the non-null local taken from
     * it.
     */
    private var binding: ActivitySettingsBinding? = null

    /**
     * Created on first use, which happens inside onCreate, so the Activity is already a valid
     * Context by then.
     */
    internal val sharedHelper: SharedHelper by lazy {
        SharedHelper(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val context = this@SettingsActivity
        // The theme is applied before super.onCreate and inflation so that the inflated views pick
        // up its attributes.
        setTheme(StylingHelper.getCurrentFlowTheme(context))
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        binding?.sClose?.setOnClickListener {
            finish()
        }

        // ThemeSetter supplies the switch title and the current dark-theme state, and applies the
        // new state when the switch is toggled.
        with(ThemeSetter(context)) {
            binding?.sDarkTheme?.text = switchTitle
            binding?.sDarkTheme?.isChecked = isDarkThemeEnabled
            binding?.sDarkTheme?.setOnCheckedChangeListener { _, isChecked ->
                changeThemeStatus(isChecked)
            }
        }

        // The binding is taken as a non-null local here so that every listener below captures it
        // directly.
        binding?.also { binding ->
            val isWOReversed = sharedHelper.isWOReversed()
            // The stored flag means "without reversed", so the switch shows its inverse. For
            // example, a stored true leaves the switch unchecked and hides the chance slider.
            binding.sAddReversed.isChecked = isWOReversed.not()
            if (isWOReversed) {
                binding.revChanceContainer.gone()
            }

            binding.sAddReversed.setOnCheckedChangeListener { _, isChecked ->
                sharedHelper.setIsWOReversed(isChecked.not())
                // The in-memory deck flag is set together with the stored value so that draws made
                // later in this process follow the new choice.
                CardsDeck.woReversed = isChecked.not()

                // Animates the slider container appearing or disappearing inside the root layout.
                TransitionManager.beginDelayedTransition(binding.root)
                if (isChecked) {
                    binding.revChanceContainer.visible()
                } else {
                    binding.revChanceContainer.gone()
                }
            }

            // The stored chance is shown as a percentage label and also seeds the slider position.
            // A stored 30, for example, gives "30%" and a progress of 30.
            SharedHelper.getRevChanceNumber(context).let { rev ->
                binding.revChanceNumber.text = "$rev%"
                binding.revChanceSeekbar.progress = rev
            }

            binding.revChanceSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // The slider has a floor of 10: any position below it, such as a drag to 4, is
                    // set back to 10.
                    seekBar ?: return

                    val p = seekBar.progress
                    if (p < 10) {
                        seekBar.progress = 10
                    }

                    binding.revChanceNumber.text = "$p%"
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

                // The value is stored only when the finger is lifted, not on every step of the
                // drag.
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    seekBar ?: return
                    val p = seekBar.progress
                    SharedHelper.setRevChanceNumber(this@SettingsActivity, p)
                }
            })

            binding.sOnlyMajor.isChecked = sharedHelper.isOnlyMajorArcana()
            binding.sOnlyMajor.setOnCheckedChangeListener { _, isChecked ->
                sharedHelper.setOnlyMajorArcana(isChecked)
                CardsDeck.onlyMajorArcana = isChecked

                // Only one arcana filter can be on at a time. Unchecking the other switch fires
                // that switch's own listener, which stores false and clears its CardsDeck flag.
                if (isChecked && binding.sOnlyMinor.isChecked) {
                    binding.sOnlyMinor.isChecked = false
                }
            }

            binding.sOnlyMinor.isChecked = sharedHelper.isOnlyMinorArcana()
            binding.sOnlyMinor.setOnCheckedChangeListener { _, isChecked ->
                sharedHelper.setOnlyMinorArcana(isChecked)
                CardsDeck.onlyMinorArcana = isChecked

                if (isChecked && binding.sOnlyMajor.isChecked) {
                    binding.sOnlyMajor.isChecked = false
                }
            }

            binding.sDailyWOReversed.isChecked = sharedHelper.isWithoutReversedDaily()
            binding.sDailyWOReversed.setOnCheckedChangeListener { _, isChecked ->
                sharedHelper.setWithoutReversedDaily(isChecked)
            }

            binding.sWithoutDeletion.isChecked = sharedHelper.isWithoutDelete()
            binding.sWithoutDeletion.setOnCheckedChangeListener { _, isChecked ->
                sharedHelper.setWithoutDelete(isChecked)
            }

            binding.sWOCredentials.isChecked = sharedHelper.isWithoutCredentials()
            // For users who are not premium, the toggle itself is not stored. A remove-ads dialog
            // is shown instead, and only its removed callback stores true.
            binding.sWOCredentials.setOnCheckedChangeListener { _, isChecked ->
                if (AppClass.billingHelper.isPremiumUser().not()) {
                    RemoveAdsDialogHelper(this).apply {
                        setOnRemovedCallback {
                            dismiss()
                            sharedHelper.setWithoutCredentials(true)
                        }.show()
                    }
                } else {
                    sharedHelper.setWithoutCredentials(isChecked)
                }
            }

            binding.sDisableHaptic.isChecked = sharedHelper.isHapticDisabled()
            binding.sDisableHaptic.setOnCheckedChangeListener { _, isChecked ->
                sharedHelper.setHapticDisabled(isChecked)
            }

            binding.sEnableOldMainScreen.isChecked = SharedHelper.isOldMainScreenEnabled(context)
            binding.sEnableOldMainScreen.setOnCheckedChangeListener { _, isChecked ->
                lifecycleScope.launch {
                    SharedHelper.setOldMainScreenEnabled(context, isChecked)
                }
            }

            binding.sIncreaseCardsSize.apply {
                // Inside apply, this.context is the switch's own context.
                isChecked = SharedHelper.isCardsSizeIncreased(this.context)
                setOnCheckedChangeListener { _, isChecked ->
                    SharedHelper.setCardsSizeIncreased(this.context, isChecked)
                }
            }

            binding.sEnableNotifications.apply {
                isChecked = SharedHelper.isNotificationEnabled(this.context)
                setOnCheckedChangeListener { _, isChecked ->
                    SharedHelper.setNotificationEnabled(this.context, isChecked)

                    // Only turning the switch on starts scheduling. From API 33 the permission
                    // result decides what happens next; below API 33 reminders are scheduled at
                    // once, with null hour and minutes.
                    if (isChecked) { // permission shall be requested from API 33
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            notifyPermissionRequest.launch(Manifest.permission.POST_NOTIFICATIONS)
                        } else {
                            NotificationsHelper.scheduleNotificationsAsync(
                                this@SettingsActivity, hour = null, minutes = null
                            )
                        }
                    }
                }
            }

            binding.sEnableSpreadCounter.apply {
                isChecked = SharedHelper.isCounterEnabled(this.context)
                setOnCheckedChangeListener { _, isChecked ->
                    SharedHelper.setCounterEnabled(this.context, isChecked)
                }
            }
            binding.sDisableSpreadIntro.apply {
                isChecked = SharedHelper.isSpreadIntroScreenDisabled(this.context)
                setOnCheckedChangeListener { _, isChecked ->
                    SharedHelper.setSpreadIntroDisabled(this.context, isChecked)
                }
            }
            // A remote config flag decides whether this switch is wired up or hidden entirely.
            if (FRemoteConfigsRepository.isReadingResultDialogEnabled()) {
                binding.sDisablePostSpreadScreen.apply {
                    isChecked = SharedHelper.isPostSpreadScreenScreenDisabled(this.context)
                    setOnCheckedChangeListener { _, isChecked ->
                        SharedHelper.setPostSpreadScreenDisabled(this.context, isChecked)
                    }
                }
            } else {
                binding.sDisablePostSpreadScreen.gone()
            }

            binding.sCardsLayoutStyle.apply {
                // The label shows the current layout style, either messy or straight, rather than
                // an on/off state.
                val messyEnabled = SharedHelper.isMessyLayoutStyleEnabled(this.context)
                text = if (messyEnabled) {
                    getString(R.string.messy)
                } else {
                    getString(R.string.straight)
                }
                setOnClickListener {
                    // The dialog is awaited inside the coroutine and returns the chosen style as a
                    // Boolean. That value is stored on the IO dispatcher, and the label is then
                    // updated back on the main context. For example, a result of true stores messy
                    // and sets the label to the messy string.
                    lifecycleScope.launch {
                        val messyLayoutEnabled = CardsLayoutStyleDialog(NewYearSpreadData.getNewYearSpread()).show(this@apply.context)
                        withContext(Dispatchers.IO) {
                            SharedHelper.setMessyLayoutStyleEnabled(this@apply.context, messyLayoutEnabled)
                        }
                        text = if (messyLayoutEnabled) {
                            getString(R.string.messy)
                        } else {
                            getString(R.string.straight)
                        }
                    }
                }
            }

            binding.sDisableCardSelect.apply {
                isChecked = SharedHelper.isDisableCardsPicker(this.context)
                setOnCheckedChangeListener { _, isChecked ->
                    SharedHelper.setDisableCardsPicker(this.context, isChecked)
                }
            }

            binding.sRemoveTextFromShare.apply {
                isChecked = SharedHelper.isDisableKeywordsInShare(this.context)
                setOnCheckedChangeListener { _, isChecked ->
                    SharedHelper.setDisableKeywordsInShare(this.context, isChecked)
                }
            }

            val cardAnimationsRepository = CardAnimationsRepository.getInstance(context)
            // The label follows the stored animation style. collectLatest drops a pending update
            // when a newer style arrives, and withResumed holds each update until the activity is
            // resumed.
            lifecycleScope.launch {
                cardAnimationsRepository.getAnimationStyleFlow().collectLatest { animationStyle ->
                    withResumed {
                        binding.sPreferredAnimStyle.text = animationStyle.getName(this@SettingsActivity)
                    }
                }
            }

            binding.sPreferredAnimStyle.apply {
                setOnClickListener {
                    // The chosen style is only written to the repository. The label then refreshes
                    // through the flow collected above, not by setting its text here.
                    SelectCardAnimDialog(this@SettingsActivity, StylingHelper.getSmallAlertDialogTheme(this@SettingsActivity)).show { animStyle ->
                        lifecycleScope.launch {
                            cardAnimationsRepository.setAnimationStyle(animStyle)
                        }
                    }
                }
            }

            binding.sTintBasedOnCardBack.apply {
                isChecked = CardBackPrefs.getNeedToTint(this.context)
                setOnCheckedChangeListener { _, isChecked ->
                    CardBackPrefs.saveNeedTintButton(this.context, isChecked)
                }
            }

            // The consent form entry appears only when the consent helper reports that privacy
            // options are required. Otherwise the row is hidden.
            if (ConsentHelper.getInstance().isPrivacyOptionRequired(context)) {
                binding.sAdsConsentManagement.setOnClickListener {
                    UserMessagingPlatform.showPrivacyOptionsForm(this@SettingsActivity) { formError ->
                        if (formError != null) {
                            // A load failure is reported only through a short toast.
                            toast("Failed to load form")
                        }
                    }
                }
            } else {
                binding.sAdsConsentManagement.gone()
            }

            binding.facebookCommunity.setOnClickListener {
                // Opening the page is wrapped in a try block, so a failure to start the view
                // intent is printed and the screen stays open.
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://community.example/page"))
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Starts a purchase query through the shared billing helper. The toast appears as soon
            // as that call returns.
            binding.consumeButton.setOnClickListener {
                AppClass.billingHelper.queryPurchases()
                toast(getString(R.string.done))
            }
        }
    }

    /**
     * Registered as a property initializer, so the launcher exists before the activity starts,
     * which the Activity Result API requires.
     */
    private val notifyPermissionRequest = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            // When permission is granted, reminders are scheduled at the saved card-of-day hour
            // and minutes.
            val hour = SharedHelper.getSavedCODHour(this@SettingsActivity)
            val minutes = SharedHelper.getSavedCODMinutes(this@SettingsActivity)
            NotificationsHelper.scheduleNotificationsAsync(
                this@SettingsActivity, hour, minutes
            )
        } else {
            // On denial the switch is unchecked. That fires its listener with false, which stores
            // notifications as disabled.
            binding?.sEnableNotifications?.isChecked = false
        }
    }

    companion object {
        /**
         * Opens this screen from any Context with an explicit intent and no extras.
         */
        fun launch(context: Context) {
            context.startActivity(Intent(context, SettingsActivity::class.java))
        }
    }
}
