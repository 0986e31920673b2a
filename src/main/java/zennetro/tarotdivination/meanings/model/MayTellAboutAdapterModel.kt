/*
 * Has the same shape as DescriptionAdapterModel but no icon, and its description is a nullable
 * list of strings.
 */
package zennetro.tarotdivination.meanings.model

data class MayTellAboutAdapterModel (
    override val type: AdditionalDescriptionType,
    override val title: String,
    var description: List<String>?,
    override var isExpanded: Boolean,
    override var isEditModel: Boolean = false
) : MeaningsAdapterModel
