/*
 * Copies the bundled meaning_gen.db from assets into the app's files directory and records the
 * copied version in shared preferences, so a copy happens only when DB_VERSION differs from the
 * stored value. MeaningsGenDatabase opens the file at getDatabasePath, so this copy has to finish
 * before that database is first created.
 */
package zennetro.tarotdivinations.meaninggen.domain

import android.content.Context

import java.io.File
import java.io.FileOutputStream

import kotlin.io.copyTo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MeaningsGenDBCopyHelper{

    private val prefsName = "m_gen_prefs"
    private val dbVersionKey = "m_gen_db_version"
    companion object{
        /**
         * Raising this value makes the next call copy the asset again, over the existing file.
         */
        private const val DB_VERSION = 6
        private const val databaseName = "meaning_gen.db"

        fun getDatabasePath(context: Context):File{
            return File(context.filesDir, "meaning_gen.db")
        }
    }
    suspend fun copyDatabaseIfNeeded(context: Context){
        withContext(Dispatchers.IO){
            val sharedPrefs = context.getSharedPreferences(prefsName,Context.MODE_PRIVATE)
            // A missing key reads as 0, so on first run the versions differ and the copy goes
            // ahead.
            if( DB_VERSION ==  sharedPrefs.getInt(dbVersionKey,0) ){ return@withContext }
            //actually copying the file
            val dbPath = MeaningsGenDBCopyHelper.getDatabasePath(context)
            try {
                val inp = context.assets.open(databaseName)
                val out = FileOutputStream(dbPath)
                inp.copyTo(out);out.flush();out.close();inp.close()
                // The version is saved only after a successful copy, so if the copy throws, it is
                // tried again on the next call.
                sharedPrefs.edit().putInt(dbVersionKey, DB_VERSION).apply()
            }catch (ex:Exception){ ex.printStackTrace() }
        }
    }





}
