/*
 * Learn item carrying only an id and a title string.
 */
package zennetro.tarotdivinations.learn.models

class LearnTitleModel(
    id: Int,
    val title: String
) : BaseLearnModel(id)
