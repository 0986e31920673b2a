/*
 * Stores AIRequestModel objects as Gson JSON in a two-column SQLite table and reads them back by
 * row id. saveRequest returns the generated id, which getRequest later uses to rebuild the model
 * and put that id into it. One shared helper is reached through getInstance.
 */
package zennetro.tarotdivinations.interpretation.repository.ai.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import androidx.core.content.contentValuesOf

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import zennetro.tarotdivinations.interpretation.repository.ai.AIRequestModel

class AIRequestDatabase(context: Context): SQLiteOpenHelper(context, "ai_request_db", null, 1) {

    private val tableName = "requests"

    override fun onCreate(db: SQLiteDatabase?) {
        db?.execSQL("CREATE TABLE IF NOT EXISTS $tableName(id INTEGER PRIMARY KEY, json TEXT)")
    }

    /**
     * Returns the new row id, or -1 if the insert fails; only json is given, so SQLite assigns the
     * id column.
     */
    fun saveRequest(request: AIRequestModel): Long {
        val json = Gson().toJson(request)
        return writableDatabase.insert(
            tableName,
            null,
            contentValuesOf("json" to json)
        )
    }

    fun getRequest(id: Long): AIRequestModel? {
        val cursor = readableDatabase.query(tableName, null, "id=?", arrayOf(id.toString()), null, null, null)
        if (cursor.moveToFirst()) {
            // Index 1 is the json column, because onCreate declares id first.
            val json = cursor.getString(1)
            return Gson().fromJson<AIRequestModel>(json, object : TypeToken<AIRequestModel>(){}.type)
                .also { it.id = id }
                .also { cursor.close() }
        }
        cursor.close()
        return null
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        // nothing
    }

    companion object {
        private var instance: AIRequestDatabase? = null
        /**
         * Keeps the application context so the single instance outlives any Activity.
         */
        fun getInstance(context: Context): AIRequestDatabase {
            if (instance == null) {
                instance = AIRequestDatabase(context.applicationContext)
            }
            return instance!!
        }
    }
}
