/*
 * Builds AI tarot interpretation requests from drawn cards and wraps the server's reply in an
 * AIAnswerModel. makeInterpretations picks the simple or the spread path depending on whether a
 * spread title is given. Each path looks up card titles in the cards database on the IO dispatcher
 * and sends them with an optional language name. Clarification cards carry in additionalCard the
 * index of the main card they belong to, counted among the cards left after withoutAdditional. An
 * HTTP 502 maps to error(502), and every other failure maps to error(404).
 */
package zennetro.tarotdivinations.interpretation.repository.ai.request

import android.content.Context
import zennetro.tarotdivination.core.cardsdata.db.CardsDataDatabase
import zennetro.tarotdivinations.firestore.model.AICardModel
import zennetro.tarotdivinations.flow.FlowDescModel
import zennetro.tarotdivinations.interpretation.repository.ai.AIAnswerModel
import zennetro.tarotdivinations.interpretation.withoutAdditional
import zennetro.tarotdivinations.network.data.RetrofitService
import zennetro.tarotdivinations.utils.extractInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.util.Locale

class AIRequestRepository(context: Context) {
    private val cardsData = CardsDataDatabase.getInstance(context)
    private val apiService = RetrofitService.getInstance()

    suspend fun makeInterpretations(
            question: String,
            cards: List<FlowDescModel>,
            isTranslationsDisabled: Boolean,
            spreadTitle: String? = null,
            isBlindReading: Boolean = false,
            type: Int? = null
    ): AIAnswerModel = if (spreadTitle == null) {
        // With no spread title the cards are sent as a plain title list; isBlindReading is
        // forwarded only on this path.
        makeSimpleInterpretation(question, cards, isTranslationsDisabled, isBlindReading, type)
    } else {
        makeSpreadInterpretation(question, cards, isTranslationsDisabled, spreadTitle, type)
    }

    private suspend fun makeSpreadInterpretation(
            question: String,
            cards: List<FlowDescModel>,
            isTranslationsDisabled: Boolean,
            spreadTitle: String,
            type: Int? = null
    ): AIAnswerModel = try {
        val interpretation = withContext(Dispatchers.IO) {
            // A null language is sent when translations are disabled; otherwise it is the default
            // locale's display name, for example "English".
            val language = if (isTranslationsDisabled) null else Locale.getDefault().displayLanguage
            val cardsDataList = cards.getCardDataForSpread()
            // Spreads with clarification cards go to the full endpoint
            if (cards.any { it.additionalCard != null })
                apiService.makeSpreadInterpretationFull(question, cardsDataList, language, spreadTitle, type)
            else
                apiService.makeSpreadInterpretationNew(question, cardsDataList, language, spreadTitle, type)
        }
        // When the question is blank, the spread title stands in as the answer's question.
        AIAnswerModel(
                question.ifBlank { spreadTitle },
                interpretation,
                null,
                cards.getCardsIdsModel(),
                interpretation.error
        )
    } catch (e: HttpException) {
        e.printStackTrace()
        // A 502 is kept distinct from other errors; any other HTTP status becomes 404.
        if (e.code() == 502) AIAnswerModel.error(502)
        else AIAnswerModel.error(404)
    } catch (e: Exception) {
        // Non-HTTP failures, including errors from the card title lookups, also end as 404.
        e.printStackTrace()
        AIAnswerModel.error(404)
    }

    private suspend fun makeSimpleInterpretation(
            question: String,
            cards: List<FlowDescModel>,
            isTranslationsDisabled: Boolean,
            isBlindReading: Boolean = false,
            type: Int? = null
    ): AIAnswerModel = try {
        val interpretation = withContext(Dispatchers.IO) {
            val cardsDataList = cards.getCardDataForSimple()
            val language = if (isTranslationsDisabled) null else Locale.getDefault().displayLanguage
            apiService.makeSimpleInterpretationNew(question, cardsDataList, language, isBlindReading, type)
        }
        AIAnswerModel(
                question,
                interpretation,
                null,
                cards.getCardsIdsModel(),
                interpretation.error
        )
    } catch (e: HttpException) {
        e.printStackTrace()
        if (e.code() == 502) AIAnswerModel.error(502)
        else AIAnswerModel.error(404)
    } catch (e: Exception) {
        e.printStackTrace()
        AIAnswerModel.error(404)
    }

    private fun List<FlowDescModel>.getCardDataForSpread(): List<String> = withoutAdditional()
            .mapIndexed { index, cardResource ->
                val additional = this.firstOrNull { it.additionalCard == index }?.runeImageName?.extractInt()
                // Question marks are stripped from the position title before it is trimmed, so
                // "Past?" becomes "Past".
                val cardTitle = "${cardResource.positionTitle?.replace("?", "", true)?.trim()}: ${cardsData.getCardTitle(cardResource.runeImageName.extractInt())}"
                if (additional != null) {
                    return@mapIndexed "$cardTitle" + " with clarification card: ${cardsData.getCardTitle(additional)}"
                } else cardTitle
            }

    /**
     * No position titles are added, and clarification cards are not separated out, so every card
     * in the list becomes a bare title.
     */
    private fun List<FlowDescModel>.getCardDataForSimple(): List<String> = this.map {
        val cardData = cardsData.getCardTitle(it.runeImageName.extractInt())
        cardData
    }

    /**
     * Main cards are paired with their clarification ids using the same index matching as
     * getCardDataForSpread, so the ids line up with the titles sent in the request.
     */
    private fun List<FlowDescModel>.getCardsIdsModel(): List<AICardModel> = withoutAdditional()
            .mapIndexed { index, cardResource ->
                Pair(
                        cardResource.runeImageName.extractInt(),
                        this.firstOrNull { it.additionalCard == index }?.runeImageName?.extractInt()
                )
            }
            .map { AICardModel(cardId = it.first, additionalCardId = it.second) }
}
