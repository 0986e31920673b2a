/*
 * Shared constants for backup and restore: MIME types and file names for the SQLite database and
 * keywords JSON, plus integer request codes.
 */
package zennetro.tarotdivinations.backup

object BackupConstants {
    const val keywordsMimeType = "application/json"
    const val dbMimeType = "application/x-sqlite3"
    const val databaseOnDriveName = "database.db"
    const val keywordsOnDriveName = "keywords.json"
    const val requestSDRestore = 0x303
    const val requestSDBackup = 0x31d
    const val requestSDKeywordsRestore = 0x308
    const val requestSignInRestore = 0x309
    const val requestSignInBackup = 0x2e1
}
