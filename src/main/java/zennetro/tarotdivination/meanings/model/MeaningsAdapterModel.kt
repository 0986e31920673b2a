/*
 * Both adapter models implement this shared contract: a title, a category type, and mutable
 * expanded and edit flags.
 */
package zennetro.tarotdivination.meanings.model

interface MeaningsAdapterModel {
    val title: String
    val type: AdditionalDescriptionType
    var isExpanded: Boolean
    var isEditModel: Boolean
}
