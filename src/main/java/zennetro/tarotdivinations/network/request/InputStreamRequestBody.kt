/*
 * Streams the content behind an Android Uri as an OkHttp request body. The MIME type comes from
 * the content resolver for content URIs, or from the file extension for file URIs. The companion
 * helpers resolve the MIME type and a display file name by the URI scheme, returning null for any
 * other scheme.
 */
package zennetro.tarotdivinations.network.request

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap

import java.io.File

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import okio.BufferedSink
import okio.source

class InputStreamRequestBody(
    private val context: Context,
    private val uri: Uri
) : RequestBody() {
    override fun contentType(): MediaType? = getMimeType(context, uri)?.toMediaTypeOrNull()

    override fun writeTo(sink: BufferedSink) {
        // Opens a new stream on every call and copies all of it into the sink.
        sink.writeAll(
            context.contentResolver.openInputStream(uri)!!.source()
        )
    }

    /**
     * Minus one marks the length as unknown, since the stream is not measured beforehand.
     */
    override fun contentLength(): Long = -1

    companion object {

        fun getMimeType(context: Context, uri: Uri): String? {
            return when (uri.scheme) {
                ContentResolver.SCHEME_CONTENT -> {
                    context.contentResolver.getType(uri)
                }
                ContentResolver.SCHEME_FILE -> {
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                        MimeTypeMap.getFileExtensionFromUrl(uri.toString()).lowercase()
                    )
                }
                else -> null
            }
        }

        fun getFileName(context: Context, uri: Uri): String? {
            return when (uri.scheme) {
                ContentResolver.SCHEME_CONTENT -> {
                    getCursorContent(
                        uri, context.contentResolver
                    )
                }
                ContentResolver.SCHEME_FILE -> {
                    val path = uri.path
                    if (!path.isNullOrEmpty()) {
                        File(path).name
                    } else {
                        null
                    }
                }
                else -> null
            }
        }

        // Reads the display name of the first row; any failure yields null
        private fun getCursorContent(uri: Uri, contentResolver: ContentResolver): String? =
            runCatching {
                // use closes the cursor afterwards, and a null cursor makes the result null.
                contentResolver.query(uri, null, null, null, null)?.use {
                    // If the column is absent, the index is -1, so getString throws and
                    // runCatching turns that into null.
                    val nameIndex: Int = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (it.moveToFirst()) it.getString(nameIndex) else null
                }
            }.getOrDefault(null)

    }

}
