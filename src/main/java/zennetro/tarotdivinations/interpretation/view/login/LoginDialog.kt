/*
 * Shows a login dialog with Google and Twitter sign-in and an optional anonymous choice, and
 * reports a single outcome through `deferredResult`. The companion `show` passes the anonymous
 * flag as an argument and hands back the deferred before the dialog is even on screen. Each
 * sign-in click runs a coroutine tied to the view. That coroutine locks the buttons and
 * cancellation, awaits the repository, unlocks them, and then handles the response only while
 * resumed. Any dismissal that has not already set a result completes the deferred with FAILURE in
 * `onDismiss`.
 */
package zennetro.tarotdivinations.interpretation.view.login

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.auth.LoginRepository
import zennetro.tarotdivinations.auth.result.LoginResponse
import zennetro.tarotdivinations.auth.result.LoginResult
import zennetro.tarotdivinations.databinding.LoginDialogViewBinding
import zennetro.tarotdivinations.helpers.SharedHelper
import zennetro.tarotdivinations.styling.StylingHelper
import zennetro.tarotdivinations.utils.toast
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch

class LoginDialog : DialogFragment() {

    /**
     * Cleared in onDestroyView, which is why every access goes through safe calls and becomes a
     * no-op once the view is gone.
     */
    private var binding: LoginDialogViewBinding? = null

    internal val loginRepository: LoginRepository by lazy { LoginRepository.getInstance() }

    /**
     * Completed once. LOGGED on success, ANONYMOUS on "try without account", FAILURE on any other
     * dismissal. Callers await this.
     */
    val deferredResult: CompletableDeferred<LoginResult> = CompletableDeferred()

    private val sharedHelper: SharedHelper by lazy { SharedHelper(requireContext()) }

    /**
     * Read lazily from the arguments set by `show`; requireArguments throws if the dialog was
     * created without any arguments.
     */
    private val showAnonymousButton: Boolean by lazy {
        requireArguments().getBoolean(ARG_ANONYMOUS, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setStyle runs before super.onCreate so the title-less theme is in place when the dialog
        // is built later.
        setStyle(STYLE_NO_TITLE, StylingHelper.getSmallAlertDialogTheme(requireContext()))
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val loginDialogViewBinding = LoginDialogViewBinding.inflate(inflater)
        this.binding = loginDialogViewBinding
        return loginDialogViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // After recreation, cancellation is turned back on because a sign-in coroutine from the
        // old view scope may have saved it as false and was cancelled with that view.
        if (savedInstanceState != null) {
            isCancelable = true
        }

        // Both conditions must hold: the caller asked for the option, and SharedHelper reports the
        // promo as still available.
        binding?.tryWithoutAccountButton?.isVisible = showAnonymousButton && sharedHelper.isAnonymousPromoAvailable()
        binding?.tryWithoutAccountButton?.setOnClickListener {
            // Completing before dismiss means the guard in onDismiss finds the deferred done and
            // keeps ANONYMOUS.
            deferredResult.complete(LoginResult.ANONYMOUS)
            dismiss()
        }

        binding?.googleSignInButton?.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                // Buttons are disabled while the request is pending, so a second tap cannot start
                // a parallel login.
                setIsLoading()
                val loginResponse = loginRepository.loginWithGoogle(it.context)
                setLoadingEnded()
                consumeLoginResult(loginResponse)
            }
        }

        binding?.twitterSignInButton?.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                setIsLoading()
                val loginResponse = loginRepository.loginWithTwitter(requireActivity())
                setLoadingEnded()
                consumeLoginResult(loginResponse)
            }
        }
    }

    // Handles the response only once the dialog is resumed
    internal suspend fun consumeLoginResult(loginResponse: LoginResponse) {
        // withResumed waits until the dialog is resumed, so dismiss and the toast never run while
        // it is stopped.
        lifecycle.withResumed {
            when (loginResponse) {
                is LoginResponse.Success -> {
                    deferredResult.complete(LoginResult.LOGGED)
                    this@LoginDialog.dismiss()
                }

                is LoginResponse.Failure -> {
                    // On failure the dialog stays open and the deferred stays pending, so the user
                    // can try another provider.
                    context?.let { context ->
                        context.toast(getString(R.string.error_sign_in))
                    }
                }
            }
        }
    }

    internal fun setIsLoading() {
        binding?.googleSignInButton?.isEnabled = false
        binding?.twitterSignInButton?.isEnabled = false
        // Blocks back and outside-touch dismissal, which would otherwise complete FAILURE while a
        // login is still in flight.
        isCancelable = false
    }

    internal fun setLoadingEnded() {
        binding?.googleSignInButton?.isEnabled = true
        binding?.twitterSignInButton?.isEnabled = true
        isCancelable = true
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The guard keeps an earlier LOGGED or ANONYMOUS result from being replaced.
        if (!deferredResult.isCompleted) {
            deferredResult.complete(LoginResult.FAILURE)
        }
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "LoginDialog"
        private const val ARG_ANONYMOUS = "SHOW_ANONYMOUS"

        fun show(fm: FragmentManager, showAnonymousOption: Boolean = false): Deferred<LoginResult> {
            val dialog = LoginDialog()
            dialog.arguments = bundleOf(
                ARG_ANONYMOUS to showAnonymousOption
            )
            dialog.show(fm, TAG)
            // Returned right away; callers await it rather than the fragment transaction.
            return dialog.deferredResult
        }
    }
}
