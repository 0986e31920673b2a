/*
 * Three sign-in outcomes: logged in, anonymous, or failed.
 */
package zennetro.tarotdivinations.auth.result

enum class LoginResult {
    LOGGED,
    ANONYMOUS,
    FAILURE
}
