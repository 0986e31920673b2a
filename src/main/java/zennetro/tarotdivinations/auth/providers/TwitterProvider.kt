/*
 * Signs in with Twitter through Firebase Auth's OAuth provider flow and wraps the resulting
 * credential in a LoginResponse. A pending result from an earlier sign-in activity is awaited
 * first. A new sign-in activity is started only when none exists. Any exception, or a result
 * without a credential, becomes Failure.
 */
package zennetro.tarotdivinations.auth.providers

import android.app.Activity

import com.google.firebase.auth.OAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase

import zennetro.tarotdivinations.auth.result.LoginResponse

import kotlinx.coroutines.tasks.await

class TwitterProvider(private val activity: Activity) : LoginProvider {
    override suspend fun loginIn(): LoginResponse {
        val provider = OAuthProvider.newBuilder("twitter.com")
        val task = try {
            Firebase.auth.pendingAuthResult?.await() ?:
            Firebase.auth.startActivityForSignInWithProvider(activity, provider.build()).await()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        return if (task?.credential != null) {
            LoginResponse.Success(null, task.credential)
        } else {
            LoginResponse.Failure
        }
    }
}
