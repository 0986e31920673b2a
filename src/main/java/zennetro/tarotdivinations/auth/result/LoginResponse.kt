/*
 * Provider login outcome: Success holds a Google ID token and/or Firebase credential, and Failure
 * carries nothing.
 */
package zennetro.tarotdivinations.auth.result

import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.firebase.auth.AuthCredential

sealed class LoginResponse {
    data class Success(val credentials: GoogleIdTokenCredential?, val authCredential: AuthCredential? = null) : LoginResponse()
    object Failure : LoginResponse()
}
