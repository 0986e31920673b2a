/*
 * Serializable holder of an optional title and subtitle for one spread position.
 */
package zennetro.tarotdivinations.interpretation.model

import java.io.Serializable

data class MySpreadPlaceItemGen(
    var positionTitle: String? = null,
    var subtitle: String? = null,
) : Serializable
