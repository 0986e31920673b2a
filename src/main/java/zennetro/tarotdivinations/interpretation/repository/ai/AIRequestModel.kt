/*
 * Describes one AI reading request; id is mutable because AIRequestDatabase.getRequest sets it
 * from the row key after parsing.
 */
package zennetro.tarotdivinations.interpretation.repository.ai

import zennetro.tarotdivinations.flow.FlowDescModel

data class AIRequestModel(
    var id: Long? = null,
    val question: String,
    val cost: Int,
    val cards: List<FlowDescModel>,
    val isTranslationsDisabled: Boolean,
    val spreadTitle: String? = null,
    val isAiCacheDisabled: Boolean,
    val isBlindReading: Boolean = false,
    val type: Int? = null
)
