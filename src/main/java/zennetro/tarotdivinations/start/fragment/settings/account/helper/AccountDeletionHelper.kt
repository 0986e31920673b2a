/*
 * Deletes the signed-in Firebase user and reports the outcome through a Deferred. deleteAccount
 * creates a fresh CompletableDeferred, then runs the deletion inline. When Firebase demands a
 * recent login, the user is re-authenticated with Google, or else Twitter, through the held
 * activity, and the deletion is retried. Each handled path ends by completing the shared deferred
 * with SUCCESS or FAILED.
 */
package zennetro.tarotdivinations.start.fragment.settings.account.helper

import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.auth.FirebaseAuthRecentLoginRequiredException
import zennetro.tarotdivinations.auth.LoginRepository
import zennetro.tarotdivinations.auth.result.LoginResponse
import zennetro.tarotdivinations.utils.log
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.tasks.await

class AccountDeletionHelper(private val activity: AppCompatActivity) {

    private val loginRepository = LoginRepository.getInstance()
    /**
     * Shared by every step. The first complete call sets the value, and CompletableDeferred
     * ignores later ones.
     */
    private var deletionResult: CompletableDeferred<AccountDeletionResult>? = null

    suspend fun deleteAccount(): Deferred<AccountDeletionResult> {
        // Cancels a deferred left from an earlier call, so a caller still awaiting it stops
        // waiting instead of hanging.
        deletionResult?.cancel()
        deletionResult = CompletableDeferred()
        val result = deletionResult!!

        // Suspends until the whole flow, re-login included, has run, so the deferred is normally
        // already complete when it is returned.
        deleteUserAccount()

        return result
    }

    private suspend fun deleteUserAccount() {
        try {
            // With no current user the safe-call chain yields null, and the step is reported as
            // SUCCESS.
            LoginRepository.getInstance().getCurrentUser()?.delete()?.await()
            deletionResult?.complete(AccountDeletionResult.SUCCESS)
        } catch (e: FirebaseAuthRecentLoginRequiredException) {
            e.printStackTrace()
            // Re-authenticate with the linked provider before retrying the deletion
            val hasGoogleProvider = LoginRepository.getInstance().getCurrentUser()?.providerData?.any { it.providerId == "google.com" } ?: false
            val hasTwitterProvider = LoginRepository.getInstance().getCurrentUser()?.providerData?.any { it.providerId == "twitter.com" } ?: false

            if (hasGoogleProvider) {
                deleteGoogleAccount()
            }
            else if (hasTwitterProvider) {
                deleteTwitterAccount()
            }
            else {
                deletionResult?.complete(AccountDeletionResult.FAILED)
            }
        }
    }

    private suspend fun deleteGoogleAccount() {
        try {
            loginToGoogleAndDelete()
        } catch (e: Exception) {
            log("FAILED to login to Google")
            e.printStackTrace()
            deletionResult?.complete(AccountDeletionResult.FAILED)
        }
    }

    private suspend fun loginToGoogleAndDelete() {
        try {
            // A null credential is turned into an exception, so the catch below reports FAILED.
            val authCredential = loginRepository.signInByGoogle(activity) ?: throw Exception("Failed to log in")
            LoginRepository.getInstance().getCurrentUser()?.reauthenticate(authCredential)?.await()
            LoginRepository.getInstance().getCurrentUser()?.delete()?.await()
            deletionResult?.complete(AccountDeletionResult.SUCCESS)
        } catch (e: Exception) {
            e.printStackTrace()
            deletionResult?.complete(AccountDeletionResult.FAILED)
        }
    }

    private suspend fun deleteTwitterAccount() {
        try {
            val loginResponse = loginRepository.loginWithTwitter(activity)

            when (loginResponse) {
                is LoginResponse.Success -> {
                    // A Success with a null credential throws at !!, and the catch turns that into
                    // FAILED.
                    LoginRepository.getInstance().getCurrentUser()?.reauthenticate(loginResponse.authCredential!!)?.await()
                    LoginRepository.getInstance().getCurrentUser()?.delete()?.await()
                    deletionResult?.complete(AccountDeletionResult.SUCCESS)
                }
                else -> throw Exception("Failed to log in")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            deletionResult?.complete(AccountDeletionResult.FAILED)
        }
    }
}
