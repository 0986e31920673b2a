/*
 * Requests an interpretation through the shared Retrofit service, sending the device's display
 * language unless AI translations are disabled. Any exception thrown inside the try is turned into
 * a ChatInterpretationResult whose first two fields are null, so callers get an error code instead
 * of an exception.
 */
package zennetro.tarotdivinations.chat.repository.api

import android.content.Context
import zennetro.tarotdivinations.firestore.model.chat.ChatInterpretationResult
import zennetro.tarotdivinations.helpers.SharedHelper
import zennetro.tarotdivinations.network.data.RetrofitService
import java.util.Locale
import retrofit2.HttpException

class ChatApiRepositoryImpl(private val context: Context) : ChatApiRepository {
    private val apiService = RetrofitService.getInstance()
    override suspend fun makeCallToApi(question: String, cards: List<String>, modelId: Int): ChatInterpretationResult {
        return try {
            // Disabled translations send a null language.
            val language = if (SharedHelper.isAiTranslationsDisabled(context)) {
                null
            } else {
                Locale.getDefault().displayLanguage
            }
            apiService.makeChatInterpretation(question, cards, language, modelId)
        } catch (error: HttpException) {
            error.printStackTrace()
            // A 502 keeps its code, while any other HTTP status, e.g. 500, is reported as 404.
            ChatInterpretationResult(null, null, if (error.code() == 502) 502 else 404)
        } catch (error: Exception) {
            error.printStackTrace()
            // Non-HTTP exceptions are also reported as 404.
            ChatInterpretationResult(null, null, 404)
        }
    }
}
