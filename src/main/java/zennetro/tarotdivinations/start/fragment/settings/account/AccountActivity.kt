/*
 * Account settings screen for a signed-in user: it shows the email and display name, edits the
 * name, toggles two AI preferences, picks an interpretation style, re-syncs AI meanings, logs out
 * and deletes the account. Preference reads and writes go through SharedHelper, and choosing style
 * position 1 is gated behind a one-time consent dialog. Coroutines on lifecycleScope show and hide
 * loading dialogs inside lifecycle.withResumed, so dialogs are only touched while the activity is
 * resumed. Logout and successful deletion both end in logOut, which returns RESULT_OK with a
 * logout flag and finishes.
 */
package zennetro.tarotdivinations.start.fragment.settings.account

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.google.firebase.auth.UserProfileChangeRequest
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.auth.LoginRepository
import zennetro.tarotdivinations.databinding.ActivityAccountBinding
import zennetro.tarotdivinations.firestore.database.FirestoreDatabase
import zennetro.tarotdivinations.helpers.SharedHelper
import zennetro.tarotdivinations.meaninggen.data.repo.AIMeaningRepository
import zennetro.tarotdivinations.start.fragment.settings.account.helper.AccountDeletionHelper
import zennetro.tarotdivinations.start.fragment.settings.account.helper.AccountDeletionResult
import zennetro.tarotdivinations.styling.StylingHelper
import zennetro.tarotdivinations.utils.LoadingDialog
import zennetro.tarotdivinations.utils.NetworkHelper
import zennetro.tarotdivinations.utils.TitleInputDialog
import zennetro.tarotdivinations.utils.showAlertDialog
import zennetro.tarotdivinations.utils.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Activity of the app's account managing.
 */
class AccountActivity : AppCompatActivity() {
  private lateinit var binding: ActivityAccountBinding
  private val loginRepo = LoginRepository.getInstance()
  private val accountDeletionHelper = AccountDeletionHelper(this)

  override fun onCreate(savedInstanceState: Bundle?) {
    // The theme is set before super.onCreate and inflation so the inflated views pick it up.
    setTheme(StylingHelper.getCurrentFlowTheme(this))
    super.onCreate(savedInstanceState)
    binding = ActivityAccountBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // finish() does not return from onCreate, so the setup below still runs with a null user; the
    // null-safe reads below yield null or an empty name instead of throwing.
    if (loginRepo.getCurrentUser() == null) finish()
    binding.logoutButton.setOnClickListener { logOut() }
    binding.closeButton.setOnClickListener { finish() }
    binding.emailAddress.text = loginRepo.getCurrentUser()?.email
    binding.displayName.text = loginRepo.getCurrentUser()?.displayName ?: ""

    binding.sDisableAITranslation.apply {
      // The stored value is applied before the listener is attached, so restoring the initial
      // state does not write it back.
      isChecked = SharedHelper.isAiTranslationsDisabled(context)
      setOnCheckedChangeListener { _, isChecked ->
        SharedHelper.setDisableAITranslations(context, isChecked)
      }
    }

    binding.sDisableCache.apply {
      isChecked = SharedHelper.isAiCacheDisabled(context)
      setOnCheckedChangeListener { _, isChecked ->
        SharedHelper.setDisableAICache(context, isChecked)
      }
    }

    binding.editNameButton.setOnClickListener {
      TitleInputDialog(
        context = this,
        title = getString(R.string.edit_name),
        textForEditText = loginRepo.getCurrentUser()?.displayName,
        hint = getString(R.string.display_name)
      ).setPositiveCallback (
        callback = { displayName ->
          if (displayName.isNotBlank()) {
            // Blank or whitespace-only names skip the update entirely, so no loading dialog
            // appears.
            val loadingDialog = LoadingDialog(this)
            loadingDialog.show()
            loginRepo.getCurrentUser()?.updateProfile(UserProfileChangeRequest.Builder()
              .setDisplayName(displayName)
              .build()
            )?.addOnCompleteListener {
              // The dialog is hidden on both success and failure; the shown name changes only
              // after the profile update succeeds.
              loadingDialog.hide()
              if (it.isSuccessful)
                binding.displayName.text = displayName
              else
                toast(getString(R.string.error_change_name))
            }
          }
        }
      ).show()
    }

    binding.syncAIMeanings.setOnClickListener {
      if (!NetworkHelper.isNetworkAvailable(this)) {
        showAlertDialog(
          getString(R.string.no_internet),
          getString(R.string.error_operation_internet_needed)
        )
        return@setOnClickListener
      }
      // Tied to lifecycleScope, so the sync is cancelled when the activity is destroyed.
      lifecycleScope.launch {
        val dialog = LoadingDialog(this@AccountActivity,
          getString(R.string.ai_meaning_restoring)
        )
        // withResumed suspends until the activity is resumed, so the dialog is never shown on a
        // paused or stopped screen.
        lifecycle.withResumed {
          dialog.show()
        }
        AIMeaningRepository.getInstance(this@AccountActivity).apply {
          // The local meanings are cleared first and restoreMeanings runs afterwards, in that
          // order, within the same coroutine.
          clearDatabase()
          restoreMeanings()
        }
        lifecycle.withResumed {
          dialog.hide()
        }
      }
    }

    binding.intStylesSpinner.apply {
      setPopupBackgroundResource(R.drawable.bg_spinner_dropdown)
      setSelection(SharedHelper.getSelectedInterpretationStyle(context))
      onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
          parent: AdapterView<*>?,
          view: View?,
          position: Int,
          id: Long
        ) {
          // Position 1 requires consent. If consent is stored, 1 is saved directly. If not, a
          // notice appears: Accept saves 1 and records consent, while Cancel saves 0 and moves the
          // spinner back to 0.
          if (position == 1) {
            lifecycleScope.launch {
              val isBrutalConsentAccepted =
                withContext(Dispatchers.IO) {
                SharedHelper.getIsBrutalIntConsentAccepted(context)
                }
              if (isBrutalConsentAccepted)
                withContext(Dispatchers.IO) {
                  SharedHelper.setSelectedInterpretationStyle(context, position)
                }
              else
                context.showAlertDialog(
                  title = "",
                  message = getString(R.string.brutal_int_notice),
                  positiveButtonTitle = getString(R.string.accept),
                  buttonCallback = {
                    lifecycleScope.launch(Dispatchers.IO) {
                      SharedHelper.setSelectedInterpretationStyle(context, position)
                      SharedHelper.setBrutalInterpretationsConsent(context, true)
                    }
                  },
                  cancelButtonCallback = {
                    lifecycleScope.launch(Dispatchers.IO) {
                      // The spinner is also reset to 0 right after this, so the screen matches the
                      // stored style.
                      SharedHelper.setSelectedInterpretationStyle(context, 0)
                    }
                    setSelection(0)
                  }
                )
            }
          } else lifecycleScope.launch(Dispatchers.IO) {
            // Every position other than 1 is saved without any prompt.
            SharedHelper.setSelectedInterpretationStyle(context, position)
          }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
      }
    }

    binding.deleteAccountButton.setOnClickListener {
      this.showAlertDialog(
        title = getString(R.string.delete_account),
        message = getString(R.string.delete_account_message),
        positiveButtonTitle = getString(R.string.delete),
        buttonCallback = {
          lifecycleScope.launch {
            val loadingDialog = LoadingDialog(context = this@AccountActivity)
            lifecycle.withResumed { loadingDialog.show() }
            // The email is read before deletion so it can still be passed to setDeletedEmail once
            // the account is gone.
            val userEmail = loginRepo.getCurrentUser()?.email
            // Suspends until the deletion helper reports one of the three AccountDeletionResult
            // values handled below.
            val deletionResult = accountDeletionHelper.deleteAccount().await()
            lifecycle.withResumed { loadingDialog.hide() }
            when (deletionResult) {
              AccountDeletionResult.SUCCESS -> {
                // This call runs outside withResumed, so it is made even while the screen is
                // paused; only the logout waits for the resumed state.
                FirestoreDatabase.instance.setDeletedEmail(userEmail)
                lifecycle.withResumed {
                  logOut()
                }
              }
              AccountDeletionResult.WRONG_USER -> {
                lifecycle.withResumed {
                  this@AccountActivity.showAlertDialog(
                        getString(R.string.auth_wrong_user_message),
                        getString(R.string.auth_wrong_user)
                  )
                }
              }
              AccountDeletionResult.FAILED -> {
                lifecycle.withResumed {
                  this@AccountActivity.showAlertDialog(
                    title = getString(R.string.account_deletion_title),
                    message = getString(R.string.account_delete_error_message),
                    positiveButtonTitle = getString(R.string.open),
                    buttonCallback = {
                      try {
                        // startActivity throws if no app can open the link; the catch only prints
                        // the stack trace, and the dialog closes with no further feedback.
                        this@AccountActivity.startActivity(Intent(
                          Intent.ACTION_VIEW,
                          Uri.parse("https://account-request.example/td_account_request.html")
                        ))
                      } catch (e: Exception) {
                        e.printStackTrace()
                      }
                    }
                  )
                }
              }
            }
          }
        }
      )
    }
  }

  /**
   * Signs out and stops the coins listener in a coroutine. The result is set and the activity
   * finished only once that coroutine has completed.
   */
  private fun logOut() {
    lifecycleScope.launch {
      LoginRepository.getInstance().signOut(this@AccountActivity)
      FirestoreDatabase.instance.stopCoinsListening()
    }.invokeOnCompletion {
      setResult(RESULT_OK, Intent().apply {
        // The caller can read this extra to tell a logout apart from a plain close, which finishes
        // without setting a result.
        putExtra("EXTRA_ACCOUNT_IS_LOGOUT", true)
      })
      finish()
    }
  }
}
