/*
 * Stores generated meanings for each card in a local SQLite table and reads them back in display
 * order. When a meaning is saved it gets the next order for its card. saveNewOrder later rewrites
 * the order of many rows at once. When meanings are read, their stored category and subcategory
 * ids are turned into titles through the shared MeaningsGenDatabase. Both databases are reached
 * through lazily created companion singletons.
 */
package zennetro.tarotdivinations.meaninggen.domain

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import zennetro.tarotdivinations.meaninggen.model.AIMeaningModel

class AIMeaningsDatabase(context: Context): SQLiteOpenHelper(context,"ai_meanings_db",null,1) {

    companion object{
        private var instance:AIMeaningsDatabase? = null
        fun getInstance(context: Context):AIMeaningsDatabase{
            // The first call creates the helper, and every later call returns that same object
            // whatever context it is given.
            if(instance == null){ instance = AIMeaningsDatabase(context) }
            return instance!!
        }
    }

    /**
     * Category and subcategory titles come from the reference database, opened with the
     * application context.
     */
    private val meaningGenDB =  MeaningsGenDatabase.getInstance(context.applicationContext)
    override fun onCreate(db: SQLiteDatabase?) {
        db?.let { database->
            try{
                // uid is the primary key, so each meaning has at most one row.
                database.execSQL("CREATE TABLE meanings ( 'uid'TEXT, 'm_order'INTEGER, 'category' INTEGER, 'subcategory' INTEGER, 'card_id' INTEGER, 'meaning' TEXT, PRIMARY KEY('uid'))")
            }catch (ex:Exception){ ex.printStackTrace()}
        }
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {

    }
    fun saveMeaning(uid:String,cardId: Int, category: Int, subcategory: Int?, categoryTitle: String, subcategoryTitle:String?,meaning: String):AIMeaningModel{
        val cv = ContentValues()
        // The order is the number of rows already stored for this card. With 3 meanings saved for
        // card 7, the new one gets order 3, which puts it last when sorted by m_order ascending.
        var order = getLatestPositionForCard(cardId)
        cv.put(DBData.ROWS.MEANINGS.UID,uid)
        cv.put(DBData.ROWS.MEANINGS.CARD_ID,cardId)
        cv.put(DBData.ROWS.MEANINGS.CATEGORY,category)
        // A null subcategory leaves the column NULL, and getMeanings reads that back as null.
        subcategory?.let{ cv.put(DBData.ROWS.MEANINGS.SUBCATEGORY,subcategory) }
        cv.put(DBData.ROWS.MEANINGS.MEANING,meaning)
        cv.put(DBData.ROWS.MEANINGS.ORDER,order)
        // With CONFLICT_REPLACE, saving a uid that already exists overwrites that row instead of
        // failing.
        writableDatabase.insertWithOnConflict(DBData.Tables.MEANINGS,null,cv,SQLiteDatabase.CONFLICT_REPLACE)
        return AIMeaningModel(uid, order, categoryTitle, subcategoryTitle, meaning)
    }

    fun saveNewOrder(meanings:List<AIMeaningModel>){
        // For two meanings with orders 0 and 1, this becomes "CASE WHEN uid = ? THEN 0 WHEN uid =
        // ? THEN 1 END WHERE uid IN (?, ?)". The order numbers are written into the SQL, while the
        // uids are bound as arguments.
        var operation = "UPDATE meanings SET m_order = CASE %s \n END \n WHERE uid IN (${meanings.joinToString(", ") { "?" }})"
        operation = String.format(operation,"${meanings.joinToString("\n") { "WHEN uid = ? THEN ${it.order}" }}")
        // uids are bound once for the CASE branches and once for the IN list
        val args = meanings.map { it.uid } + meanings.map { it.uid }
        writableDatabase.execSQL(operation, args.toTypedArray())

    }

    fun deleteMeaning(uid: String){
        writableDatabase.delete(DBData.Tables.MEANINGS,"uid=?",arrayOf(uid))
    }

    private fun getLatestPositionForCard(cardId: Int):Int{
        val query = writableDatabase.rawQuery("SELECT COUNT(uid) FROM meanings WHERE card_id=$cardId",null)
        var result = 0;
        if(query.moveToFirst()){ result = query.getInt(0); query.close() }
        else{ query.close() }
        return result
    }

    fun getMeanings(cardId: Int):List<AIMeaningModel>{
        val result = mutableListOf<AIMeaningModel>()
        // Rows are sorted by m_order, so the list comes back in the order last saved by
        // saveMeaning or saveNewOrder.
        val query = writableDatabase.query(DBData.Tables.MEANINGS,null,"card_id=$cardId",null,null,null,"m_order ASC")
        if(query.moveToFirst()){
            while(!query.isAfterLast){
                val orderColumn = query.getColumnIndex(DBData.ROWS.MEANINGS.ORDER)
                val categoryColumn = query.getColumnIndex(DBData.ROWS.MEANINGS.CATEGORY)
                val subcategoryColumn = query.getColumnIndex(DBData.ROWS.MEANINGS.SUBCATEGORY)
                val meaningColumn = query.getColumnIndex(DBData.ROWS.MEANINGS.MEANING)
                val uidColumn = query.getColumnIndex(DBData.ROWS.MEANINGS.UID)
                val catId = query.getInt(categoryColumn)
                // A NULL subcategory stays null, so no subcategory title is looked up and the
                // model gets a null title.
                val subCatId = if(query.isNull(subcategoryColumn)) null else query.getInt(subcategoryColumn)
                val uid = query.getString(uidColumn)
                // Each row does its own lookup in the reference database, which returns "Unknown"
                // when an id has no match.
                result.add(AIMeaningModel(uid, query.getInt(orderColumn),
                    meaningGenDB.getCategoryNameById(catId),
                    subCatId?.let { meaningGenDB.getSubcategoryNameById(it) },
                    query.getString(meaningColumn)
                ))
                query.moveToNext()
            }
        }
        query.close()
        return result
    }

    fun dropAll(){
        // Deletes every stored meaning but leaves the table in place for later inserts.
        writableDatabase.execSQL("DELETE FROM meanings")
    }

}
