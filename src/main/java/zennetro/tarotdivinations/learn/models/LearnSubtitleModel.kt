/*
 * Learn item carrying only an id and a subtitle string.
 */
package zennetro.tarotdivinations.learn.models

class LearnSubtitleModel(
    id: Int,
    val subtitle: String
) : BaseLearnModel(id)
