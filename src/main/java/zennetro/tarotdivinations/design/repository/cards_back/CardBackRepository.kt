/*
 * Keeps the chosen card-back drawable in one process-wide cache and derives from it the images,
 * theme flag and accent colors that views use. The stored id lives in CardBackPrefs, and
 * getSavedCardBackRes turns it into a drawable by looking it up in the getCardBackPatterns list;
 * readers fill the cache through that path whenever it is empty. saveCardBackId writes the new id,
 * replaces the cache and then signals changeNotificationFlow so collectors can reload. Colors come
 * from fixed per-drawable tables, and the tint preference decides whether some of them apply at
 * all.
 */
package zennetro.tarotdivinations.design.repository.cards_back

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.TypedValue
import android.widget.ImageView

import zennetro.tarotdivinations.design.R
import zennetro.tarotdivinations.design.model.CardBackModel
import zennetro.tarotdivinations.design.model.StartCardBackModel

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

object CardBackRepository {

    /**
     * Cached drawable id for the current card back; null until first read or save, after which
     * readers stop consulting preferences until saveCardBackId overwrites it.
     */
    private var CARD_BACK_RES: Int? = null
    /**
     * replay = 1 keeps the latest change signal, so a collector that subscribes after a save still
     * receives it once.
     */
    private val cardBackChangedNotification: MutableSharedFlow<Unit> = MutableSharedFlow(replay = 1)

    /**
     * Exposes the flow read-only so only saveCardBackId can emit.
     */
    val changeNotificationFlow: SharedFlow<Unit> get() {
        return cardBackChangedNotification
    }

    fun initCardsBack(cards: Array<ImageView>) {
        if (CARD_BACK_RES == null) {
            // An empty array supplies no Context, so the method returns without filling the cache
            // or touching any view.
            val context: Context = cards.firstOrNull()?.context ?: return
            CARD_BACK_RES = getSavedCardBackRes(context)
        }
        // The non-null assertion holds because the branch above either filled the cache or
        // returned.
        cards.forEach { card -> card.setImageResource(CARD_BACK_RES!!) }
    }

    fun initCardBack(card: ImageView) {
        if (CARD_BACK_RES == null) {
            CARD_BACK_RES = getSavedCardBackRes(card.context)
        }
        card.setImageResource(CARD_BACK_RES!!)
    }

    /**
     * The cache must be filled first because the dark-theme test below compares against the cached
     * drawable.
     */
    fun getStartCardBackModel(context: Context): StartCardBackModel {
        if (CARD_BACK_RES == null) {
            CARD_BACK_RES = getSavedCardBackRes(context)
        }
        val CARD_BACK_RES = CARD_BACK_RES!!
        // darkTheme is true for exactly six drawables: covers 0, 1, 6, 8, 9 and 10. Any other
        // cover, including ones added to getCardBackPatterns later, yields false unless it is
        // listed here.
        val darkTheme = CARD_BACK_RES == R.drawable.card_cover_1 || CARD_BACK_RES == R.drawable.card_cover_6 ||
                CARD_BACK_RES == R.drawable.card_cover_8 || CARD_BACK_RES == R.drawable.card_cover_9 ||
                CARD_BACK_RES == R.drawable.card_cover_10 || CARD_BACK_RES == R.drawable.card_cover_0

        return StartCardBackModel(CARD_BACK_RES, darkTheme)
    }

    /**
     * The tables are crossed: a dark theme gets the getAccentColorByCardBack table, and a light
     * theme gets the getDarkAccentColorByCardBack table.
     */
    fun getTintColorMySpreads(isDarkTheme: Boolean, context: Context) =
        if (isDarkTheme) getAccentColorByCardBack(context) else getDarkAccentColorByCardBack(context)

    /**
     * When getAccentColor gives null, the view keeps any filter it already has and the caller's
     * fallback decides what to show.
     */
    fun setTintColor(view: ImageView, isDarkTheme: Boolean, fallback: () -> Unit) {
        val color = getAccentColor(view.context, isDarkTheme)
        if (color != null) view.setColorFilter(color) else fallback.invoke()
    }

    /**
     * Returns null when tinting is switched off or when the cover has no entry in the chosen
     * table. For example, card_cover_15 gives null here but has a color in both ByCardBack
     * methods.
     */
    fun getAccentColor(context: Context, isDarkTheme: Boolean): Int? {
        val needToTint = CardBackPrefs.getNeedToTint(context)
        // The preference is checked before the cache is filled, so a disabled tint never triggers
        // the preference lookup.
        if (!needToTint) return null
        if (CARD_BACK_RES == null) {
            CARD_BACK_RES = getSavedCardBackRes(context)
        }
        // The local copy shadows the nullable field so the when below compares plain Ints.
        val CARD_BACK_RES = CARD_BACK_RES!!

        // The dark-theme branch uses the same table as getDarkAccentColorByCardBack, and the light
        // branch uses the same table as getAccentColorByCardBack, apart from the missing
        // card_cover_15.
        return if (isDarkTheme) {
            when (CARD_BACK_RES) {
                R.drawable.card_cover_1 -> Color.parseColor("#AF3323")
                R.drawable.card_cover_2 -> Color.parseColor("#637779")
                R.drawable.card_cover_3 -> Color.parseColor("#A65F71")
                R.drawable.card_cover_4 -> Color.parseColor("#BF7F00")
                R.drawable.card_cover_5 -> Color.parseColor("#293F68")
                R.drawable.card_cover_6 -> Color.parseColor("#590708")
                R.drawable.card_cover_7 -> Color.parseColor("#B66D13")
                R.drawable.card_cover_8 -> Color.parseColor("#154762")
                R.drawable.card_cover_9 -> Color.parseColor("#202D35")
                R.drawable.card_cover_10 -> Color.parseColor("#AD1F25")
                R.drawable.card_cover_11 -> Color.parseColor("#24373e")
                R.drawable.card_cover_13 -> Color.parseColor("#0F4762")
                R.drawable.card_cover_14 -> Color.parseColor("#9D7146")
                R.drawable.card_cover_16 -> Color.parseColor("#0E492F")
                else -> null
            }
        } else {
            when (CARD_BACK_RES) {
                R.drawable.card_cover_1 -> Color.parseColor("#E59F89")
                R.drawable.card_cover_2 -> Color.parseColor("#A7BFC1")
                R.drawable.card_cover_3 -> Color.parseColor("#FAC9CF")
                R.drawable.card_cover_4 -> Color.parseColor("#ECC26D")
                R.drawable.card_cover_5 -> Color.parseColor("#AFB3BF")
                R.drawable.card_cover_6 -> Color.parseColor("#FF6C6E")
                R.drawable.card_cover_7 -> Color.parseColor("#FFBE62")
                R.drawable.card_cover_8 -> Color.parseColor("#B3B7B8")
                R.drawable.card_cover_9 -> Color.parseColor("#A0A0A0")
                R.drawable.card_cover_10 -> Color.parseColor("#FF797F")
                R.drawable.card_cover_11 -> Color.parseColor("#6c98a7")
                R.drawable.card_cover_13 -> Color.parseColor("#25BACA")
                R.drawable.card_cover_14 -> Color.parseColor("#E9CDA3")
                R.drawable.card_cover_16 -> Color.parseColor("#7FBE7A")
                else -> null
            }
        }
    }

    /**
     * Always returns a color: it does not consult the tint preference, and unknown covers get the
     * else color.
     */
    fun getAccentColorByCardBack(context: Context): Int {
        if (CARD_BACK_RES == null) {
            CARD_BACK_RES = getSavedCardBackRes(context)
        }
        val CARD_BACK_RES = CARD_BACK_RES!!
        return when (CARD_BACK_RES) {
            R.drawable.card_cover_1 -> Color.parseColor("#E59F89")
            R.drawable.card_cover_2 -> Color.parseColor("#A7BFC1")
            R.drawable.card_cover_3 -> Color.parseColor("#FAC9CF")
            R.drawable.card_cover_4 -> Color.parseColor("#ECC26D")
            R.drawable.card_cover_5 -> Color.parseColor("#AFB3BF")
            R.drawable.card_cover_6 -> Color.parseColor("#FF6C6E")
            R.drawable.card_cover_7 -> Color.parseColor("#FFBE62")
            R.drawable.card_cover_8 -> Color.parseColor("#B3B7B8")
            R.drawable.card_cover_9 -> Color.parseColor("#A0A0A0")
            R.drawable.card_cover_10 -> Color.parseColor("#FF797F")
            R.drawable.card_cover_11 -> Color.parseColor("#6c98a7")
            R.drawable.card_cover_13 -> Color.parseColor("#25BACA")
            R.drawable.card_cover_14 -> Color.parseColor("#E9CDA3")
            R.drawable.card_cover_15 -> Color.parseColor("#919191")
            R.drawable.card_cover_16 -> Color.parseColor("#7FBE7A")
            else -> Color.parseColor("#EAAE9D")
        }
    }

    /**
     * Unlike getAccentColorByCardBack, it honours the tint preference, returning the same color as
     * its else branch when tinting is off.
     */
    fun getDarkAccentColorByCardBack(context: Context): Int  {
        val needToTint = CardBackPrefs.getNeedToTint(context)
        if (!needToTint) return Color.parseColor("#2A292C")

        if (CARD_BACK_RES == null) {
            CARD_BACK_RES = getSavedCardBackRes(context)
        }
        val CARD_BACK_RES = CARD_BACK_RES!!
        return when (CARD_BACK_RES) {
            R.drawable.card_cover_1 -> Color.parseColor("#AF3323")
            R.drawable.card_cover_2 -> Color.parseColor("#637779")
            R.drawable.card_cover_3 -> Color.parseColor("#A65F71")
            R.drawable.card_cover_4 -> Color.parseColor("#BF7F00")
            R.drawable.card_cover_5 -> Color.parseColor("#293F68")
            R.drawable.card_cover_6 -> Color.parseColor("#590708")
            R.drawable.card_cover_7 -> Color.parseColor("#B66D13")
            R.drawable.card_cover_8 -> Color.parseColor("#154762")
            R.drawable.card_cover_9 -> Color.parseColor("#202D35")
            R.drawable.card_cover_10 -> Color.parseColor("#AD1F25")
            R.drawable.card_cover_11 -> Color.parseColor("#24373e")
            R.drawable.card_cover_13 -> Color.parseColor("#0F4762")
            R.drawable.card_cover_14 -> Color.parseColor("#9D7146")
            R.drawable.card_cover_15 -> Color.parseColor("#312744")
            R.drawable.card_cover_16 -> Color.parseColor("#0E492F")
            else -> Color.parseColor("#2A292C")
        }
    }

    /**
     * Lazily resolves the saved id. getCardBackPatterns reads the preference again for its
     * selected flags, but only the id match matters here.
     */
    fun getSavedCardBackRes(context: Context) : Int {
        if (CARD_BACK_RES == null) {
            val cardBackPrefs = CardBackPrefs.getCardBackId(context)
            // The pattern list contains no id 10, so a stored 10, or any other id missing from the
            // list, falls through to card_cover_0.
            val savedCardBack = getCardBackPatterns(context).firstOrNull { it.id == cardBackPrefs }
            CARD_BACK_RES = savedCardBack?.res ?: R.drawable.card_cover_0
        }
        return CARD_BACK_RES!!
    }

    /**
     * Order matters: the preference is written before the cache is replaced, and the signal goes
     * out last, so collectors that reload see the new drawable.
     */
    fun saveCardBackId(context: Context, id: Int) {
        CardBackPrefs.saveCardBackInt(context, id)

        // An unknown id still persists in preferences, but the cache falls back to card_cover_0,
        // the same result getSavedCardBackRes would give.
        val res = getCardBackPatterns(context).firstOrNull { it.id == id }?.res
            ?: R.drawable.card_cover_0
        CARD_BACK_RES = res

        // tryEmit does not suspend; launching in MainScope only moves the emit onto the main
        // dispatcher and does not wait for it.
        MainScope().launch {
            cardBackChangedNotification.tryEmit(Unit)
        }
    }

    /**
     * Builds a fresh list on each call, marking as selected only the entry whose id equals the
     * stored preference. The ids are distinct, so at most one entry is selected.
     */
    fun getCardBackPatterns(context: Context): List<CardBackModel> {
        val prefsId = CardBackPrefs.getCardBackId(context)
        return mutableListOf(
            CardBackModel(0,  R.drawable.card_cover_0, prefsId == 0),

            CardBackModel(19, R.drawable.card_cover_19, 19 == prefsId),
            CardBackModel(15, R.drawable.card_cover_15, prefsId == 15),
            CardBackModel(12, R.drawable.card_cover_12, prefsId == 12),

            CardBackModel(20, R.drawable.card_cover_20, 20 == prefsId),
            CardBackModel(21, R.drawable.card_cover_21, 21 == prefsId),
            CardBackModel(22, R.drawable.card_cover_22, 22 == prefsId),
            CardBackModel(23, R.drawable.card_cover_23, 23 == prefsId),
            CardBackModel(24, R.drawable.card_cover_24, 24 == prefsId),
            CardBackModel(25, R.drawable.card_cover_25, 25 == prefsId),
            CardBackModel(26, R.drawable.card_cover_26, 26 == prefsId),
            CardBackModel(27, R.drawable.card_cover_27, 27 == prefsId),
            CardBackModel(28, R.drawable.card_cover_28, 28 == prefsId),

                CardBackModel(17, R.drawable.card_cover_17, prefsId == 17),
            CardBackModel(18, R.drawable.card_cover_18, prefsId == 18),

            CardBackModel(13, R.drawable.card_cover_13, prefsId == 13),
            CardBackModel(14, R.drawable.card_cover_14, prefsId  == 14),
            CardBackModel(16, R.drawable.card_cover_16, prefsId  == 16),

            CardBackModel(1, R.drawable.card_cover_1, 1 == prefsId),
            CardBackModel(2, R.drawable.card_cover_2, prefsId == 2),
            CardBackModel(11, R.drawable.card_cover_11, prefsId  == 11),
            CardBackModel(3, R.drawable.card_cover_3, prefsId == 3),
            CardBackModel(4, R.drawable.card_cover_4, prefsId  == 4),
            CardBackModel(5, R.drawable.card_cover_5, prefsId  == 5),
            CardBackModel(6, R.drawable.card_cover_6, prefsId  == 6),
            CardBackModel(7, R.drawable.card_cover_7, prefsId == 7),
            CardBackModel(8, R.drawable.card_cover_8, prefsId  == 8),
            CardBackModel(9, R.drawable.card_cover_9,    prefsId  == 9)
        )
    }

    /**
     * Ids 0, 12, 15 and 19 are free and every other id counts as premium, including ids that
     * getCardBackPatterns does not list.
     */
    fun isPremiumCardBack(cardBackId: Int): Boolean =
        cardBackId != 0  && cardBackId != 12
                && cardBackId != 15 && cardBackId != 19

    private fun Int.px() : Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics)
}
