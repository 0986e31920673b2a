/*
 * Turns a drawn card's image name into a localised yes, maybe or no answer. getAnswerByImg takes
 * the number from the name and folds ids above 78 back onto 1..78. It then looks the id up in two
 * fixed sets and answers yes for any id in neither.
 */
package zennetro.tarotdivinations.helpers

import android.content.Context

import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.utils.extractInt

/**
 * The yes/no answer of a drawn card. Ids follow CardsArray: 1..22 major (1 = The Fool), then
 * wands 23..36, cups 37..50, swords 51..64, pentacles 65..78 (ace to king).
 */
class YesNoHelper(private val context: Context) {

    /**
     * The two sets share no id, so checking no before maybe changes no answer.
     */
    private val noCards = setOf(
        13, 14, 16, 17, 19,         // Hanged Man, Death, Devil, Tower, Moon
        27, 32,                     // Five, Ten of Wands
        41, 44,                     // Five, Eight of Cups
        53, 55, 58, 59, 60,         // Three, Five, Eight, Nine, Ten of Swords
        69                          // Five of Pentacles
    )
    private val maybeCards = setOf(
        3, 10, 11, 12, 15,          // High Priestess, Hermit, Wheel, Justice, Temperance
        29, 31,                     // Seven, Nine of Wands
        40, 43,                     // Four, Seven of Cups
        52, 54, 57, 61, 62, 63,     // Two, Four, Seven, Page, Knight, Queen of Swords
        66, 68, 71                  // Two, Four, Seven of Pentacles
    )

    fun getAnswerByImg(img: String): String {
        var id = img.extractInt()
        // One subtraction folds 79..156 onto their card. For example, img91 gives 91 − 78 = 13,
        // which is in noCards, so the answer is no. An id above 156 stays above 78 and answers
        // yes.
        if (id > 78) id -= 78
        return context.getString(
            when (id) {
                in noCards -> R.string.div_no
                in maybeCards -> R.string.div_maybe
                else -> R.string.div_yes
            }
        )
    }
}
