/*
 * Wraps an optional list of card placements with an optional error message.
 */
package zennetro.tarotdivinations.network.model

import java.io.Serializable

class ReadingVisionResponse(
    var cards: List<ReadingVisionItem>?,
    var error: String?
) : Serializable
