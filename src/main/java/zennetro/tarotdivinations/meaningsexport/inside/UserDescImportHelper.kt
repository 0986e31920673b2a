/*
 * Reads user-exported card data from a content URI and writes it into local storage. Each import
 * opens the stream on the IO dispatcher and walks a top-level JSON array of objects keyed by
 * "cardId". Keyword files go through CardKeywordsRepository, and meaning files go through
 * SQLiteMain. Each record is saved as soon as its object is parsed. The result is false if the
 * stream cannot be opened or the JSON does not match the expected shape.
 */
package zennetro.tarotdivinations.meaningsexport.inside

import android.content.Context
import android.net.Uri
import android.util.JsonReader
import zennetro.tarotdivination.core.database.SQLiteMain
import java.io.InputStreamReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import td.keywordsedit.repository.CardKeywordsRepository
import td.keywordsedit.repository.CardKeywordsRepositoryImpl

class UserDescImportHelper {
    /**
     * Matches the marker anywhere in the name, not only at the end, so both "x.kf" and
     * "kf_notes.txt" pass.
     */
    fun checkKeywordsExtension(name: String): Boolean {
        return name.contains("kf")
    }

    fun checkMeaningExtension(name: String): Boolean {
        return name.contains("mf")
    }

    /**
     * Expects input like [{"cardId":3,"keywords":["a","b"]}]; unknown fields are skipped. The
     * caller's scope is handed to the repository.
     */
    suspend fun importKeywords(context: Context, keywordsUri: Uri, coroutineScope: CoroutineScope): Boolean {
        val inputStream = try {
            withContext(Dispatchers.IO) {
                context.contentResolver.openInputStream(keywordsUri)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        val jsonReader = withContext(Dispatchers.IO) {
            JsonReader(InputStreamReader(inputStream))
        }
        val cardKeywordsRepository: CardKeywordsRepository = CardKeywordsRepositoryImpl(context, coroutineScope)
        try {
            jsonReader.beginArray()
            while (jsonReader.hasNext()) { jsonReader.beginObject()
                // If an object has no "cardId", it is still saved, under id -1.
                var id = -1
                val keywords: ArrayList<String> = arrayListOf()

                while (jsonReader.hasNext()) {
                    when (jsonReader.nextName()){
                        "cardId" -> {
                            id = jsonReader.nextInt()
                        }
                        "keywords" -> {
                            jsonReader.beginArray()
                            while (jsonReader.hasNext()) {
                                keywords.add(jsonReader.nextString())
                            }
                            jsonReader.endArray()
                        }
                        else -> jsonReader.skipValue() } }
                jsonReader.endObject()
                // Saving per object means records parsed before a malformed one stay written even
                // when the call returns false.
                withContext(Dispatchers.IO) {
                    cardKeywordsRepository.saveKeywords(id, keywords)
                }
            }
            jsonReader.endArray()
        } catch (e: Exception) {
            // The stream is closed here as well, so it is released on both the failure path and
            // the success path.
            e.printStackTrace()
            withContext(Dispatchers.IO) {
                inputStream?.close()
            }
            return false
        }
        withContext(Dispatchers.IO) {
            inputStream?.close()
        }
        return true
    }

    /**
     * Same flow as importKeywords, but each object carries a single "meanings" string instead of
     * an array.
     */
    suspend fun importMeanings(context: Context, meaningsUri: Uri): Boolean {
        val inputStream = try {
            withContext(Dispatchers.IO) {
                context.contentResolver.openInputStream(meaningsUri)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        val jsonReader = withContext(Dispatchers.IO) {
            JsonReader(InputStreamReader(inputStream))
        }
        val sqLiteMain = SQLiteMain.getINSTANCE(context)
        try {
            jsonReader.beginArray()
            while (jsonReader.hasNext()) { jsonReader.beginObject()
                var id = -1
                // Defaults to an empty string when "meanings" is absent, so that card's
                // description is overwritten with "".
                var meaning = ""
                while (jsonReader.hasNext()) {
                    when (jsonReader.nextName()){
                        "cardId" -> {
                            id = jsonReader.nextInt()
                        }
                        "meanings" -> meaning = jsonReader.nextString()
                        else -> jsonReader.skipValue() } }
                jsonReader.endObject()
                withContext(Dispatchers.IO) {
                    // Cards are keyed by prefixing the id, so cardId 5 is stored as "img5".
                    sqLiteMain.saveDescForCard("img$id", meaning)
                }
            }
            jsonReader.endArray()
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.IO) {
                inputStream?.close()
            }
            return false
        }
        withContext(Dispatchers.IO) {
            inputStream?.close()
        }
        return true
    }
}
