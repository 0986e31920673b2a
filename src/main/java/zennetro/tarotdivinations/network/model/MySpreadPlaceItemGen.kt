/*
 * Serializable pair of an optional position title and subtitle, both null by default.
 */
package zennetro.tarotdivinations.network.model

import java.io.Serializable

data class MySpreadPlaceItemGen(
    var positionTitle: String? = null,
    var subtitle: String? = null
): Serializable
