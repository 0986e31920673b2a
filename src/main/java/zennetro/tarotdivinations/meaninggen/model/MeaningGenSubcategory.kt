/*
 * Pairs a numeric subcategory id with its display title.
 */
package zennetro.tarotdivinations.meaninggen.model

public data class MeaningGenSubcategory(
    public val id: Int,
    public val title: String
)
