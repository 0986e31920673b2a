/*
 * Outcome codes that account deletion reports through its Deferred result.
 */
package zennetro.tarotdivinations.start.fragment.settings.account.helper

enum class AccountDeletionResult {
    SUCCESS,
    FAILED,
    WRONG_USER
}
