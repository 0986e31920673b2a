/*
 * Backs up the app's SQLite database and its card keyword list to the Google Drive app data
 * folder, and restores them from it. Both public functions launch a coroutine in the process
 * lifecycle scope and build a Drive client from the last signed-in Google account through
 * getDriveService. They close the database before its file is read or replaced, and run the Drive
 * calls on the IO dispatcher. Results reach the caller's callback through runOnMain. Each backup
 * adds two new files, and restore takes the newest file of each MIME type.
 */
package zennetro.tarotdivinations.backup

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.api.client.extensions.android.http.AndroidHttp
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.InputStreamContent
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import com.google.api.services.drive.model.File
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import zennetro.tarotdivination.core.database.SQLiteMain
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.utils.log
import zennetro.tarotdivinations.utils.runOnMain
import td.keywordsedit.model.CardKeywordModel
import td.keywordsedit.repository.CardKeywordsRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object GDBackupHelper {

    /**
     * Used both as the parent of uploaded files and as the listing space, so backup and restore
     * look in the same hidden folder.
     */
    private const val appSpace = "appDataFolder" //special Google Drive folder for apps

    /**
     * Returns the launched Job so the caller can track or cancel it. The database is closed only
     * after a Drive client exists, so a missing account leaves it open.
     */
    fun backupToGoogleDrive(context: Context, resultCallback: (BackupResult) -> Unit): Job =
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.Default) {
            val drive = getDriveService(context) ?: run {
                runOnMain { resultCallback.invoke(BackupResult.Error(context.getString(R.string.backup_error_account_retrieve))) }
                return@launch
            }

            //closing database
            SQLiteMain.getINSTANCE(context).closeDatabase()

            //retrieving path to database file
            val dbFile = context.getDatabasePath("OdinRunes2.db") ?: run {
                runOnMain { resultCallback.invoke(BackupResult.Error(context.getString(R.string.backup_error_database_file))) }
                return@launch
            }

            // The keyword list is turned into JSON in memory here, and restore parses it back as a
            // List<CardKeywordModel>, so the two formats must stay in step.
            val keywordsJSON = Gson().toJson(CardKeywordsRepositoryImpl.getAllKeywordsKeywords(context))

            //setting file data for upload
            val gdDatabaseFile = File().apply {
                name = "database.db"
                mimeType = "application/x-sqlite3"
                // Restore finds files by MIME type within this space, so these mimeType values
                // must match the queries in restoreFromGoogleDrive.
                parents = listOf(appSpace)
            }
            val gdKeywordsFile = File().apply {
                name = "keywords.json"
                mimeType = "application/json"
                parents = listOf(appSpace)
            }


            // Uploads run in sequence. If the database upload throws, the keyword upload is
            // skipped and a single error callback fires.
            try {
                //1. Saving database to GD
                withContext(Dispatchers.IO) {
                    // create always adds a new file, so older backups stay on Drive and restore
                    // picks among them by creation time.
                    drive.files().create(
                        gdDatabaseFile,
                        InputStreamContent(
                            "application/x-sqlite3",
                            dbFile.inputStream()
                        )
                    ).execute()
                }

                //2. Saving keywords to GD
                withContext(Dispatchers.IO) {
                    log("Saving to GD: $keywordsJSON")
                    drive.files().create(
                        gdKeywordsFile,
                        InputStreamContent(
                            "application/json",
                            keywordsJSON.toByteArray().inputStream()
                        )
                    ).execute()
                }

                // Success is reported only after both uploads have finished.
                runOnMain { resultCallback.invoke(BackupResult.SuccessBackup(context.getString(R.string.backup_success_googledrive))) }
            } catch (e: Exception) {
                e.printStackTrace()
                runOnMain { resultCallback.invoke(BackupResult.Error(context.getString(R.string.backup_error_copy_to_gd))) }
            }
        }

    /**
     * Restore lists both backup files first and closes the database only once a database backup is
     * known to exist. It then downloads, swaps in the file and saves the keywords.
     */
    fun restoreFromGoogleDrive(context: Context, callback: (BackupResult) -> Unit): Job =
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.Default) {
            val driveService = getDriveService(context) ?: run {
                runOnMain { callback(BackupResult.Error(context.getString(R.string.backup_error_account_retrieve))) }
                return@launch
            }

            //Retrieving database file from Google Drive
            val gdDatabaseFile = withContext(Dispatchers.IO) {
                try {
                    // Sorting by createdTime descending makes firstOrNull the newest backup. For
                    // example, with three uploads it picks the latest, and with none it gives
                    // null.
                    return@withContext driveService.files().list()
                        .setSpaces(appSpace)
                        .setQ("mimeType='application/x-sqlite3'")
                        .setOrderBy("createdTime desc")
                        .execute()
                        .files
                        .firstOrNull()
                } catch (e: Exception) {
                    e.printStackTrace()
                    runOnMain { callback(BackupResult.Error(context.getString(R.string.backup_error_files_retrieve))) }
                    return@withContext null
                }
            }

            //Retrieving keywords from Google Drive
            val gdKeywordsFile = withContext(Dispatchers.IO) {
                // A failed keyword listing becomes null without a callback, so restore can still
                // go ahead with the database alone.
                try {
                    return@withContext driveService.files().list()
                        .setSpaces(appSpace)
                        .setQ("mimeType='application/json'")
                        .setOrderBy("createdTime desc")
                        .execute()
                        .files
                        .firstOrNull()
                } catch (e: Exception) {
                    e.printStackTrace()
                    return@withContext null
                }
            }

            // Reached with null both when no backup exists and when the listing above failed.
            if (gdDatabaseFile == null) {
                runOnMain { callback(BackupResult.Error(context.getString(R.string.backup_error_not_found))) }
                return@launch
            }

            //closing database
            SQLiteMain.getINSTANCE(context).closeDatabase()

            // Every failure in the download, rename or keyword fetch becomes a BackupResult, so
            // the callback below runs once for this stage.
            val backupResult: BackupResult  = withContext(Dispatchers.IO) {
                try {
                    //retrieving path to database file
                    val dbFile = context.getDatabasePath("OdinRunes2.db")

                    //1. retrieving database, beside the local one first, so a broken download
                    // leaves it whole
                    val downloadFile = java.io.File(dbFile.path + ".download")
                    // The stream and the file are both closed by use, even when copyTo throws
                    // partway.
                    driveService.files()[gdDatabaseFile.id].executeMediaAsInputStream().use { gdDBInputStream ->
                        downloadFile.outputStream().use { dbOutputStream ->
                            gdDBInputStream.copyTo(dbOutputStream)
                            dbOutputStream.flush()
                        }
                    }
                    // check throws IllegalStateException when the rename fails. The outer catch
                    // turns that into the database copy error.
                    check(downloadFile.renameTo(dbFile))

                    //2. retrieving keywords file
                    log("Keywords file: $gdKeywordsFile")
                    // A null keyword file is skipped. The database restore still counts as
                    // success.
                    gdKeywordsFile?.let {
                        driveService.files()[gdKeywordsFile.id].executeMediaAsInputStream().use { gdKeywordsInputStream ->
                            try {
                                // The TypeToken keeps the generic element type, so Gson builds
                                // CardKeywordModel objects rather than untyped maps.
                                val listType = object : TypeToken<List<CardKeywordModel>>() {}.type
                                //reading the JSON into a string first so it can be logged
                                val json = gdKeywordsInputStream.readBytes().toString(Charsets.UTF_8)
                                log("JSON data: $json")
                                val keywords: List<CardKeywordModel> = Gson().fromJson(json, listType)

                                CardKeywordsRepositoryImpl.saveAllKeywords(context, keywords)
                            } catch (e: Exception) {
                                // Keyword parse or save errors are swallowed here, so a bad
                                // keyword file does not undo a database restore that has already
                                // succeeded.
                                e.printStackTrace()
                            }
                        }
                    }

                    return@withContext BackupResult.SuccessRestore(context.getString(R.string.backup_restore_success_googledrive))
                } catch (e: Exception) {
                    e.printStackTrace()
                    return@withContext BackupResult.Error(context.getString(R.string.backup_error_db_copy))
                }
            }

            runOnMain { callback(backupResult) }
        }

    /**
     * Returns null when no account has signed in. The early return on the next line means the !!
     * below cannot meet a null.
     */
    private fun getDriveService(context: Context): Drive? {
        val googleAccount: GoogleSignInAccount? =
            GoogleSignIn.getLastSignedInAccount(context) ?: return null

        // Asks only for the DRIVE_APPDATA scope, which gives access to the app data folder used
        // above and no other Drive files.
        val credential = GoogleAccountCredential.usingOAuth2(
            context, setOf(DriveScopes.DRIVE_APPDATA)
        ).apply {
            selectedAccount = googleAccount!!.account
        }

        return Drive.Builder(
            AndroidHttp.newCompatibleTransport(),
            GsonFactory(),
            credential,
        ).setApplicationName(context.getString(R.string.app_name)).build()
    }
}
