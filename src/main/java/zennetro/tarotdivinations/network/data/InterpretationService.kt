/*
 * Declares the Retrofit contract for the interpretation backend, where each suspend method is one
 * POST to a path relative to the base URL given when the client is built. Retrofit generates the
 * implementation, and the converter set on that builder decodes each response into the method's
 * return type. Every call sends the secret first as secret_key. Form calls send list fields such
 * as cards as one repeated form entry per element and leave out null-valued fields. The vision
 * call is multipart, so it takes ready-made request bodies instead of plain strings.
 */
package zennetro.tarotdivinations.network.data

import zennetro.tarotdivinations.firestore.model.chat.ChatInterpretationResult
import zennetro.tarotdivinations.firestore.model.old.InterpretationResult
import zennetro.tarotdivinations.firestore.model.simple.SimpleInterpretationResult
import zennetro.tarotdivinations.firestore.model.spread.SpreadInterpretationResult
import zennetro.tarotdivinations.network.model.AIMeaningResponse
import zennetro.tarotdivinations.network.model.ReadingVisionResponse
import zennetro.tarotdivinations.network.model.SpreadGenModel
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

//Interface для обработки запросов

interface InterpretationService {
    //Быстрая интерпретация
    @FormUrlEncoded
    @POST("simpleNew")
    suspend fun simpleInterpretationNew(
        @Field("secret_key") secret: String,
        @Field("question") question: String,
        @Field("cards") cards: List<String>,
        @Field("language") language: String?,
        @Field("isBlindReading") isBlindReading: Boolean,
        @Field("type") type: Int? = null
    ): SimpleInterpretationResult

    //Быстрая интерпретация (полный спред)
    @FormUrlEncoded
    @POST("spreadFull")
    suspend fun spreadInterpretationFull(
        @Field("secret_key") secret: String,
        @Field("question") question: String,
        @Field("cards") cards: List<String>,
        @Field("language") language: String?,
        @Field("spread") spreadTitle: String,
        @Field("type") type: Int? = null
    ): SpreadInterpretationResult

    /**
     * Older simple endpoint that returns InterpretationResult and has no blind-reading flag or
     * type field.
     */
    @FormUrlEncoded
    @POST("simple")
    suspend fun simpleInterpretation(
        @Field("secret_key") secret: String,
        @Field("question") question: String,
        @Field("cards") cards: List<String>,
        @Field("language") language: String?
    ): InterpretationResult

    /**
     * Spread comes before cards here, unlike the newer spread calls, so callers must keep this
     * parameter order.
     */
    @FormUrlEncoded
    @POST("spreadVariant")
    suspend fun spreadInterpretation(
        @Field("secret_key") secret: String,
        @Field("question") question: String,
        @Field("spread") spreadName: String,
        @Field("cards") cards: List<String>,
        @Field("language") language: String?
    ): InterpretationResult

    /**
     * Posts a free-form prompt and a cost to a script path instead of sending a question and
     * cards.
     */
    @FormUrlEncoded
    @POST("tarot_interpretations_fixed.php")
    suspend fun interpreter(
        @Field("secret_key") secret: String,
        @Field("prompt") prompt: String,
        @Field("cost") cost: Int
    ): InterpretationResult


    /**
     * modelId is a non-null Int, so it is sent on every call.
     */
    @FormUrlEncoded
    @POST("chat")
    suspend fun chatInterpretation(
        @Field("secret_key") secret: String,
        @Field("question") question: String,
        @Field("cards") cards: List<String>,
        @Field("language") language: String?,
        @Field("modelId") modelId: Int
    ): ChatInterpretationResult

    /**
     * Here cards is a count of cards to generate, not a list of card names.
     */
    @FormUrlEncoded
    @POST("spreadGen")
    suspend fun generateSpread(
        @Field("secret_key") secret: String,
        @Field("request") request: String,
        @Field("cards") cards: Int,
        @Field("language") language: String?
    ): SpreadGenModel

    /**
     * subcategory is nullable and is left out of the form when null.
     */
    @FormUrlEncoded
    @POST("meaningGen")
    suspend fun generateMeaning(
        @Field("secret_key") secret: String,
        @Field("card") cardName: String,
        @Field("category") category: String,
        @Field("subcategory") subcategory: String?,
        @Field("language") language: String?
    ): AIMeaningResponse

    /**
     * The unnamed image part must be a MultipartBody.Part that carries its own form-data name, and
     * the secret is a separate named part.
     */
    @Multipart
    @POST("vision/reading")
    suspend fun readingVision(
        @Part("secret_key") secret: okhttp3.RequestBody,
        @Part image: okhttp3.MultipartBody.Part
    ): ReadingVisionResponse

    /**
     * Takes the same fields as spreadInterpretationFull but posts to spreadNew.
     */
    @FormUrlEncoded
    @POST("spreadNew")
    suspend fun spreadInterpretationNew(
        @Field("secret_key") secret: String,
        @Field("question") question: String,
        @Field("cards") cards: List<String>,
        @Field("language") language: String?,
        @Field("spread") spreadTitle: String,
        @Field("type") type: Int? = null
    ): SpreadInterpretationResult
}
