/*
 * Carries an optional error code and optional meaning text, both null by default.
 */
package zennetro.tarotdivinations.network.model

class AIMeaningResponse(
    var error: Int? = null,
    var meaning: String? = null
)
