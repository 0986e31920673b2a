/*
 * Backs up the app's SQLite database and the card keyword texts into a folder the user picks
 * through the Storage Access Framework, and restores either of them from a picked file. An
 * activity first calls one of the start methods, which opens a system picker under a request code.
 * It then passes the returned Intent to initBackupToSD, which routes by that code to the backup,
 * database restore or keyword restore routine. Each routine runs in a coroutine on the process
 * lifecycle scope and reports one BackupResult through the callback via runOnMain. The database is
 * closed through SQLiteMain before its file is read or overwritten.
 */
package zennetro.tarotdivinations.backup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import zennetro.tarotdivination.core.database.SQLiteMain
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.utils.runOnMain
import java.io.ByteArrayInputStream
import java.io.FileNotFoundException
import java.lang.reflect.Type
import kotlinx.coroutines.launch
import td.keywordsedit.model.CardKeywordModel
import td.keywordsedit.repository.CardKeywordsRepositoryImpl

/**
 * Backup Helper сохраняет БД во внешнюю папку с помощью Android SAF
 *
 */
object SDBackupHelper {

    /**
     * The three request codes must stay distinct, because initBackupToSD tells the picker results
     * apart only by these values.
     */
    private const val REQUEST_CODE_GET_CONTENT = 771
    private const val REQUEST_KEYWORDS_CODE_GET_CONTENT = 776
    private const val REQUEST_EXTERNAL_STORAGE = 797

    /**
     *
     * ФУНКЦИЯ ДЛЯ OnActivityResult(), точка входа для бэкапа или восстановления БД
     *
     * */
    fun initBackupToSD(
        context: Context,
        requestCode: Int,
        data: Intent,
        callback: (result: BackupResult) -> Unit
    ) {
        // A request code matching none of the branches does nothing, and the callback is never
        // called.
        when (requestCode) {
            //бэкап в SD
            REQUEST_EXTERNAL_STORAGE -> {
                // For this code the Uri is the tree Uri of the chosen folder; the result Intent
                // must carry it, or the non-null assertion throws.
                val uri = data.data!!
                backupToExternalStorage(
                    context,
                    uri,
                    callback
                )
            }

            //восстановление с SD
            REQUEST_CODE_GET_CONTENT -> {
                val uri = data.data!!
                restoreDatabase(
                    context,
                    uri,
                    callback
                )
            }

            //восстановление таблицы с текстами
            REQUEST_KEYWORDS_CODE_GET_CONTENT -> {
                val uri = data.data!!
                restoreKeywords(
                    context,
                    uri,
                    callback
                )
            }
        }
    }

    //делает копию файла БД во внешнюю память
    fun backupToExternalStorage(
        context: Context,
        folderUri: Uri,
        callback: (result: BackupResult) -> Unit
    ) = ProcessLifecycleOwner.get().lifecycleScope.launch {

        //1)в этом файле лежит актуальная БД приложения
        val fileOfRunesDb = context.getDatabasePath("OdinRunes2.db")
        //внешняя папка, в которую сохраняется бэкап
        val databaseFile = DocumentFile.fromTreeUri(context, folderUri)

        //описание карт таро
        val keywordsJson = Gson().toJson(CardKeywordsRepositoryImpl.getAllKeywordsKeywords(context))

        //2)нужно проверить есть ли доступ и есть ли файл
        if (databaseFile != null && databaseFile.canWrite()) {
            //создать файл и завершить копирование
            val file = databaseFile.createFile(
                "application/x-sqlite3",
                "database.db"
            )
            // The keyword JSON file is created next to the database copy; if it cannot be made or
            // written, the database backup still goes ahead.
            val file2 = databaseFile.createFile(
                "application/json",
                "keywords.json"
            )

            // Both files are created before this check, but the keyword JSON is written only when
            // the database file is writable too.
            if (file != null && file.canWrite()) {

                // A failure while writing the keywords only prints a stack trace; it never reaches
                // the callback.
                if (file2 != null && file2.canWrite()) {
                    try {
                        // Kotlin's toByteArray encodes as UTF-8, which matches the UTF-8 decoding
                        // in restoreKeywords, so a backup made here reads back unchanged.
                        val fos = context.contentResolver.openOutputStream(file2.uri)
                        if (fos != null) {
                            // копировать файл
                            fos.use { out ->
                                ByteArrayInputStream(keywordsJson.toByteArray()).copyTo(out)
                                // flush
                                out.flush()
                            }
                        }

                    } catch (exception: Exception) {
                        // The exception is swallowed here so that the database copy below still
                        // runs.
                        exception.printStackTrace()
                    }
                }


                //3)скопировать файл в папку
                try {
                    // If the stream cannot be opened, the coroutine returns before the database is
                    // closed, so the live connection is left as it was.
                    val fos = context.contentResolver.openOutputStream(file.uri)
                    // если не удалось открыть поток
                    if (fos == null) {
                        //отправляем результат через callback
                        runOnMain {
                            callback(
                                BackupResult.Error("Unable to create file in folder")
                            )
                        }

                        //выйти из функции
                        return@launch
                    }

                    // иначе скопировать файл
                    // The database is closed first, so its file holds the latest writes.
                    SQLiteMain.getINSTANCE(context).closeDatabase()
                    // use closes the output stream even if the copy throws; the bytes come from
                    // the same path that restoreDatabase later overwrites.
                    fos.use { out ->
                        // копировать файл
                        fileOfRunesDb.inputStream().copyTo(out)
                        // flush
                        out.flush()
                    }

                    // The success message is sent only after the stream has been flushed and
                    // closed.
                    runOnMain {
                        callback(
                            BackupResult.SuccessBackup(
                                context.getString(
                                    R.string.backup_success_external_storage
                                )
                            )
                        )
                    }
                } catch (exception: Exception) {
                    // Errors from opening the stream, closing the database or copying all end up
                    // here with one generic message.
                    exception.printStackTrace()
                    runOnMain {
                        callback(
                            BackupResult.Error("Unable to write database data")
                        )
                    }
                }
            } else {
                //не удалось создать файл во внешней папке
                runOnMain {
                    callback(
                        BackupResult.Error("Unable to create file in folder")
                    )
                }
            }

        } else {
            //ошибка, нет прав
            runOnMain {
                // Reached when the tree Uri gives no DocumentFile or the folder is not writable;
                // the message comes from a string resource.
                callback(
                    BackupResult.Error(context.getString(R.string.backup_error_manage_folder))
                )
            }
        }
    }

    /**
     * Opens a file picker whose result goes to restoreDatabase through REQUEST_CODE_GET_CONTENT.
     */
    fun startPickContentIntent(activity: Activity) {

        val i = Intent(Intent.ACTION_GET_CONTENT)
        i.type = "application/x-sqlite3"
        // EXTRA_MIME_TYPES widens the single type set above to four accepted types, so generic
        // binary files also show in the picker.
        i.putExtra(
            Intent.EXTRA_MIME_TYPES,
            arrayOf(
                "application/vnd.sqlite3",
                "application/x-sqlite3",
                "application/octet-stream",
                "application/x-trash"
            )
        )
        // Plain assignment replaces any flags set on the Intent before this line.
        i.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        i.addCategory(Intent.CATEGORY_OPENABLE)

        activity.startActivityForResult(
            i,
            REQUEST_CODE_GET_CONTENT
        )
    }

    /**
     * Same picker flow as for the database, limited to JSON files; the result goes to
     * restoreKeywords.
     */
    fun startKeywordsPickContentIntent(activity: Activity) {

        val i = Intent(Intent.ACTION_GET_CONTENT)
        i.type = "application/json"
        i.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        i.addCategory(Intent.CATEGORY_OPENABLE)

        activity.startActivityForResult(
            i,
            REQUEST_KEYWORDS_CODE_GET_CONTENT
        )
    }

    /**
     * The folder chosen here comes back under REQUEST_EXTERNAL_STORAGE and becomes the target of
     * backupToExternalStorage.
     */
    fun startOpenDocumentFolder(activity: Activity) {
        val i = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
        i.putExtra("android.content.extra.SHOW_ADVANCED", true)
        activity.startActivityForResult(
            i,
            REQUEST_EXTERNAL_STORAGE
        )
    }

    //восстановление бэкапа с внешнего хранилища
    fun restoreDatabase(
        context: Context,
        fileUri: Uri,
        callback: (result: BackupResult) -> Unit
    ) = ProcessLifecycleOwner.get().lifecycleScope.launch {
        try {
            // This is the same file that the backup copies from, so a restore replaces the live
            // database in place.
            val file = context.getDatabasePath("OdinRunes2.db")
            // A null stream becomes a FileNotFoundException, so it takes the same error path as a
            // failed copy.
            val input = context.contentResolver.openInputStream(fileUri)
                ?: throw FileNotFoundException(fileUri.toString())

            // The source is opened and the live database closed before the output stream
            // truncates the database file.
            SQLiteMain.getINSTANCE(context).closeDatabase()
            // outputStream truncates the file as soon as it opens; the nested use calls close both
            // streams, including when the copy fails.
            file.outputStream().use { output ->
                input.use { it.copyTo(output) }
            }

            runOnMain {
                callback(
                    BackupResult.SuccessRestore(
                        context.getString(R.string.backup_restore_success_external_storage)
                    )
                )
            }
        } catch (exception: Exception) {
            // Any failure shows the generic database-copy error string.
            exception.printStackTrace()
            runOnMain {
                callback(
                    BackupResult.Error(
                        context.getString(R.string.backup_error_db_copy)
                    )
                )
            }
        }
    }

    //восстановление ключевых слов из json
    fun restoreKeywords(
        context: Context,
        fileUri: Uri,
        callback: (result: BackupResult) -> Unit
    ) = ProcessLifecycleOwner.get().lifecycleScope.launch {
        try {

            // The whole file is read into memory and decoded as UTF-8 before parsing.
            context.contentResolver.openInputStream(fileUri)?.use { input ->
                val s = input.readBytes().toString(Charsets.UTF_8)

                // The anonymous TypeToken subclass keeps the generic List<CardKeywordModel> type,
                // so Gson builds model objects rather than plain maps.
                val type: Type = object : TypeToken<List<CardKeywordModel>>() {}.type
                val list = Gson().fromJson<List<CardKeywordModel>>(s, type)

                // The repository receives the complete parsed list in a single call.
                CardKeywordsRepositoryImpl.saveAllKeywords(context, list)
            }

            runOnMain {
                callback(
                    BackupResult.SuccessRestore(
                        context.getString(R.string.backup_restore_success_external_storage)
                    )
                )
            }
        } catch (exception: Exception) {
            // JSON parse errors land here too, and they show the same message as a failed database
            // copy.
            exception.printStackTrace()
            runOnMain {
                callback(
                    BackupResult.Error(
                        context.getString(R.string.backup_error_db_copy)
                    )
                )
            }
        }
    }

}
