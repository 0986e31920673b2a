/*
 * Exports a saved tarot spread as a Base64-encoded JSON file and imports such files back. Sharing
 * loads the spread from the database by type, wraps it with that type, serializes it with Gson,
 * writes it to the cache directory and sends it through a FileProvider URI. Importing reverses
 * these steps after an extension check, and accepts the file only when its stored type equals the
 * type the caller expects.
 */
package zennetro.tarotdivinations.utils.sharereading

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import com.google.gson.Gson
import zennetro.tarotdivination.core.database.SQLiteMain
import zennetro.tarotdivination.core.database.models.SpreadTypes
import zennetro.tarotdivination.core.database.models.journal.FreestyleSpreadItem
import zennetro.tarotdivination.core.database.models.journal.LoadSpreadItem
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.utils.toast
import java.io.File
import java.io.InputStream
import java.util.Locale

object ShareReadingHelper {

    /**
     * Request code used by startPickSpreadIntent, so results from that picker can be told apart in
     * the activity's result handling.
     */
    const val REQUEST_PICK_SPREAD = 737

    /**
     * Validates the picked URI, reads and parses it, and shows a separate toast for each kind of
     * failure; onSuccess runs only for a ResultOk.
     */
    fun decodeSpread(context: Context, uri: Uri?, spreadType: SpreadTypes, onSuccess: (LoadSpreadItem) -> Unit) {
        if (uri == null) {
            context.toast(context.getString(R.string.import_spread_error))
            return
        }

        if (!isSavedSpreadExtension(uri)) {
            context.toast(context.getString(R.string.import_spread_error_file_ext))
            return
        }

        // If openInputStream returns null, no toast is shown and onSuccess is not called.
        context.contentResolver.openInputStream(uri)?.let {
            when (val importSpreadResult = convertInputStreamToSpread(it, spreadType)) {
                is SpreadNotMatch -> context.toast(context.getString(R.string.import_spread_error_not_match))
                is Error -> context.toast(context.getString(R.string.import_spread_error))
                is ResultOk -> onSuccess(importSpreadResult.spreadData)
            }
        }
    }

    /**
     * Reverses shareSpread's encoding: the whole stream is read and closed, Base64-decoded, then
     * parsed as JSON into the model class chosen by spreadType.
     */
    fun convertInputStreamToSpread(inputStream: InputStream, spreadType: SpreadTypes): ImportSavedSpreadResult {
        val shareSpreadFileBytes = inputStream.readBytes()

        inputStream.close()

        val bytes = Base64.decode(shareSpreadFileBytes, Base64.DEFAULT)
        val shareSpreadData = String(bytes)

        return try {
            // FREESTYLE files hold a FreestyleSpreadItem, so they use their own model class; all
            // other types share ShareReadingModel.
            val shareReadingModel = if (spreadType == SpreadTypes.FREESTYLE)
                Gson().fromJson(shareSpreadData, ShareFreestyleReadingModel::class.java)
            else
                Gson().fromJson(shareSpreadData, ShareReadingModel::class.java)

            if (shareReadingModel is ShareFreestyleReadingModel) {
                // The type stored in the file must equal the requested one; for example, a FOUR
                // file imported where THREE is expected gives SpreadNotMatch.
                if (shareReadingModel.freestyleSpreadType != spreadType)
                    SpreadNotMatch
                else
                    ResultOk(shareReadingModel.freestyleSpreadItem)
            } else {
                if (shareReadingModel.spreadType != spreadType)
                    SpreadNotMatch
                else
                    ResultOk(shareReadingModel.spreadLoadData)
            }
        } catch (e: Exception) {
            // Any exception thrown while parsing or comparing is turned into Error.
            e.printStackTrace()
            Error
        }
    }


    fun shareSpread(context: Context, spreadSavedId: Long, spreadType: SpreadTypes) {
        // Saved ids are Long but the database lookups take Int; toInt keeps only the low 32 bits.
        val spreadId = spreadSavedId.toInt()

        try {
            val savedReading: LoadSpreadItem = getSavedSpreadById(context, spreadId, spreadType)
            val shareReadingModel = if (spreadType == SpreadTypes.FREESTYLE)
                // If the loaded item is not a FreestyleSpreadItem, this cast throws and the catch
                // below shows the storage error toast.
                ShareFreestyleReadingModel(spreadType, savedReading as FreestyleSpreadItem)
            else
                ShareReadingModel(spreadType, savedReading)

            // The steps are JSON, then UTF-8 bytes, then Base64, which is the exact inverse of
            // convertInputStreamToSpread.
            val jsSpreadData = Gson().toJson(shareReadingModel)
            val bytes = jsSpreadData.toByteArray()
            val base64 = Base64.encode(bytes, Base64.DEFAULT)

            val fileNameTitle = formatFileName(savedReading.title)

            // The extension comes from the spread type, so isSavedSpreadExtension accepts the file
            // on import; a second spread with the same formatted title overwrites the earlier
            // cache file.
            val savedReadingSharedFile =
                File(context.cacheDir, "$fileNameTitle.${spreadType.ext}")
            savedReadingSharedFile.writeBytes(base64)

            // The authority must match a FileProvider declared in the manifest, with the cache
            // directory among its paths, or getUriForFile throws.
            val savedReadingUri = FileProvider.getUriForFile(
                context,
                "zennetro.tarotdivinations.provider",
                savedReadingSharedFile
            )

            Intent(Intent.ACTION_SEND).apply {
                type = "file/*"
                putExtra(Intent.EXTRA_STREAM, savedReadingUri)
                context.startActivity(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure in loading, encoding, writing or sending ends here with a toast instead
            // of a crash.
            context.toast(context.getString(R.string.error_share_as_file_storage))
        }
    }

    /**
     * Picks the database query by spread type; any type not listed, such as MONEY, goes to the
     * finance query.
     */
    private fun getSavedSpreadById(context: Context, spreadId: Int, spreadType: SpreadTypes): LoadSpreadItem {
        val db = SQLiteMain.getINSTANCE(context)

        return when(spreadType) {
            SpreadTypes.THREE -> db.getThreeSavedSpread(spreadId)
            SpreadTypes.FOUR -> db.getFourSavedSpread(spreadId)
            SpreadTypes.FIVE -> db.getFiveSavedSpread(spreadId)
            SpreadTypes.CHAKRAS -> db.getChakrasSavedSpread(spreadId)
            SpreadTypes.RELATIONSHIPS -> db.getRelSavedSpread(spreadId)
            SpreadTypes.PERSON -> db.getPersonSavedSpread(spreadId)
            SpreadTypes.FREESTYLE -> db.getFreestyleSavedSpread(spreadId)

            else -> db.getFinanceSavedSpread(spreadId)
        }
    }

    /**
     * The extension is read from the URI string, so a content URI without a matching file-name
     * extension is rejected.
     */
    fun isSavedSpreadExtension(uri: Uri): Boolean {
        val ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString())

        return ext == SpreadTypes.THREE.ext ||
            ext == SpreadTypes.FOUR.ext ||
            ext == SpreadTypes.FIVE.ext ||
            ext == SpreadTypes.CHAKRAS.ext ||
            ext == SpreadTypes.RELATIONSHIPS.ext ||
            ext == SpreadTypes.PERSON.ext ||
            ext == SpreadTypes.FREESTYLE.ext ||
            ext == SpreadTypes.MONEY.ext
    }

    /**
     * Opens a picker for any content type, because decodeSpread filters the chosen file afterwards
     * by its extension.
     */
    fun startPickSpreadIntent(activity: Activity) {
        Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "*/*"
            activity.startActivityForResult(this, REQUEST_PICK_SPREAD)
        }
    }

    /**
     * Lowercases the title and turns spaces, dots, quotes, commas, question marks and exclamation
     * marks into underscores; for example, "Love, Today?" becomes "love__today_".
     */
    private fun formatFileName(spreadTitle: String): String {
        return spreadTitle.lowercase(
            Locale.getDefault()
        )
            .replace(" ", "_")
            .replace(".", "_")
            .replace("\"", "_")
            .replace(",", "_")
            .replace("?", "_")
            .replace("!", "_")
            .let {
                // Titles over 20 characters are cut to their first 20; the test uses the original
                // title, whose length the one-for-one replacements do not change.
                if (spreadTitle.length > 20)
                    it.substring(0, 20)
                else
                    it
            }
    }
}
