// Stand-in for Credential Manager (androidx.credentials.exceptions.NoCredentialException): no account can answer the request.
package androidx.credentials.exceptions

/**
 * This extends Exception directly, unlike the real class, which extends GetCredentialException.
 */
class NoCredentialException(errorMessage: CharSequence?) : Exception(errorMessage?.toString())
