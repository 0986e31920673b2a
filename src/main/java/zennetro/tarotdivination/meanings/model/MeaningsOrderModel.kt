/*
 * Records for each category whether its section is expanded and visible, defaulting to NONE,
 * collapsed and visible.
 */
package zennetro.tarotdivination.meanings.model

data class MeaningsOrderModel(
    var type: AdditionalDescriptionType = AdditionalDescriptionType.NONE,
    var isExpanded: Boolean = false,
    var isVisible: Boolean = true
)
