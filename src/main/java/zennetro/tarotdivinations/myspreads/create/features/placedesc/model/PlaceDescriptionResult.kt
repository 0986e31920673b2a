/*
 * Holds the title and subtitle from the place dialog; null means left blank.
 */
package zennetro.tarotdivinations.myspreads.create.features.placedesc.model

data class PlaceDescriptionResult(
    val title: String?,
    val subtitle: String?
)
