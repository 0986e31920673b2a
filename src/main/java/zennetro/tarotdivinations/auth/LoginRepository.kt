/*
 * Keeps one shared repository that mirrors the Firebase signed-in user in a StateFlow and handles
 * sign-in and sign-out. The flow follows later auth changes only between startAuthStateListening
 * and stopAuthStateListening. Google sign-in turns a GoogleProvider ID token into a Firebase
 * credential before signing in. Twitter sign-in is passed to TwitterProvider.
 */
package zennetro.tarotdivinations.auth

import android.app.Activity
import android.content.Context

import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager

import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase

import zennetro.tarotdivinations.auth.providers.GoogleProvider
import zennetro.tarotdivinations.auth.providers.TwitterProvider
import zennetro.tarotdivinations.auth.result.LoginResponse

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.tasks.await

class LoginRepository private constructor() {
    companion object {
        private var instance: LoginRepository? = null
        /**
         * Creates the instance on the first call and returns that same instance afterwards.
         */
        fun getInstance(): LoginRepository {
            if (instance == null) {
                instance = LoginRepository()
            }
            return instance!!
        }
    }

    /**
     * Starts with the user present at construction, so readers have a value before any listener
     * event.
     */
    private val _loginStatusFlow: MutableStateFlow<FirebaseUser?> =
        MutableStateFlow(Firebase.auth.currentUser)
    val loginStatusFlow: StateFlow<FirebaseUser?> = _loginStatusFlow

    /**
     * Held in one field so the remove call gets the same object that was added.
     */
    private val authListener = FirebaseAuth.AuthStateListener {
        _loginStatusFlow.value = it.currentUser
    }

    fun startAuthStateListening() {
        Firebase.auth.addAuthStateListener(authListener)
    }

    fun stopAuthStateListening() {
        Firebase.auth.removeAuthStateListener(authListener)
    }

    fun getCurrentUser(): FirebaseUser? {
        log("currentUser, Flow data: ${_loginStatusFlow.value}")
        return _loginStatusFlow.value
    }

    /**
     * Reads the flow, not Firebase, so it can lag behind Firebase if listening was never started.
     */
    fun isSigned(): Boolean {
        log("isSigned, Flow data: ${_loginStatusFlow.value}")
        return _loginStatusFlow.value != null
    }

    suspend fun loginWithTwitter(activity: Activity): LoginResponse {
        return TwitterProvider(activity).loginIn()
    }

    suspend fun loginWithGoogle(context: Context): LoginResponse {
        // Without a Google credential it returns Failure and never contacts Firebase.
        val credential = signInByGoogle(context) ?: return LoginResponse.Failure
        // Any sign-in exception is printed and turned into null, so the caller only sees Failure.
        val task = try {
            Firebase.auth.signInWithCredential(credential).await()
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
        return if (task != null && task.user != null) {
            LoginResponse.Success(null)
        } else {
            LoginResponse.Failure
        }
    }

    /**
     * Returns null unless GoogleProvider reports Success with credentials. The Firebase credential
     * uses only the ID token and passes no access token.
     */
    suspend fun signInByGoogle(context: Context): AuthCredential? {
        val response = GoogleProvider(context).loginIn()
        if (response is LoginResponse.Success) {
            val credentials = response.credentials ?: return null
            return GoogleAuthProvider.getCredential(credentials.idToken, null)
        }
        return null
    }

    /**
     * Firebase sign-out happens first, so a swallowed error while clearing credentials still
     * leaves the user signed out.
     */
    suspend fun signOut(context: Context) {
        Firebase.auth.signOut()
        try {
            val credentialManager = CredentialManager.create(context)
            val clearReq = ClearCredentialStateRequest()
            credentialManager.clearCredentialState(clearReq)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Reads Firebase directly, unlike the flow-based getters.
     */
    fun getUserUid(): String? {
        return Firebase.auth.currentUser?.uid
    }

    /**
     * Gives the same answer as isSigned, since both check the flow value.
     */
    fun isUserLoggedIn(): Boolean {
        return getCurrentUser() != null
    }

    fun getUserEmail(): String? {
        return Firebase.auth.currentUser?.email
    }
}
