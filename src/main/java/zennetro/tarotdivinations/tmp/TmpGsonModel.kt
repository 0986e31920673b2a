/*
 * Holds the four focus texts Gson reads from each tarot.json entry by matching field names.
 */
package zennetro.tarotdivinations.tmp

data class TmpGsonModel(
    val focus_relationships: String,
    val focus_work: String,
    val focus_spirituality: String,
    val focus_personalgrowth: String
)
