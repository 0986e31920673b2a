/*
 * Keeps three SQLite tables of purchase tokens: pending purchases, purchases not yet acknowledged,
 * and consumables, with the first two also storing the product id. Each save and delete is
 * launched as a coroutine on the default dispatcher and returns its Job, while each getAll query
 * runs on the calling thread. All methods share one handle, which is reopened on demand after
 * closeDb sets it to null.
 */
package zennetro.tarotdivinations.helpers.billing.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.core.content.contentValuesOf
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BillingDatabase(
    context: Context
) : SQLiteOpenHelper(context, "billing_db.db", null, 1) {

    /**
     * Process-wide scope, so writes started here are not tied to any single screen's lifecycle.
     */
    private val scope = ProcessLifecycleOwner.get().lifecycleScope

    private val tablePendingName = "pending"
    private val tableAcknowledgedName = "acknowledged"
    private val tableConsumableName = "consumable"

    /**
     * Opened at construction, which runs onCreate the first time the file is created; every method
     * reopens it if closeDb has left it null.
     */
    private var db: SQLiteDatabase? = writableDatabase

    override fun onCreate(db: SQLiteDatabase?) {
        // Column order matters: the getAll readers fetch tokenId at index 0 and sku at index 1.
        db?.execSQL("create table if not exists $tablePendingName (tokenId text primary key, sku text)")
        db?.execSQL("create table if not exists $tableAcknowledgedName (tokenId text primary key, sku text)")
        db?.execSQL("create table if not exists $tableConsumableName (tokenId text primary key)")
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {}

    /**
     * tokenId is the primary key, so saving the same token again replaces its row, for example
     * updating its sku. The call returns before the row is written, so join the Job if a following
     * read must see it.
     */
    fun savePendingPurchase(tokenId: String, sku: String) = scope.launch(Dispatchers.Default) {
        if (db == null) db = writableDatabase
        db?.insertWithOnConflict(
            tablePendingName, null, contentValuesOf(
                "tokenId" to tokenId,
                "sku" to sku
            ), SQLiteDatabase.CONFLICT_REPLACE
        )
    }

    fun deletePendingPurchase(tokenId: String) = scope.launch(Dispatchers.Default) {
        if (db == null) db = writableDatabase
        db?.delete(tablePendingName, "tokenId=?", arrayOf(tokenId))
    }

    /**
     * Reads every pending row synchronously. With a null column list the cursor holds columns in
     * table order, so index 0 is tokenId and index 1 is sku. An empty table gives an empty list.
     */
    fun getAllPendings(): List<PendingModel> {
        val pendings = mutableListOf<PendingModel>()
        if (db == null) db = writableDatabase
        db?.query(tablePendingName, null, null, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                    val token = cursor.getString(0)
                    val sku = cursor.getString(1)
                    pendings.add(PendingModel(token, sku))
                    cursor.moveToNext()
                }
            }
        }
        return pendings
    }

    /**
     * Same replace-on-duplicate write as savePendingPurchase, but into the acknowledged table.
     */
    fun saveNotAcknowledgedPurchase(tokenId: String, sku: String) =
        scope.launch(Dispatchers.Default) {
            if (db == null) db = writableDatabase
            db?.insertWithOnConflict(
                tableAcknowledgedName, null, contentValuesOf(
                    "tokenId" to tokenId,
                    "sku" to sku
                ), SQLiteDatabase.CONFLICT_REPLACE
            )
        }

    fun deleteNotAcknowledgedPurchase(tokenId: String) = scope.launch(Dispatchers.Default) {
        if (db == null) db = writableDatabase
        db?.delete(tableAcknowledgedName, "tokenId=?", arrayOf(tokenId))
    }

    fun getAllNotAcknowledged(): List<AcknowledgeModel> {
        val notAcknowledged = mutableListOf<AcknowledgeModel>()
        if (db == null) db = writableDatabase
        db?.query(tableAcknowledgedName, null, null, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                    val token = cursor.getString(0)
                    val sku = cursor.getString(1)
                    notAcknowledged.add(AcknowledgeModel(token, sku))
                    cursor.moveToNext()
                }
            }
        }
        return notAcknowledged
    }

    /**
     * Stores only the token; saving the same token again still leaves a single row.
     */
    fun saveConsumablePurchase(tokenId: String) = scope.launch(Dispatchers.Default) {
        if (db == null) db = writableDatabase
        db?.insertWithOnConflict(
            tableConsumableName, null, contentValuesOf(
                "tokenId" to tokenId
            ), SQLiteDatabase.CONFLICT_REPLACE
        )
    }

    fun deleteConsumablePurchase(tokenId: String) = scope.launch(Dispatchers.Default) {
        if (db == null) db = writableDatabase
        db?.delete(tableConsumableName, "tokenId=?", arrayOf(tokenId))
    }

    /**
     * Consumable rows have only tokenId, so only index 0 is read.
     */
    fun getAllConsumables(): List<ConsumableModel> {
        val consumables = mutableListOf<ConsumableModel>()
        if (db == null) db = writableDatabase
        db?.query(tableConsumableName, null, null, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                    val token = cursor.getString(0)
                    consumables.add(ConsumableModel(token))
                    cursor.moveToNext()
                }
            }
        }
        return consumables
    }

    /**
     * Clears the shared handle after closing it, so the next call reopens the database through
     * writableDatabase.
     */
    fun closeDb() {
        db!!.close()
        db = null
    }

}
