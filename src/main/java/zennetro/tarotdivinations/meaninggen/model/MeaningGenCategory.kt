/*
 * Groups a numbered, titled category with its list of subcategories.
 */
package zennetro.tarotdivinations.meaninggen.model

public data class MeaningGenCategory(
    public val id: Int,
    public val title: String,
    public val subcategories: List<MeaningGenSubcategory>
)
