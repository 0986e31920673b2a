/*
 * Common contract each sign-in provider implements, returning a LoginResponse.
 */
package zennetro.tarotdivinations.auth.providers

import zennetro.tarotdivinations.auth.result.LoginResponse

interface LoginProvider {
    suspend fun loginIn() : LoginResponse
}
