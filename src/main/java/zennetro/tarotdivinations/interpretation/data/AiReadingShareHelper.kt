/*
 * Builds and sends the share intent for a tarot reading. The intent carries an optional image and
 * text. The text comes from whichever interpretation form is present, either the new model or the
 * old result. A separate helper builds chat-reading text, with card titles looked up by id in the
 * cards database.
 */
package zennetro.tarotdivinations.interpretation.data

import android.content.Context
import android.content.Intent

import androidx.core.content.FileProvider

import zennetro.tarotdivination.core.cardsdata.db.CardsDataDatabase
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.firestore.model.BaseInterpretation
import zennetro.tarotdivinations.firestore.model.BaseInterpretationItem
import zennetro.tarotdivinations.firestore.model.old.InterpretationResult
import zennetro.tarotdivinations.firestore.model.simple.SimpleInterpretationResult
import zennetro.tarotdivinations.utils.share.ShareSpreadHelper

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AiReadingShareHelper {
    /**
     * Generates the share image first (suspending), then builds the intent, then starts the
     * chooser target through the given context.
     */
    suspend fun share(
        context: Context,
        interpretation: BaseInterpretation?,
        oldInterpretation: InterpretationResult?,
        question: String,
        imagePath: String?
    ) {
        // Image generation runs on the IO dispatcher so the caller's thread isn't blocked; a null
        // path means a text-only share.
        val imageFile = if (imagePath == null) null else withContext(Dispatchers.IO) {
            ShareSpreadHelper.generateShareImage(context, imagePath)
        }

        val share = Intent(Intent.ACTION_SEND).apply {
            if (imageFile == null) {
                type = "text/plain"
            } else {
                // With an image the primary type is JPEG, while EXTRA_MIME_TYPES also declares the
                // plain-text extra.
                type = "image/jpg"
                putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("text/plain"))
            }
            // The authority must match a FileProvider declared for the app, or getUriForFile
            // throws.
            if (imageFile != null) putExtra(
                Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(
                    context,
                    "zennetro.tarotdivinations.provider",
                    imageFile
                )
            )
            // A new-model interpretation wins over the old one; with neither, the shared text is
            // empty.
            val text = when {
                interpretation != null -> composeNewShareText(context, question, interpretation)
                oldInterpretation != null -> composeOldInterpretationShareText(
                    context, question, oldInterpretation.interpretations.first().text
                )
                else -> ""
            }
            putExtra(Intent.EXTRA_TEXT, text)
        }

        context.startActivity(share)
    }

    /**
     * Returns an empty string for a null interpretation.
     */
    fun composeNewShareText(
        context: Context,
        question: String,
        interpretation: BaseInterpretation?
    ) = interpretation?.run {
        val cards = cards?.map {
            // The check is on the interpretation itself, not the card: simple results give one
            // line "name: text" per card, others three lines with the position title.
            if (this is SimpleInterpretationResult) {
                "${it.cardName}: ${it.interpretation}"
            } else {
                "${it.positionTitle}:\n${it.cardName}\n${it.interpretation}"
            }
        }?.joinToString("\n\n")
        context.getString(R.string.interpretation_share_template, question, overall, cards)
    } ?: ""

    fun composeOldInterpretationShareText(
        context: Context, question: String, interpretationResult: String
    ) = context.getString(R.string.interpretation_old_share_template, question, interpretationResult)

    /**
     * Card ids become titles joined by ", ", for example two ids give "TitleA, TitleB"; a null
     * list falls back to the old template without cards.
     */
    fun composeChatInterpretationShareText(
        context: Context, cards: List<Int>?, question: String, interpretationResult: String
    ) =
        cards?.map {
            CardsDataDatabase.getInstance(context).getCardTitle(it)
        }?.joinToString(", ")?.let { cardsString ->
            context.getString(
                R.string.chat_share_template,
                question,
                cardsString,
                interpretationResult
            )
        } ?: context.getString(
            R.string.interpretation_old_share_template, question, interpretationResult
        )

}
