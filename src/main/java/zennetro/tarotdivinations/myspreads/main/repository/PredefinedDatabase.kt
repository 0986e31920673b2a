/*
 * Serves built-in tarot spreads from a read-only SQLite file in the app's files directory, copying
 * it from the bundled assets when it cannot yet be opened there. One shared instance, obtained
 * through getInstance, opens the database once at construction, and every query goes through that
 * handle. Each table stores spreads as JSON text. Gson turns that text into MySpreadModel objects
 * for lists or single lookups, and org.json reads only the title. Category menus come from
 * resource string arrays, not from the database.
 */
package zennetro.tarotdivinations.myspreads.main.repository

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import zennetro.tarotdivination.core.database.models.journal.MySpreadModel
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.myspreads.main.CategoryType

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

class PredefinedDatabase(context: Context) {
    private val gson: Gson = Gson()
    /**
     * Reflected MySpreadModel type that Gson uses in both searchTableForSpread and cursorToModel.
     */
    private val spreadType = object : TypeToken<MySpreadModel>() {}.type

    companion object {
        const val DB_NAME = "pre_db"
        private var instance: PredefinedDatabase? = null

        /**
         * Creates the instance on the first call, using the application context. Later calls
         * return the same object and ignore their argument.
         */
        fun getInstance(context: Context): PredefinedDatabase {
            if (instance == null) {
                instance = PredefinedDatabase(context.applicationContext)
            }
            return instance!!
        }
    }

    /**
     * Opened once per instance in read-only mode, so every method below only reads. If the second
     * open in the catch branch also fails, the exception leaves the constructor.
     */
    private val db = try {
        SQLiteDatabase.openDatabase(
            File(context.filesDir, DB_NAME).path, null, SQLiteDatabase.OPEN_READONLY
        )
    } catch (e: Exception) {
        // The database is not in the files dir yet: copy it from the assets and open it again
        val df = File(context.filesDir, DB_NAME)
        // Overwrites any existing file at the target path with the asset bytes.
        val ins: InputStream = context.assets.open(StartPredefinedInitTask.DB_ASSETS_NAME)
        val outFio = FileOutputStream(df)
        ins.copyTo(outFio)
        // Flushed and closed before reopening, so SQLite sees the whole copied file.
        outFio.flush(); outFio.close(); ins.close()

        SQLiteDatabase.openDatabase(
            File(context.filesDir, DB_NAME).path, null, SQLiteDatabase.OPEN_READONLY
        )
    }

    private object PreTableColumns {
        val id = "id"
        val imageBase64 = "base64_image"
        val json = "spread_json"
    }

    /**
     * Builds one CategoryModel per title, pairing it with the description at the same index. The
     * descriptions array therefore needs at least as many entries as titles. For example, index 2
     * gets v_worries, and index 5 or higher falls to v_sdesigner.
     */
    fun getMainCategories(context: Context): List<CategoryModel> {
        val list = mutableListOf<CategoryModel>()
        val titles = context.resources.getStringArray(R.array.myspread_categories_array)
        val descriptions = context.resources.getStringArray(R.array.myspread_sub_categories_array)
        val categoryNames =
            titles.mapIndexed { index, column ->
                val iconRes = when (index) {
                    0 -> R.drawable.v_traditional
                    1 -> R.drawable.v_finance
                    2 -> R.drawable.v_worries
                    3 -> R.drawable.v_love
                    4 -> R.drawable.v_self_disc
                    else -> R.drawable.v_sdesigner
                }

                val description = descriptions[index]

                CategoryModel(
                    image = iconRes,
                    title = column,
                    subtitle = description
                )
            }
        list.addAll(categoryNames)
        return list
    }

    /**
     * Runs the query inside a MainScope coroutine and returns its Job so the caller can cancel it.
     * Rows come highest id first.
     */
    fun getTableData(context: Context, tableId: Int, onResult: (List<PreModel>) -> Unit): Job {
        return MainScope().launch {
            val tableName = CategoryType.getTableNameByType(tableId)
            db.query(tableName, null, null, null, null, null, PreTableColumns.id + " DESC").use { cursor ->
                val list = mutableListOf<PreModel>()
                cursor.moveToFirst()
                // On an empty table, moveToFirst fails and isAfterLast is already true, so
                // onResult receives an empty list.
                while (!cursor.isAfterLast) {
                    list.add(cursorToModel(context.applicationContext, cursor, tableName))
                    cursor.moveToNext()
                }
                onResult(list)
            }
        }
    }

    /**
     * Same query and ordering as getTableData, but the reading happens on the IO dispatcher and
     * onResult is switched back to Main.
     */
    suspend fun getTableDataSuspend(
        context: Context,
        tableId: Int,
        onResult: (List<PreModel>) -> Unit
    ) = withContext(Dispatchers.IO) {
        val tableName = CategoryType.getTableNameByType(tableId)
        db.query(tableName, null, null, null, null, null, PreTableColumns.id + " DESC").use { cursor ->
            val list = mutableListOf<PreModel>()
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                list.add(cursorToModel(context.applicationContext, cursor, tableName))
                cursor.moveToNext()
            }
            withContext(Dispatchers.Main) {
                onResult(list)
            }
        }
    }

    /**
     * Tries the tables for types 0 to 4 in that order and returns the first match. It returns null
     * only when none of the five tables matches.
     */
    fun getSpreadById(spreadId: Int): MySpreadModel? {
        val generic = searchTableForSpread(CategoryType.getTableNameByType(0), spreadId)
        if (generic != null) return generic
        val finance = searchTableForSpread(CategoryType.getTableNameByType(1), spreadId)
        if (finance != null) return finance
        val problem = searchTableForSpread(CategoryType.getTableNameByType(2), spreadId)
        if (problem != null) return problem
        val love = searchTableForSpread(CategoryType.getTableNameByType(3), spreadId)
        if (love != null) return love
        val self = searchTableForSpread(CategoryType.getTableNameByType(4), spreadId)
        if (self != null) return self
        return null
    }

    /**
     * Uses the same table order as getSpreadById, but returns only the spread's title.
     */
    fun getSpreadNameBySpreadId(spreadId: Int): String? {
        val generic = searchTableForName(CategoryType.getTableNameByType(0), spreadId)
        if (generic != null) return generic
        val finance = searchTableForName(CategoryType.getTableNameByType(1), spreadId)
        if (finance != null) return finance
        val problem = searchTableForName(CategoryType.getTableNameByType(2), spreadId)
        if (problem != null) return problem
        val love = searchTableForName(CategoryType.getTableNameByType(3), spreadId)
        if (love != null) return love
        val self = searchTableForName(CategoryType.getTableNameByType(4), spreadId)
        if (self != null) return self
        return null
    }

    private fun searchTableForSpread(
        tableName: String,
        spreadId: Int
    ): MySpreadModel? {
        // LIKE '%id%' matches any row whose JSON text contains the id's digits anywhere, so id 12
        // matches text holding 12, 112 or 120. Only the first returned row is used.
        val cursor = db.rawQuery(
            "SELECT * FROM $tableName WHERE ${PreTableColumns.json} LIKE '%$spreadId%'", null
        )
        return cursor.use {
            if (cursor.moveToFirst()) {
                // Reads the JSON by column position 2, so this depends on the table's column
                // order.
                val jsonString = cursor.getString(2)
                return@use gson.fromJson(jsonString, spreadType)
            } else {
                return@use null
            }
        }
    }

    private fun searchTableForName(
        tableName: String,
        spreadId: Int
    ): String? {
        val cursor = db.rawQuery(
            "SELECT * FROM $tableName WHERE ${PreTableColumns.json} LIKE '%$spreadId%'", null
        )
        return cursor.use {
            if (cursor.moveToFirst()) {
                try {
                    val jsonString = cursor.getString(2)
                    val obj = JSONObject(jsonString)
                    // A missing "title" key or malformed JSON throws, and the catch below turns
                    // that into null.
                    return@use obj.getString("title")
                } catch (e: Exception) {
                    e.printStackTrace()
                    return@use null
                }
            } else {
                return@use null
            }
        }
    }

    private fun cursorToModel(context: Context, c: Cursor, tableName: String): PreModel {
        // Finds the JSON column by name. The returned model always has a null image.
        val jsonString = c.getString(c.getColumnIndex(PreTableColumns.json))
        val spreadModel: MySpreadModel = gson.fromJson(jsonString, spreadType)
        return PreModel(
            image = null,
            spread = spreadModel
        )
    }
}
