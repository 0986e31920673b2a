/*
 * Holds one generated meaning: its id, position, category, optional subcategory and text.
 */
package zennetro.tarotdivinations.meaninggen.model

public data class AIMeaningModel(
    public val uid: String,
    public val order: Int,
    public val category: String,
    public val subcategory: String?,
    public val meaning: String,
)
