/*
 * Shows a settings screen that swaps between a signed-out panel and a signed-in panel as the login
 * status flow changes. onCreateView inflates the binding, wires the navigation rows and hides the
 * remove-ads row whenever the premium flow reports true. onViewCreated collects the login status
 * and, once resumed, calls initNoUser for null or initUserInterface otherwise. Those two share
 * menuProvider, coinsJob and signInLoadingDialog, so each undoes or guards what the other set up.
 * onDestroyView clears binding and menuProvider so the next view starts from scratch.
 */
package zennetro.tarotdivinations.start.fragment.settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import androidx.lifecycle.withResumed
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.app.AppClass
import zennetro.tarotdivinations.auth.LoginRepository
import zennetro.tarotdivinations.auth.result.LoginResponse
import zennetro.tarotdivinations.backup.BackupActivity
import zennetro.tarotdivinations.dailyjournal.view.DailyJournalActivity
import zennetro.tarotdivinations.databinding.StartSettingsViewBinding
import zennetro.tarotdivinations.firestore.database.FirestoreDatabase
import zennetro.tarotdivinations.interpretation.history.InterpretationsHistoryActivity
import zennetro.tarotdivinations.interpretation.view.dialogs.AddCoinsDialog
import zennetro.tarotdivinations.meaninggen.data.repo.AIMeaningRepository
import zennetro.tarotdivinations.settings.SettingsActivity
import zennetro.tarotdivinations.spreads.freestyle.gone
import zennetro.tarotdivinations.spreads.freestyle.visible
import zennetro.tarotdivinations.start.RemoveAdsDialogHelper
import zennetro.tarotdivinations.start.fragment.settings.account.contract.AccountActivityContract
import zennetro.tarotdivinations.start.fragment.settings.cardcovers.CardBacksActivity
import zennetro.tarotdivinations.statistic.StatsActivity
import zennetro.tarotdivinations.styling.StylingActivity
import zennetro.tarotdivinations.utils.LoadingDialog
import zennetro.tarotdivinations.utils.fadeOutInAnimated
import zennetro.tarotdivinations.utils.log
import zennetro.tarotdivinations.utils.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

class SettingsFragment : Fragment(R.layout.start_settings_view) {
    /**
     * Set in onCreateView and cleared in onDestroyView, so coroutine and click callbacks read it
     * through safe calls and do nothing once the view is gone.
     */
    var binding: StartSettingsViewBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The account menu is added to the activity through a MenuProvider in initUserInterface,
        // not through the fragment's own options menu.
        setHasOptionsMenu(false)
    }

    /**
     * Loading dialog shown while a sign-in call runs; a new one replaces it each time the buttons
     * are disabled.
     */
    private var signInLoadingDialog: LoadingDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Because onCreateView is overridden, the layout passed to the Fragment constructor is not
        // inflated by the base class; this binding's root is the view returned below.
        val binding = StartSettingsViewBinding.inflate(inflater)
        this.binding = binding

        // Scoped to the view lifecycle, so collection stops when the view is destroyed and the
        // captured local binding is not used afterwards.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                AppClass.billingHelper
                    .getPremiumFlow().collectLatest {
                        // whenResumed holds the change until the fragment is resumed; if a newer
                        // premium value arrives first, collectLatest cancels the wait, so only the
                        // latest value is applied.
                        whenResumed {
                            if (it) {
                                binding.settingRemoveAds.gone()
                            } else {
                                binding.settingRemoveAds.visible()
                            }
                        }
                    }
            }
        }

        binding.settingStyling.setOnClickListener {
            it.context.startActivity(
                Intent(
                    it.context,
                    StylingActivity::class.java
                )
            )
        }

        binding.settingDailyJournal.setOnClickListener {
            DailyJournalActivity.openMainScreen(it.context)
        }

        binding.settingBackup.setOnClickListener {
            it.context.startActivity(Intent(it.context, BackupActivity::class.java))
        }

        binding.settingStatistic.setOnClickListener {
            it.context.startActivity(Intent(it.context, StatsActivity::class.java))
        }

        binding.settingSettings.setOnClickListener {
            requireContext().let(SettingsActivity::launch)
        }

        // Three outcomes: an already-premium user gets a toast and the row hides itself, a null
        // skuList gives an error toast, and only otherwise is the purchase dialog shown.
        binding.settingRemoveAds.setOnClickListener {
            if (AppClass.billingHelper.isPremiumUser()) {
                it.context.toast(getString(R.string.ads_found_purchase))
                it.gone()
                return@setOnClickListener
            }
            if (AppClass.billingHelper.skuList == null) {
                it.context.toast(getString(R.string.ads_error))
                return@setOnClickListener
            }

            RemoveAdsDialogHelper(requireActivity())
                .setOnRemovedCallback {
                    binding.settingRemoveAds.gone()
                    it?.dismiss()
                }.show()
        }

        binding.settingCardBacks.setOnClickListener {
            it.context.startActivity(
                Intent(
                    it.context, CardBacksActivity::class.java
                )
            )
        }

        return this.binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Reset so initUserInterface registers a fresh provider for the next view; the old one was
        // tied to this view lifecycle.
        menuProvider = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // A null status means signed out. collectLatest with withResumed drops a pending
            // update if a newer status arrives before the fragment resumes.
            LoginRepository.getInstance().loginStatusFlow.collectLatest {
                lifecycle.withResumed {
                    if (it == null) {
                        initNoUser()
                    } else {
                        initUserInterface()
                    }
                }
            }
        }
    }

    private fun initNoUser() {
        log("initNoUser")
        // Removes the account menu, if one is registered, and clears the field so a later
        // initUserInterface adds it again.
        menuProvider?.let {
            activity?.removeMenuProvider(it)
            menuProvider = null
        }
        binding?.let {
            it.settingLoginContainer.gone()
            it.settingsInterpretationContainer.gone()
            it.settingSignInContainer.visible()
        }

        binding?.settingsSignInButton?.let {
            it.visible()
            it.setOnClickListener { imageView ->
                viewLifecycleOwner.lifecycleScope.launch {
                    // Disables both sign-in buttons and shows a loading dialog, so a second tap
                    // cannot start another login while this one is running.
                    changeSignInButtonsEnabledStatus(false)
                    val response = LoginRepository.getInstance().loginWithGoogle(imageView.context)
                    changeSignInButtonsEnabledStatus(true)
                    // A failure is toasted only once the fragment is resumed; any response other
                    // than Failure or Success just re-enables the buttons.
                    if (response == LoginResponse.Failure) {
                        lifecycle.withResumed {
                            imageView.context.toast(getString(R.string.error_sign_in))
                        }
                    }
                    if (response is LoginResponse.Success) {
                        val loadingDialog = LoadingDialog(it.context)
                        loadingDialog.show()
                        // Meanings are restored on the IO dispatcher while a loading dialog with
                        // its default text is shown, then hidden on return.
                        withContext(Dispatchers.IO) {
                            AIMeaningRepository.getInstance(it.context)
                                .restoreMeanings()
                        }
                        loadingDialog.hide()
                    }
                }
            }
        }

        binding?.settingsSignInButtonTwitter?.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                changeSignInButtonsEnabledStatus(false)
                val loginRepository = LoginRepository.getInstance()
                // The Twitter login takes the activity, not just a context, so requireActivity
                // throws if the fragment is detached when this runs.
                val response = loginRepository.loginWithTwitter(requireActivity())
                changeSignInButtonsEnabledStatus(true)
                if (response == LoginResponse.Failure) {
                    lifecycle.withResumed {
                        // context may be null by the time the fragment resumes, in which case no
                        // toast is shown.
                        context?.let { context ->
                            context.toast(
                                getString(R.string.error_sign_in)
                            )
                        }
                    }
                }
                if (response is LoginResponse.Success) {
                    val loadingDialog = LoadingDialog(
                        it.context,
                        getString(R.string.ai_meaning_restoring)
                    )
                    loadingDialog.show()
                    withContext(Dispatchers.IO) {
                        AIMeaningRepository.getInstance(it.context)
                            .restoreMeanings()
                    }
                    loadingDialog.hide()
                }
            }
        }
    }

    private fun changeSignInButtonsEnabledStatus(status: Boolean) {
        binding?.settingsSignInButton?.isEnabled = status
        binding?.settingsSignInButtonTwitter?.isEnabled = status
        // For example, disabling creates and shows a new dialog after hiding any previous one, and
        // enabling hides that dialog again.
        if (status) {
            signInLoadingDialog?.hide()
        } else {
            signInLoadingDialog?.hide()
            signInLoadingDialog = LoadingDialog(requireContext())
            signInLoadingDialog?.show()
        }
    }

    /**
     * Null means no account menu is currently registered with the activity.
     */
    private var menuProvider: MenuProvider? = null

    private var coinsJob: Job? = null

    private fun initUserInterface() {
        log("initUserInterface")
        // Guards against adding a duplicate menu when the signed-in status is emitted more than
        // once.
        if (menuProvider == null) {
            menuProvider = object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(R.menu.account_menu, menu)
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    if (menuItem.itemId == R.id.menuAccountItem) {
                        accountActivityRequest.launch(Unit)
                        return true
                    }
                    return false
                }
            }
            // Registered against the view lifecycle with RESUMED, so the menu shows only while the
            // view is resumed and is dropped when the view is destroyed.
            activity?.addMenuProvider(menuProvider!!, viewLifecycleOwner, Lifecycle.State.RESUMED)
        }

        binding?.let {
            it.settingSignInContainer.gone()
            it.settingLoginContainer.visible()
            it.settingsInterpretationContainer.visible()
        }

        binding?.settingInterpretationsHistory?.setOnClickListener {
            InterpretationsHistoryActivity.launch(it.context)
        }

        // Only one coin collector runs at a time, tied to the view lifecycle; every binding access
        // is null-safe.
        coinsJob?.cancel()
        coinsJob = viewLifecycleOwner.lifecycleScope.launch {
            // Each coin value fades the text out and back in; a null value sets null text, which a
            // TextView shows as empty.
            FirestoreDatabase.instance.coinsFlow.collectLatest {
                binding?.settingCoinsAmount?.let { tv ->
                    tv.fadeOutInAnimated {
                        tv.text = it?.toString()
                    }
                }
            }
        }

        binding?.settingAddAiCoins?.setOnClickListener {
            // The cast throws ClassCastException if the hosting activity is not an
            // AppCompatActivity.
            AddCoinsDialog(requireActivity() as AppCompatActivity).show()
        }
    }

    /**
     * Registered in a property initializer, so it happens while the fragment is being constructed,
     * before it is created, as the activity result API requires; the result is ignored.
     */
    private val accountActivityRequest =
        registerForActivityResult(AccountActivityContract()) {}
}
