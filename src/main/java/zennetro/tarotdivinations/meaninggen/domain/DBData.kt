/*
 * Holds the table and column names used by both databases. The meanings columns match the table
 * that AIMeaningsDatabase creates. The category and subcategory table names have a locale suffix
 * added by MeaningsGenDatabase before they are queried.
 */
package zennetro.tarotdivinations.meaninggen.domain

object DBData {
    object Tables{
        const val MEANINGS = "meanings"
        const val SUBCATEGORIES = "subcategories"
        const val CATEGORIES = "categories"
    }
    object ROWS{
        object CATEGORIES{
            const val ID  = "id"
            const val TITLE = "title"
        }
        object SUBCATEGORIES{
            const val ID = "id"
            const val TITLE = "title"
            const val MAIN_CATEGORY_ID = "main_category_id"
        }
        object MEANINGS{
            const val UID = "uid"
            const val ORDER = "m_order"
            const val CATEGORY = "category"
            const val SUBCATEGORY = "subcategory"
            const val CARD_ID = "card_id"
            const val MEANING = "meaning"
        }
    }
}
