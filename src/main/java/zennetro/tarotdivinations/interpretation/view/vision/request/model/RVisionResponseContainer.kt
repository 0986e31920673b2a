/*
 * Pairs an optional vision reading response with an optional integer error code, so one value can
 * carry either a result or a failure.
 */
package zennetro.tarotdivinations.interpretation.view.vision.request.model

import zennetro.tarotdivinations.network.model.ReadingVisionResponse

data class RVisionResponseContainer(
    val response: ReadingVisionResponse?,
    val errorCode: Int?
)
