/*
 * Runs tarot interpretation requests, either as unique background work keyed by the request id or
 * directly in-process, and broadcasts in-process answers to subscribers through a shared flow.
 * makeInterpretation fetches an answer from the request repository and returns early on an error
 * or a card-count mismatch. Otherwise it caches the answer in Firestore unless caching is
 * disabled, then removes the cost in coins. All callers of getInstance share one repository, so
 * they share one notifyInBackgroundStatus state and one result stream.
 */
package zennetro.tarotdivinations.interpretation.repository.ai

import android.content.Context
import androidx.annotation.StringRes
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkInfo
import androidx.work.WorkManager
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.firestore.database.FirestoreDatabase
import zennetro.tarotdivinations.firestore.model.simple.SimpleInterpretationCache
import zennetro.tarotdivinations.firestore.model.simple.SimpleInterpretationResult
import zennetro.tarotdivinations.firestore.model.spread.SpreadInterpretationCache
import zennetro.tarotdivinations.firestore.model.spread.SpreadInterpretationResult
import zennetro.tarotdivinations.flow.FlowDescModel
import zennetro.tarotdivinations.interpretation.withoutAdditional
import zennetro.tarotdivinations.interpretation.repository.ai.request.AIRequestRepository
import zennetro.tarotdivinations.interpretation.repository.ai.work.AiRequestWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class AIRepository(context: Context) {


    companion object {
        private var instance: AIRepository? = null

        /**
         * Builds the instance lazily from the application context; later calls return that first
         * instance whatever context they pass.
         */
        fun getInstance(context: Context): AIRepository {
            if (instance == null) {
                instance = AIRepository(context.applicationContext)
            }

            return instance!!
        }

        /**
         * Ids 0, 1, 2, 555 and 502 map to specific messages; any other id, such as 404, falls back
         * to the connection error message.
         */
        @StringRes
        fun getErrorResourceMessageIdByErrorId(error: Int): Int {
            return when (error) {
                0 -> R.string.error_interpretation_key
                1 -> R.string.error_interpretation_flagged
                2 -> R.string.error_interpretation_response
                555 -> R.string.error_image_not_found
                502 -> R.string.error_badgateway
                else -> R.string.error_interpretations_connection
            }
        }

    }

    private val workManager = WorkManager.getInstance(context)
    private val requestRepository = AIRequestRepository(context)

    /**
     * Starts true and is set to false each time an interpretation runs in-process instead of
     * through background work.
     */
    val notifyInBackgroundStatus: MutableStateFlow<Boolean> = MutableStateFlow(true)
    /**
     * With replay 0, late subscribers miss earlier answers; the one-slot buffer with DROP_OLDEST
     * means emit never suspends, and only the newest undelivered answer is kept.
     */
    private val _interpretationResultFlow = MutableSharedFlow<AIAnswerModel>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val interpretationResultFlow: SharedFlow<AIAnswerModel> = _interpretationResultFlow
    /**
     * Lets callers check whether anything is collecting answers before relying on the flow to
     * deliver one.
     */
    val subscriptionsCount: StateFlow<Int>
        get() = _interpretationResultFlow.subscriptionCount


    /**
     * Publishes an answer built elsewhere into the same stream that in-process requests use.
     */
    suspend fun emitToFlow(aiAnswerModel: AIAnswerModel) =
        _interpretationResultFlow.emit(aiAnswerModel)

    suspend fun launchInterpretationWorker(
        requestData: AIRequestModel
    ) {
        // The id must be non-null, because it names the unique work and is handed to the worker;
        // APPEND chains a repeated id after existing work instead of replacing it.
        workManager.enqueueUniqueWork(
            requestData.id.toString(),
            ExistingWorkPolicy.APPEND,
            AiRequestWorker.getWorker(requestDataId = requestData.id!!)
        )

        withContext(Dispatchers.IO) {
            var workInfos: List<WorkInfo>? = null

            try {
                // get() blocks on the returned future, which is why this runs on the IO
                // dispatcher; if the query throws, workInfos stays null and the fallback below
                // runs.
                workInfos = workManager.getWorkInfosForUniqueWork(requestData.id.toString()).get()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Fall back to an in-process request when the work state is unknown or the work did not succeed
            if (workInfos == null || workInfos.any { it.state == WorkInfo.State.FAILED || it.state == WorkInfo.State.CANCELLED }) {
                // Marks the answer as arriving in the foreground; makeInterpretationSuspend then
                // emits the result to the flow itself.
                notifyInBackgroundStatus.emit(false)
                makeInterpretationSuspend(
                    question = requestData.question,
                    cost = requestData.cost,
                    cards = requestData.cards,
                    isTranslationsDisabled = requestData.isTranslationsDisabled,
                    spreadTitle = requestData.spreadTitle,
                    isAiCacheDisabled = requestData.isAiCacheDisabled,
                    isBlindReading = requestData.isBlindReading,
                    type = requestData.type
                )
            }
        }
    }

    suspend fun launchInterpretationWorker(
        question: String,
        cost: Int,
        cards: List<FlowDescModel>,
        isTranslationsDisabled: Boolean,
        spreadTitle: String? = null,
        isAiCacheDisabled: Boolean,
        isBlindReading: Boolean = false,
        type: Int? = null
    ) {
        // This overload skips WorkManager entirely, so it always clears the background flag before
        // running the request.
        notifyInBackgroundStatus.emit(false)

        makeInterpretationSuspend(
            question = question,
            cost = cost,
            cards = cards,
            isTranslationsDisabled = isTranslationsDisabled,
            spreadTitle = spreadTitle,
            isAiCacheDisabled = isAiCacheDisabled,
            isBlindReading = isBlindReading,
            type = type
        )
    }

    private suspend fun makeInterpretationSuspend(
        question: String,
        cost: Int,
        cards: List<FlowDescModel>,
        isTranslationsDisabled: Boolean,
        spreadTitle: String? = null,
        isAiCacheDisabled: Boolean,
        isBlindReading: Boolean = false,
        type: Int? = null
    ): AIAnswerModel {

        return withContext(Dispatchers.IO) {
            val interpretationResult = makeInterpretation(
                question = question,
                cost = cost,
                cards = cards,
                isTranslationsDisabled = isTranslationsDisabled,
                spreadTitle = spreadTitle,
                isAiCacheDisabled = isAiCacheDisabled,
                isBlindReading = isBlindReading,
                type = type
            )

            // The answer is emitted even when it carries an error, so subscribers also learn about
            // failures.
            _interpretationResultFlow.emit(interpretationResult)

            interpretationResult
        }
    }

    suspend fun makeInterpretation(
        question: String,
        cost: Int,
        cards: List<FlowDescModel>,
        isTranslationsDisabled: Boolean,
        spreadTitle: String? = null,
        isAiCacheDisabled: Boolean,
        isBlindReading: Boolean = false,
        type: Int? = null
    ): AIAnswerModel {
        // Cost and the cache flag are not passed on; they are applied below only after the answer
        // is checked.
        val interpretationResult = requestRepository.makeInterpretations(
            question,
            cards,
            isTranslationsDisabled,
            spreadTitle,
            isBlindReading,
            type
        )

        // An errored answer is neither cached nor charged.
        if (interpretationResult.error != null) {
            return interpretationResult
        }

        val interpretation = interpretationResult.newInterpretation

        // The answer needs one card entry per card left after withoutAdditional; for example,
        // three cards plus one additional card require three entries, and a mismatch returns
        // uncached and uncharged.
        if (interpretation?.cards == null || interpretation.cards!!.size != cards.withoutAdditional().size) {
            return interpretationResult
        }

        if (!isAiCacheDisabled) {
            // Only these two result types are cached, but any valid answer is still charged below.
            // A spread answer uses the spread title as its question only when the answer's
            // question is blank and the title is not. It also stores card data in cardData, not
            // cardIds.
            when (interpretation) {
                is SimpleInterpretationResult -> FirestoreDatabase.instance.saveSimpleInterpretation(
                    SimpleInterpretationCache(
                        date = System.currentTimeMillis(),
                        // Without a usable question, the start of the overall reading serves as the title
                        question = if (isBlindReading || interpretationResult.question.isBlank()) {
                            // Takes 30 characters of the overall text, trims them and appends
                            // "...", so "The Tower signals sudden change" becomes "The Tower
                            // signals sudden chang...". "Blind Reading" is used when there is no
                            // overall text.
                            interpretationResult.newInterpretation?.overall?.take(
                                30
                            )?.trim()?.plus("...") ?: "Blind Reading"
                        } else {
                            interpretationResult.question
                        },
                        interpretation = interpretation,
                        cardIds = interpretationResult.cardsIds.map { it.cardId }
                    )
                )

                is SpreadInterpretationResult -> FirestoreDatabase.instance.saveSpreadInterpretation(
                    SpreadInterpretationCache(
                        date = System.currentTimeMillis(),
                        question = spreadTitle
                            ?.takeIf { interpretationResult.question.isBlank() && it.isNotBlank() }
                            ?: interpretationResult.question,
                        interpretation = interpretation,
                        cardIds = emptyList(),
                        cardData = interpretationResult.cardsIds
                    )
                )
            }
        }

        // Coins are removed only after a valid answer, whether or not caching was disabled.
        withContext(Dispatchers.IO) {
            payTheCost(cost)
        }

        return interpretationResult
    }

    private fun payTheCost(cost: Int) {
        val firestore = FirestoreDatabase.instance

        firestore.removeCoins(cost)
    }
}
