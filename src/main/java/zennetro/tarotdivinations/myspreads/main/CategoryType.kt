/*
 * Maps integer category types to the table name, display title and accent colour of each spread
 * category. Only GENERAL through IMPROVEMENT (0 to 4) have their own entries, and every other
 * value falls back to a default in each method.
 */
package zennetro.tarotdivinations.myspreads.main

import android.content.Context
import zennetro.tarotdivinations.R
import java.util.Locale

object CategoryType {
    const val GENERAL = 0
    const val FINANCE = 1
    const val HEALTH = 2
    const val RELATIONSHIPS = 3
    const val IMPROVEMENT = 4
    const val SPREAD_DESIGNER = 5
    const val FREESTYLE = 6
    const val SAVE_READING = 8
    const val NEW_YEAR = 9

    /**
     * Shares the value 0 with GENERAL.
     */
    const val ONE_RUNE = 0

    // Spanish locale uses separate tables, except for images
    fun getTableNameByType(type: Int, isForImage: Boolean = false): String {
        val currentLocale = Locale.getDefault().language
        var tableName = when (type) {
            GENERAL -> "general"
            FINANCE -> "finance"
            HEALTH -> "health"
            RELATIONSHIPS -> "rel"
            IMPROVEMENT -> "self_dev"
            else -> "finance"
        }
        // Example: HEALTH with language "es" gives "health_es", and with isForImage true gives
        // "health"; SPREAD_DESIGNER falls back to "finance".
        return if (currentLocale == "es" && !isForImage) "${tableName}_es" else tableName
    }

    /**
     * Returns an empty string for any type outside 0 to 4.
     */
    fun getCategoryNameByType(context: Context, type: Int): String {
        return when (type) {
            GENERAL -> context.getString(R.string.cat_general_title)
            FINANCE -> context.getString(R.string.cat_career_and_work)
            HEALTH -> context.getString(R.string.cat_health_title)
            RELATIONSHIPS -> context.getString(R.string.cat_love_and_relationships)
            IMPROVEMENT -> context.getString(R.string.cat_personal_growth_and_spirituality)
            else -> ""
        }
    }

    /**
     * Returns a colour resource id, with colorPrimary for unknown categories.
     */
    fun getTintByCategory(category: Int): Int {
        return when (category) {
            GENERAL -> R.color.accentGeneral
            FINANCE -> R.color.accentFinance
            HEALTH -> R.color.accentWorries
            RELATIONSHIPS -> R.color.accentLove
            IMPROVEMENT -> R.color.accentSelfDev
            else -> R.color.colorPrimary
        }
    }
}
