/*
 * Copies the bundled articles.db asset over the app's private copy and reports success as a
 * Boolean. copyDatabase runs the copy on the IO dispatcher for coroutine callers, and
 * copyDatabaseSync runs it on the calling thread. Both share one private routine. getDatabasePath
 * gives the target file that ArticlesDatabase opens.
 */
package zennetro.tarotdivinations.articles

import android.content.Context

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ArticlesDatabaseCopier {

    suspend fun copyDatabase(context: Context) : Boolean = withContext(Dispatchers.IO) {
        return@withContext _copyDatabase(context)
    }

    fun copyDatabaseSync(context: Context) : Boolean {
        return _copyDatabase(context)
    }

    private fun _copyDatabase(context: Context) : Boolean {
        try {
            // Both streams are closed by use even if the copy throws. FileOutputStream truncates
            // any existing file, so an older copy is fully replaced.
            context.assets.open(databaseInAssetsName).use { inputStream ->
                FileOutputStream(getDatabasePath(context)).use { outputStream ->
                    inputStream.copyTo(outputStream)
                    outputStream.flush()
                }
            }
            return true
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return false
    }

    companion object {
        private const val databaseInAssetsName = "articles.db"
        private const val databaseFileName = "articles.db"

        fun getDatabasePath(context: Context) : File {
            return File(context.filesDir, databaseFileName)
        }
    }
}
