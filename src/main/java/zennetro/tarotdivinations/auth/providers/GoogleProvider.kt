/*
 * Signs a user in with Google via Android's Credential Manager and reports the outcome as a
 * LoginResponse. loginIn builds a Sign in with Google option. requestDataFromCredentialsManager
 * sends it through the provider's CredentialManager and parses the reply into an ID token
 * credential. Any error or mismatch yields null, which loginIn maps to Failure.
 */
package zennetro.tarotdivinations.auth.providers

import android.content.Context

import androidx.credentials.Credential
import androidx.credentials.CredentialManager
import androidx.credentials.CredentialOption
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest

import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException

import zennetro.tarotdivinations.auth.log
import zennetro.tarotdivinations.auth.result.LoginResponse

private const val SERVER_CLIENT_ID = "YOUR_SERVER_CLIENT_ID"

class GoogleProvider(private val context: Context) : LoginProvider {
    private val credentialManager: CredentialManager = CredentialManager.create(context)

    override suspend fun loginIn(): LoginResponse {
        val googleSignInFlow = getGoogleSignInFlow()
        val result = requestDataFromCredentialsManager(googleSignInFlow)
        return if (result != null) {
            LoginResponse.Success(result)
        } else {
            LoginResponse.Failure
        }
    }

    private suspend fun requestDataFromCredentialsManager(option: CredentialOption): GoogleIdTokenCredential? {
        var result: GoogleIdTokenCredential? = null

        // Errors from getCredential, such as a cancelled prompt or no matching account, become a
        // null credential instead of propagating.
        val credential: Credential? = try {
            val previousAuthorized = GetCredentialRequest.Builder()
                .addCredentialOption(option)
                .build()
            credentialManager.getCredential(context, previousAuthorized).credential
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        // Only a custom credential of the Google ID token type is parsed into a
        // GoogleIdTokenCredential.
        if (credential is CustomCredential && credential.type == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL") {
            try {
                result = GoogleIdTokenCredential.createFrom(credential.data)
            } catch (e: GoogleIdTokenParsingException) {
                e.printStackTrace()
                return null
            }
        } else {
            // A null or other credential is just logged, leaving result null.
            log(credential.toString())
        }

        return result
    }

    /**
     * Option restricted to accounts already authorized for this app; auto-select lets a single
     * match sign in without a chooser.
     */
    private fun getPreviouslyAuthorizedCredential(): CredentialOption {
        return GetGoogleIdOption.Builder()
            .setFilterByAuthorizedAccounts(true)
            .setServerClientId(SERVER_CLIENT_ID)
            .setAutoSelectEnabled(true)
            .build()

    }

    /**
     * Same option but offering every Google account, not only previously authorized ones.
     */
    private fun getNotAuthorizedCredential(): CredentialOption {
        return GetGoogleIdOption.Builder()
            .setFilterByAuthorizedAccounts(false)
            .setServerClientId(SERVER_CLIENT_ID)
            .build()
    }

    /**
     * Option for the Sign in with Google button flow that loginIn uses.
     */
    private fun getGoogleSignInFlow(): CredentialOption {
        return GetSignInWithGoogleOption.Builder(SERVER_CLIENT_ID)
            .build()
    }
}
