/*
 * Outcome of a backup or restore: both success kinds and an error carry a message, while
 * cancellation carries none.
 */
package zennetro.tarotdivinations.backup

sealed class BackupResult {
    class SuccessBackup(val message: String) : BackupResult()
    class SuccessRestore(val message: String) : BackupResult()
    class Error(val message: String) : BackupResult()
    object Canceled : BackupResult()
}
