/*
 * Holds Firestore collection names as constants that are visible only inside this module. They are
 * literal path strings, so changing one sends reads and writes to a different collection.
 */
package zennetro.tarotdivinations.firestore.database.rows

internal object Collections {

    const val users = "users"

    const val interpretation = "interpretation"

    const val simpleInterpretation = "simple_interpretations"

    const val spreadInterpretation = "spread_interpretations"

    const val chatInterpretations = "chat_interpretations"

    const val reports = "reports"

    const val aiMeanings = "ai_meanings"

    const val articlesSuggestions = "articlesSuggestions"
}
