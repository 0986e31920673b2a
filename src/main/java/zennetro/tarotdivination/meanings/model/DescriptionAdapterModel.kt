/*
 * Holds one expandable text section for the meanings list, with an Int icon and a description that
 * may be null.
 */
package zennetro.tarotdivination.meanings.model

data class DescriptionAdapterModel (
    override val type: AdditionalDescriptionType,
    override val title: String,
    val icon: Int,
    var description: String?,
    override var isExpanded: Boolean,
    override var isEditModel: Boolean = false
) : MeaningsAdapterModel
