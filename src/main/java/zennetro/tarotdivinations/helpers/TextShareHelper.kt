/*
 * Builds the shareable text for a spread or a journal record. There is one block per card, holding
 * the card's optional position title, its title from the cards database and its capitalised
 * keywords. The blocks are wrapped in a localized template, and a credentials line may follow. Two
 * SharedHelper settings shape the result: one suppresses the whole message and one drops the
 * credentials.
 */
package zennetro.tarotdivinations.helpers

import android.content.Context
import zennetro.tarotdivination.core.cardsdata.db.CardsDataDatabase
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.flow.FlowDescModel
import zennetro.tarotdivinations.utils.extractInt
import java.util.Locale

object TextShareHelper {
    fun composeShareMessage(
        context: Context,
        spreadTitle: String,
        cards: List<FlowDescModel>,
        isJournalRecord: Boolean = false
    ): String {
        // When this setting is on, the entire message is an empty string, not just the keyword
        // part.
        if (SharedHelper.isDisableKeywordsInShare(context)) {
            return ""
        }
        val sb = StringBuilder()

        // Cards are separated by a blank line. For example, position "Past", title "The Fool" and
        // keywords ["new start", "risk"] give "Past\nThe Fool - New start, Risk", because only
        // each keyword's first character is title-cased.
        val formattedCards = cards.joinToString("\n\n") {
            val positionTitle = it.positionTitle
            val imageName = it.runeImageName
            // The database id for the title and keyword lookups is the integer taken from the
            // card's image name.
            val id = imageName.extractInt()
            "${if (!positionTitle.isNullOrBlank()) "$positionTitle\n" else ""}" +
                    "${CardsDataDatabase.getInstance(context).getCardTitle(id)} - " +
                    CardsDataDatabase.getInstance(context).getCardKeywords(id)
                        .joinToString(", ") { word ->
                            word.replaceFirstChar { ch ->
                                if (ch.isLowerCase()) ch.titlecase(Locale.getDefault()) else ch.toString()
                            }
                        }
        }

        // The journal template takes only the cards and ignores spreadTitle. In the spread branch
        // the removal is case-insensitive and followed by trim, so "Celtic Cross Spread" becomes
        // "Celtic Cross".
        if (isJournalRecord) {
            sb.append(
                context.getString(
                    R.string.journal_share_template,
                    formattedCards
                )
            )
        } else {
            // The words "spread" / "tirada" are dropped from the title before it is shared
            sb.append(
                context.getString(
                    R.string.spread_share_template,
                    spreadTitle.replace("spread", "", true)
                        .replace("tirada", "", true).trim(),
                    formattedCards
                )
            )
        }

        // Credentials are appended after a blank line unless the without-credentials setting is
        // on.
        if (!SharedHelper.isWithoutCredentials(context)) {
            sb.append("\n\n")
            sb.append(
                context.getString(
                    R.string.spread_share_credentials
                )
            )
        }

        return sb.toString()
    }
}
