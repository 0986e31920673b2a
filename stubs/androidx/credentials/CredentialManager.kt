// Stand-in for Credential Manager (androidx.credentials), the client of the device's sign-in service: no
// account is ever offered here, so getCredential always ends with NoCredentialException.
package androidx.credentials

import android.content.Context
import android.os.Bundle
import androidx.credentials.exceptions.NoCredentialException

abstract class Credential(val type: String, val data: Bundle)

open class CustomCredential(type: String, data: Bundle) : Credential(type, data)

abstract class CredentialOption(val type: String, val requestData: Bundle)

open class GetCustomCredentialOption @JvmOverloads constructor(
    type: String,
    requestData: Bundle,
    val candidateQueryData: Bundle,
    val isSystemProviderRequired: Boolean,
    val isAutoSelectAllowed: Boolean = false,
) : CredentialOption(type, requestData)

class GetCredentialRequest(val credentialOptions: List<CredentialOption>) {
    class Builder {
        private val options = mutableListOf<CredentialOption>()

        fun addCredentialOption(option: CredentialOption) = apply { options.add(option) }

        /**
         * An empty option list builds here; the real request throws IllegalArgumentException.
         */
        fun build() = GetCredentialRequest(options.toList())
    }
}

class GetCredentialResponse(val credential: Credential)

class ClearCredentialStateRequest

interface CredentialManager {
    suspend fun getCredential(context: Context, request: GetCredentialRequest): GetCredentialResponse

    suspend fun clearCredentialState(request: ClearCredentialStateRequest)

    companion object {
        // Both contexts are ignored, while the real manager uses one to reach the device's
        // providers and show its selector.
        fun create(context: Context): CredentialManager = object : CredentialManager {
            override suspend fun getCredential(context: Context, request: GetCredentialRequest): GetCredentialResponse =
                throw NoCredentialException("No account for ${request.credentialOptions.joinToString { it.type }}.")

            override suspend fun clearCredentialState(request: ClearCredentialStateRequest) {} // nothing is kept
        }
    }
}
