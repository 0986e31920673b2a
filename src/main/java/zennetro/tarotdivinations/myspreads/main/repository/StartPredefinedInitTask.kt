/*
 * Copies a bundled asset database into app storage on a background coroutine, after first running
 * three other database copy helpers. The asset copy runs only when the stored version differs from
 * DB_VERSION or the target file is missing. The version is then saved to shared preferences.
 * isCopyDone is the shared state callers can poll, and every path through the coroutine ends by
 * setting it.
 */
package zennetro.tarotdivinations.myspreads.main.repository

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import zennetro.tarotdivination.core.cardsdata.db.CardsDataDatabase
import zennetro.tarotdivinations.app.AppClass
import zennetro.tarotdivinations.meaninggen.domain.MeaningsGenDBCopyHelper
import zennetro.tarotdivinations.utils.log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.atomic.AtomicBoolean

class StartPredefinedInitTask(context: Application) : AndroidViewModel(context) {


    var isCopyDone = AtomicBoolean(false)
    /**
     * Any stored version other than this value makes isNeedToCopyDatabase return true, so the
     * asset is copied again.
     */
    private val DB_VERSION = 22
    private val SHARED_NAME = "pre_db_shared"
    private val SHARED_DB_VERSION = "pre_db_version"

    companion object {
        val DB_ASSETS_NAME = "tarot_pre.db"
    }

    fun copyDatabaseIfNeeded() {
        log("running CopyDatabaseIfNeeded")
        viewModelScope.launch(Dispatchers.IO) {
            // These three copies run one after another on every call, before the version check
            // below.
            AppClass.articlesRepository.copyDatabaseAndCreateDatabase(getApplication())

            MeaningsGenDBCopyHelper().copyDatabaseIfNeeded(getApplication())

            CardsDataDatabase.copyDatabaseIfNeeded(getApplication())

            if (!isNeedToCopyDatabase()) {
                isCopyDone.set(true)
                return@launch
            }

            try {
                // Failures are only logged and reported, so the finally block still runs.
                try {
                    // Открываем сам бд
                    val file = File(getApplication<Application>().filesDir, "pre_db")
                    val input = getApplication<Application>().assets.open(DB_ASSETS_NAME)
                    val output = FileOutputStream(file)

                    input.copyTo(output)

                    output.flush()
                    output.close()
                    input.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            } finally {
                // The version is saved even if the copy threw, so a later run retries only when
                // the pre_db file is absent.
                saveCurrentDbVersion()
                isCopyDone.set(true)
            }

        }
    }

    private suspend fun isNeedToCopyDatabase(): Boolean {
        return withContext(Dispatchers.Default) {
            getApplication<Application>().getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE).let { pref ->
                return@withContext when (pref.getInt(SHARED_DB_VERSION, -1)) {
                    DB_VERSION -> !File(getApplication<Application>().filesDir, "pre_db").exists()
                    else -> true
                }
            }
        }
    }

    private suspend fun saveCurrentDbVersion() {
        return withContext(Dispatchers.IO) {
            getApplication<Application>().getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
                    .edit().putInt(SHARED_DB_VERSION, DB_VERSION).apply()
        }
    }

}
