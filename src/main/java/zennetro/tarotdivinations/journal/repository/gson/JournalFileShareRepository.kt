/*
 * Turns a journal record into a shareable cache file and imports such a file back into the
 * database. On export, the record is wrapped in a JournalFileShareModel tagged with a spread type,
 * serialized by Gson with JournalRecordAdapter registered, encoded as Base64 text with no line
 * breaks, and written under a name built from the title plus a ".td." code. Import reverses this:
 * it reads the bytes through a ContentResolver, decodes them, parses them with the same Gson
 * setup, and then uses the spread type to pick the database save call. Failures along either path
 * are printed and turned into null or false. The work is moved onto the Default or IO dispatchers.
 */
package zennetro.tarotdivinations.journal.repository.gson

import android.content.ContentResolver
import android.content.ContentValues
import android.util.Base64

import androidx.documentfile.provider.DocumentFile

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import zennetro.tarotdivination.core.database.SQLiteMain
import zennetro.tarotdivination.core.database.models.journal.FreestyleSpreadItem
import zennetro.tarotdivination.core.database.models.journal.JournalRecord
import zennetro.tarotdivination.core.database.models.journal.MySpreadResultModel
import zennetro.tarotdivination.core.database.models.journal.records.ChakraCardsRecord
import zennetro.tarotdivination.core.database.models.journal.records.OneCardRecord
import zennetro.tarotdivination.core.database.models.journal.records.PersonCardsRecord
import zennetro.tarotdivination.core.database.models.journal.records.RelCardsRecord
import zennetro.tarotdivination.core.database.models.journal.records.ThreeCardsRecord
import zennetro.tarotdivination.core.database.models.myreadings.MyReadingModel
import zennetro.tarotdivinations.journal.model.JournalFileShareModel
import zennetro.tarotdivinations.journal.model.JournalSpreadType
import zennetro.tarotdivinations.journal.model.MyReadingExportContainer
import zennetro.tarotdivinations.journal.model.MySpreadExportContainer
import zennetro.tarotdivinations.utils.toFileName

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class JournalFileShareRepository {

    // Shared files hold the record as Base64-encoded JSON.
    suspend fun getFileFromModel(
        cacheDir: File,
        model: JournalRecord,
        db: SQLiteMain
    ): File? {
        // Gson is built fresh on each call, and decodeFile builds the same configuration; the two
        // must stay matched for an exported file to import.
        val gson = GsonBuilder()
            .registerTypeAdapter(JournalRecord::class.java, JournalRecordAdapter())
            .create()

        val jsonData = try {
            // The spread type chosen here is what saveToDatabase later switches on, so each branch
            // needs a matching branch there. Any other record type throws, and the catch below
            // turns that into a null result.
            when (model) {
                is OneCardRecord -> gson.toJson(JournalFileShareModel(JournalSpreadType.ONE, model))
                is ThreeCardsRecord -> gson.toJson(JournalFileShareModel(JournalSpreadType.THREE, model))
                is PersonCardsRecord -> gson.toJson(JournalFileShareModel(JournalSpreadType.PERSON, model))
                is ChakraCardsRecord -> gson.toJson(JournalFileShareModel(JournalSpreadType.CHAKRA, model))
                is RelCardsRecord -> gson.toJson(JournalFileShareModel(JournalSpreadType.RELATIONSHIPS, model))
                is MySpreadResultModel -> {
                    // My-spread items are not held by the record, so they are fetched by id and
                    // bundled into the container for import to save.
                    val items = db.getMySpreadItemsResults(model.id)
                    gson.toJson(JournalFileShareModel(
                        JournalSpreadType.MYSPREAD,
                        MySpreadExportContainer(model, items)
                    ))
                }
                is MyReadingModel -> {
                    // Reading items are fetched by the model's id and copied with _id set to null,
                    // so the file holds no row key from this database.
                    gson.toJson(
                        JournalFileShareModel(
                            JournalSpreadType.MYREADING,
                            MyReadingExportContainer(
                                model,
                                db.getReadingItems(model.id).map { it.copy(_id = null) }.toList()
                            )
                        )
                    )
                }
                is FreestyleSpreadItem -> gson.toJson(JournalFileShareModel(JournalSpreadType.FREESTYLE, model))
                else -> throw Exception("Failed to convert file")
            }
        } catch (e: Exception) {
            // Serialization or database errors end here; the null makes the elvis below return
            // null from the whole function.
            e.printStackTrace()
            null
        } ?: return null

        // For a OneCardRecord whose title becomes "Morning", the name is "Morning.td.ocr". The
        // types accepted above are the same ones getFileExtension knows, so its null case isn't
        // reached from here.
        val fileTitle = model.title.toFileName() + model.getFileExtension()
        // NO_WRAP keeps the output on a single line with no line breaks; decodeFile decodes with
        // the same flag.
        val byteArray = withContext(Dispatchers.Default) {
            try {
                Base64.encode(
                    jsonData.toByteArray(Charsets.UTF_8),
                    Base64.NO_WRAP
                )
            }
            catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        // FileOutputStream truncates an existing file, so a record with the same title and type
        // replaces the earlier export in cacheDir.
        val fmFile = File(cacheDir, fileTitle)
        return withContext(Dispatchers.IO) {
            try {
                val fos = FileOutputStream(fmFile)

                // use closes the stream even when write throws, and the catch then returns null.
                fos.use { file ->
                    file.write(byteArray)
                    file.flush()
                }

                fmFile
            }
            catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    /**
     * Returns true only when every stage succeeds and the save call returns normally. A failed
     * open, read, decode, parse or save returns false.
     */
    suspend fun decodeFile(
        contentResolver: ContentResolver,
        documentFile: DocumentFile,
        db: SQLiteMain
    ): Boolean {
        // Both a null stream and a thrown exception end in false.
        val inputStream = withContext(Dispatchers.Default) {
            try {
                contentResolver.openInputStream(documentFile.uri)
            }
            catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } ?: return false

        // The whole file is read into memory, and the finally block closes the stream on either
        // path.
        val decodedData = withContext(Dispatchers.IO) {
            try {
                inputStream.readBytes()
            }
            catch (e: Exception) {
                e.printStackTrace()
                inputStream.close()
                null
            }
            finally {
                inputStream.close()
            }
        } ?: return false

        val decodedJson = withContext(Dispatchers.IO) {
            try {
                // This mirrors the export: Base64 with NO_WRAP, then UTF-8 text.
                val decodedByte = Base64.decode(decodedData, Base64.NO_WRAP)

                String(decodedByte, Charsets.UTF_8)
            }catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } ?: return false

        val type = object : TypeToken<JournalFileShareModel>() {}.type
        val converted = try {
            val gson = GsonBuilder()
                .registerTypeAdapter(JournalRecord::class.java, JournalRecordAdapter())
                .create()
            // Gson returns null for empty input, so an empty file fails here just as malformed
            // JSON does.
            gson.fromJson<JournalFileShareModel?>(decodedJson, type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: return false

        return withContext(Dispatchers.Default) {
            saveToDatabase(converted, db)
        }
    }

    /**
     * Casts the payload to the class expected for its spread type. If the tag and the payload
     * class don't match, it returns false without touching the database. Each save is wrapped, so
     * an out-of-range index or a database error also yields false.
     */
    private fun saveToDatabase(
        model: JournalFileShareModel,
        db: SQLiteMain
    ): Boolean {
        return when (model.spreadType) {
            JournalSpreadType.ONE -> {
                val data = (model.model as? OneCardRecord) ?: return false
                try {
                    // A null interpretation is stored as an empty string. An empty data list makes
                    // first() throw, which returns false.
                    db.saveOneRune(data.title, data.interpretation ?: "", data.data.first())
                    true
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            }
            JournalSpreadType.THREE -> {
                val data = (model.model as? ThreeCardsRecord) ?: return false
                try {
                    db.saveNornsSpread(
                        data.title,
                        data.interpretation,
                        ContentValues().apply {
                            // The three cards go in by position. Fewer than three entries throws
                            // and returns false; any extra entries are ignored.
                            put("Rune", data.data[0])
                            put("Rune2", data.data[1])
                            put("Rune3", data.data[2])
                        }
                    )
                    true
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            }
            JournalSpreadType.PERSON -> {
                val data = (model.model as? PersonCardsRecord) ?: return false
                try {
                    db.savePersonSpread(
                        data.title,
                        data.interpretation,
                        data.data.toTypedArray()
                    )
                    true
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            }
            JournalSpreadType.CHAKRA -> {
                val data = (model.model as? ChakraCardsRecord) ?: return false
                try {
                    db.saveChakrasSpread(
                        data.title,
                        data.interpretation,
                        ContentValues().apply {
                            // Seven entries are needed: data[0] goes to Rune2, data[1] to Rune4,
                            // data[2] to Rune6, and data[3] through data[6] fill Rune7 through
                            // Rune10.
                            put("Rune2", data.data[0])
                            put("Rune4", data.data[1])
                            put("Rune6", data.data[2])
                            put("Rune7", data.data[3])
                            put("Rune8", data.data[4])
                            put("Rune9", data.data[5])
                            put("Rune10", data.data[6])
                        }
                    )
                    true
                } catch (e: Exception) {
                    e.printStackTrace()
                   false
                }
            }
            JournalSpreadType.RELATIONSHIPS -> {
                val data = (model.model as? RelCardsRecord) ?: return false
                try {
                    db.saveRelationshipSpread(
                        data.title,
                        data.interpretation,
                        ContentValues().apply {
                            // The values go in by position into the keys Rune, Rune2 through
                            // Rune10; ten entries are needed.
                            put("Rune", data.data[0])
                            // For example, i = 1 puts data[1] under Rune2, and i = 9 puts data[9]
                            // under Rune10.
                            for (i in 1..9) put("Rune${i + 1}", data.data[i])
                        }
                    )
                    true
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            }
            JournalSpreadType.FREESTYLE -> {
                val data = (model.model as? FreestyleSpreadItem) ?: return false
                try {
                    // Freestyle items use itemTitle as their title, not the title field used by
                    // the other branches.
                    db.saveFreestyleJournal(data.itemTitle, data.interpretation, data.freestyleRunes)
                    true
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            }
            JournalSpreadType.MYSPREAD -> {
                val data = (model.model as? MySpreadExportContainer) ?: return false
                try {
                    // The result is linked through toSpreadId taken from the exported model, and
                    // the items fetched at export time are saved with it.
                    db.saveMySpreadResultJournal(
                        data.mySpreadModel.toSpreadId,
                        data.title,
                        data.interpretation,
                        data.items,
                    )
                    true
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            }
            JournalSpreadType.MYREADING -> {
                val data = (model.model as? MyReadingExportContainer) ?: return false
                try {
                    // The id is reset to 0 and the date is set to the import time, so the stored
                    // reading carries the moment of import rather than the exported date. Its
                    // cards come from the container's items.
                    db.saveReading(
                        data.myReadingModel.copy(
                            id = 0,
                            date = System.currentTimeMillis(),
                            cards = data.items
                        )
                    )
                    true
                }
                catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            }
            else -> false
        }
    }


    /**
     * Appends ".td." and a three-letter code for each known record type, and returns null for any
     * other type.
     */
    private fun JournalRecord.getFileExtension(): String? {
        return when (this) {
            is OneCardRecord -> ".td.${RecordsExtensions.oneCard}"
            is ThreeCardsRecord -> ".td.${RecordsExtensions.threeCards}"
            is PersonCardsRecord -> ".td.${RecordsExtensions.personSpread}"
            is ChakraCardsRecord -> ".td.${RecordsExtensions.chakraSpread}"
            is RelCardsRecord -> ".td.${RecordsExtensions.relationshipSpread}"
            is MySpreadResultModel -> ".td.${RecordsExtensions.mySpreadRecord}"
            is FreestyleSpreadItem -> ".td.${RecordsExtensions.freestyle}"
            is MyReadingModel -> ".td.${RecordsExtensions.myReadingModel}"
            else -> null
        }
    }

    /**
     * Each code is distinct, so a file name shows which kind of record it holds. Import doesn't
     * read the name, though; decodeFile takes the kind from the spread type in the JSON.
     */
    private object RecordsExtensions {
        const val oneCard = "ocr"
        const val threeCards = "tcr"
        const val personSpread = "psr"
        const val chakraSpread = "csr"
        const val relationshipSpread = "rsr"
        const val mySpreadRecord = "msr"
        const val freestyle = "fsr"
        const val myReadingModel = "mrm"
    }
}
