/*
 * Wraps the generated InterpretationService in one lazily created shared object that adds the
 * secret from ApiKeyRepository to every request. Properties and the init block run in declaration
 * order: the secret is read first, then the base URL, then the client is built from both. Callers
 * get the object through getInstance and call its suspend wrappers, which forward their arguments
 * after apiKey and return the decoded body. Retrofit errors such as non-2xx responses, timeouts
 * and decode failures reach the caller unhandled.
 */
package zennetro.tarotdivinations.network.data

import zennetro.tarotdivinations.firestore.model.chat.ChatInterpretationResult
import zennetro.tarotdivinations.firestore.model.old.InterpretationResult
import zennetro.tarotdivinations.firestore.model.simple.SimpleInterpretationResult
import zennetro.tarotdivinations.firestore.model.spread.SpreadInterpretationResult
import zennetro.tarotdivinations.network.ApiKeyRepository
import zennetro.tarotdivinations.network.model.AIMeaningResponse
import zennetro.tarotdivinations.network.model.ReadingVisionResponse
import zennetro.tarotdivinations.network.model.SpreadGenModel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit

class RetrofitService {

    /**
     * Read once per instance. A native library load failure is thrown from the constructor, so no
     * instance is created.
     */
    private val apiKey: String = ApiKeyRepository().getSecret()

    /**
     * The interpretation.url system property overrides the default. Retrofit requires the base URL
     * to end with a slash so that paths such as simpleNew resolve beneath it. It must stay above
     * the init block, or it would still be null when used there.
     */
    private val API_URL = System.getProperty("interpretation.url") ?: "https://tarot-api.example/interpretations/"

    private val retrofit: InterpretationService

    init {
        // The connect, read and write timeouts all use TIME_OUT_TIME, 300 seconds, so a slow call
        // can wait up to five minutes at each stage.
        retrofit = Retrofit.Builder()
            .client(
                OkHttpClient.Builder()
                    .connectTimeout(TIME_OUT_TIME, TimeUnit.SECONDS)
                    .readTimeout(TIME_OUT_TIME, TimeUnit.SECONDS)
                    .writeTimeout(TIME_OUT_TIME, TimeUnit.SECONDS)
                    .build()
            )
            .baseUrl(API_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(InterpretationService::class.java)
    }

    /**
     * cost defaults to 1 when the caller omits it.
     */
    suspend fun makeInterpretation(prompt: String, cost: Int = 1): InterpretationResult {
        return retrofit.interpreter(apiKey, prompt, cost)
    }

    suspend fun makeSimpleInterpretation(question: String, cards: List<String>, language: String?): InterpretationResult {
        return retrofit.simpleInterpretation(apiKey, question, cards, language)

    }

    // Быстрая интерпретация (аналог simpleInterpretationNew)
    suspend fun makeSimpleInterpretationNew(
        question: String,
        cards: List<String>,
        language: String?,
        isBlindReading: Boolean = false,
        type: Int? = null
    ): SimpleInterpretationResult {
        // isBlindReading defaults to false, so it is always sent; a null type is left out of the
        // form.
        return retrofit.simpleInterpretationNew(
            apiKey,
            question,
            cards,
            language,
            isBlindReading,
            type
        )
    }

    // Интерпретация расклада (аналог spreadInterpretationNew)
    suspend fun makeSpreadInterpretationNew(
        question: String,
        cards: List<String>,
        language: String?,
        spreadName: String,
        type: Int? = null
    ): SpreadInterpretationResult {
        // The spreadName argument goes out as the spread form field.
        return retrofit.spreadInterpretationNew(
            apiKey,
            question,
            cards,
            language,
            spreadName,
            type
        )
    }

    // Быстрая интерпретация (полный спред) (аналог spreadInterpretationFull)
    suspend fun makeSpreadInterpretationFull(
        question: String,
        cards: List<String>,
        language: String?,
        spreadName: String,
        type: Int? = null
    ): SpreadInterpretationResult {
        return retrofit.spreadInterpretationFull(
            apiKey,
            question,
            cards,
            language,
            spreadName,
            type
        )
    }

    suspend fun makeSpreadInterpretation(
        question: String,
        spreadName: String,
        cards: List<String>,
        language: String?
    ): InterpretationResult {
        return retrofit.spreadInterpretation(apiKey, question, spreadName, cards, language)
    }

    suspend fun makeChatInterpretation(
        question: String,
        cards: List<String>,
        language: String?,
        modelId: Int
    ): ChatInterpretationResult {
        // modelId is passed through unchanged as the modelId field.
        return retrofit.chatInterpretation(apiKey, question, cards, language, modelId)
    }

    /**
     * cards is a count sent as a number, not a list of names.
     */
    suspend fun generateSpread(request: String, cards: Int, language: String?): SpreadGenModel {
        return retrofit.generateSpread(apiKey, request, cards, language)
    }

    suspend fun generateMeaning(card: String, category: String, subcategory: String?, language: String?): AIMeaningResponse {
        return retrofit.generateMeaning(apiKey, card, category, subcategory, language)
    }

    suspend fun readingVision(image: File): ReadingVisionResponse {
        // Builds the part named image with the file's own name as filename. The null media type
        // leaves the part without a Content-Type, and the file is read only when OkHttp writes the
        // request.
        val body = okhttp3.MultipartBody.Part.createFormData(
            "image",
            image.name,
            image.asRequestBody(null)
        )
        // Multipart needs every part as a body, so the same apiKey is wrapped as a text/plain
        // part.
        return retrofit.readingVision(
            apiKey.toRequestBody("text/plain".toMediaTypeOrNull()),
            body
        )
    }

    companion object {

        /**
         * Stays null until the first getInstance call creates it.
         */
        private var instance: RetrofitService? = null

        /**
         * In seconds, applied to all three OkHttp timeouts.
         */
        private const val TIME_OUT_TIME = 300L

        /**
         * Creates the service on first use and then returns the same object, so the native secret
         * and the HTTP client are built only once.
         */
        fun getInstance(): RetrofitService {
            if (instance == null) {
                instance = RetrofitService()
            }

            return instance!!
        }
    }

}
