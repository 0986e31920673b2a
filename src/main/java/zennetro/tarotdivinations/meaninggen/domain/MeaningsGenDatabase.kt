/*
 * Reads category and subcategory titles from the reference database, which was copied out of the
 * app assets. The database is opened read-write once, when the singleton is built, and that handle
 * is kept open. Each table name is suffixed by getTableSuffix, so Spanish-locale devices read
 * separate "_es" tables with the same columns. getCategories builds the full tree. The name
 * lookups serve AIMeaningsDatabase and fall back to "Unknown" when an id has no match.
 */
package zennetro.tarotdivinations.meaninggen.domain

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import zennetro.tarotdivinations.meaninggen.model.MeaningGenCategory
import zennetro.tarotdivinations.meaninggen.model.MeaningGenSubcategory

import java.util.Locale

class MeaningsGenDatabase(context: Context) {

    private val db: SQLiteDatabase

    companion object{
        private var instance:MeaningsGenDatabase? = null

        fun getInstance(context: Context): MeaningsGenDatabase {
            if (instance == null) instance = MeaningsGenDatabase(context)
            return instance!!
        }
    }

    init {
        val dbPath = MeaningsGenDBCopyHelper.getDatabasePath(context).path
        // This opens the existing file rather than creating one, so it fails if
        // MeaningsGenDBCopyHelper has not copied the database yet.
        db = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE)
    }

    fun getCategories(): List<MeaningGenCategory> {
        val result = mutableListOf<MeaningGenCategory>()
        val query = db.query( DBData.Tables.CATEGORIES+getTableSuffix(), null, null, null, null, null, null)
        if(query.moveToFirst()) {
            while (!query.isAfterLast) {
                val idColumn = query.getColumnIndex(DBData.ROWS.CATEGORIES.ID)
                val titleColumn = query.getColumnIndex(DBData.ROWS.CATEGORIES.TITLE)
                val id = query.getInt(idColumn)
                // Runs one subcategory query per category row, so N categories cost N+1 queries in
                // total.
                val subcategories = getSubcategories(id)
                result.add(
                    MeaningGenCategory(
                        id, query.getString(titleColumn), subcategories
                    )
                )
                query.moveToNext()
            }
        }
        query.close()
        return result
    }

    private fun getSubcategories(toCategoryId: Int): List<MeaningGenSubcategory> {
        val result = mutableListOf<MeaningGenSubcategory>()
        // Filters subcategories by their parent category through main_category_id.
        val query = db.query( DBData.Tables.SUBCATEGORIES+getTableSuffix(), null, "${DBData.ROWS.SUBCATEGORIES.MAIN_CATEGORY_ID}=$toCategoryId", null, null, null, null)
        if(query.moveToFirst()) {
            while (!query.isAfterLast) {
                val idColumn = query.getColumnIndex(DBData.ROWS.SUBCATEGORIES.ID)
                val titleColumn = query.getColumnIndex(DBData.ROWS.SUBCATEGORIES.TITLE)
                result.add(
                    MeaningGenSubcategory(
                        query.getInt(idColumn),
                        query.getString(titleColumn)
                    )
                )
            query.moveToNext()
            }
        }
        query.close()
        return result
    }

    fun getCategoryNameById(categoryId: Int): String{
        val query = db.query(DBData.Tables.CATEGORIES+getTableSuffix(),null,"${DBData.ROWS.CATEGORIES.ID}=$categoryId",null,null,null,null)
        if(query.moveToFirst()){
            val titleColumn = query.getColumnIndex(DBData.ROWS.CATEGORIES.TITLE)
            val result = query.getString(titleColumn)
            query.close()
            // If no row matches the id, "Unknown" is returned instead of null.
            return result
        }else{ query.close() ;return "Unknown" }
    }

    fun getSubcategoryNameById(subId: Int): String{
        val query = db.query(DBData.Tables.SUBCATEGORIES+getTableSuffix(),null,"${DBData.ROWS.SUBCATEGORIES.ID}=$subId",null,null,null,null)
        if(query.moveToFirst()){
            val titleColumn = query.getColumnIndex(DBData.ROWS.SUBCATEGORIES.TITLE)
            val result = query.getString(titleColumn)
            query.close()
            // As with categories, a subcategory id with no match comes back as "Unknown".
            return result
        }else{ query.close() ;return "Unknown" }
    }

    /**
     * The locale is checked on every call, so a language change while the app runs switches
     * tables. For example, "es" gives "categories_es", and "en" gives plain "categories".
     */
    private fun getTableSuffix():String{
        // Spanish locale reads the "_es" tables
        return if(Locale.getDefault().language == Locale("es").language ){ "_es" }else{ "" }
    }
}
