/*
 * Exports user-edited tarot data by turning it into JSON files in the app's cache directory. Both
 * suspend methods follow one path: load a list on the IO dispatcher, serialize it with Gson, then
 * write the UTF-8 bytes to a file with a fixed name. Meanings come from the SQLiteMain singleton.
 * Keywords come from a CardKeywordsRepositoryImpl built with the caller's scope. Each call
 * replaces the previous file of the same name.
 */
package zennetro.tarotdivinations.meaningsexport.outside

import android.content.Context
import com.google.gson.Gson
import zennetro.tarotdivination.core.database.SQLiteMain
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import td.keywordsedit.repository.CardKeywordsRepository
import td.keywordsedit.repository.CardKeywordsRepositoryImpl

class UserDescExportHelper {

    private val tmpMeaningsFileName = "td_meanings.mf"
    private val tmpKeywordsFileName = "td_keywords.kf"

    suspend fun createMeaningsFileForExport(context: Context): File? {

        // Получаем данные через обычный синглтон
        val db = SQLiteMain.getINSTANCE(context)
        var meaningsList = withContext(Dispatchers.IO) {
            db.getAllMeanings()
        }

        // Сериализуем данные
        val serializedString = withContext(Dispatchers.IO) {
             Gson().toJson(meaningsList)
        }

        // Создаем файл в кэшах приложения и кладем в него строку с сериализованными значениями
        val fileInternalStorage = File(context.cacheDir, tmpMeaningsFileName)
        try {
            // FileOutputStream truncates any earlier export, and use closes it even if the copy
            // throws.
            FileOutputStream(fileInternalStorage).use { fos ->
                ByteArrayInputStream(serializedString.toByteArray(Charsets.UTF_8)).use {
                    withContext(Dispatchers.IO) {
                        it.copyTo(fos)
                    }
                }
            }
        } catch (e: Exception) {
            // Only failures while opening or writing the file are caught here and turned into a
            // null result; errors from loading or serializing reach the caller.
            e.printStackTrace()

            return null
        }

        return fileInternalStorage
    }

    /**
     * The scope is used only to construct the repository and has no effect on the writing below.
     */
    suspend fun createKeywordsFileForExport(context: Context, coroutineScope: CoroutineScope): File? {

        // Получаем значения для экспорта через репозиторий
        val cardKeywordsRepository: CardKeywordsRepository = CardKeywordsRepositoryImpl(context, coroutineScope)

        var keywordsList = withContext(Dispatchers.IO) {
            cardKeywordsRepository.getAllKeywords()
        }

        // Сериализуем данные
        val serializedString = withContext(Dispatchers.IO) {
            Gson().toJson(keywordsList)
        }

        // Создаем файл в кэшах приложения и кладем в него строку с сериализованными значениями

        val fileInternalStorage = File(context.cacheDir, tmpKeywordsFileName)
        try {
            // This is the same write-and-close sequence as the meanings export, so a failed write
            // also yields null.
            FileOutputStream(fileInternalStorage).use { fos ->
                ByteArrayInputStream(serializedString.toByteArray(Charsets.UTF_8)).use {
                    withContext(Dispatchers.IO) {
                        it.copyTo(fos)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()

            return null
        }

        return fileInternalStorage
    }


}
