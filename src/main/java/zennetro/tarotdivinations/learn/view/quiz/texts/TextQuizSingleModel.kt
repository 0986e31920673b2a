/*
 * One answer option: a keyword and whether it is correct.
 */
package zennetro.tarotdivinations.learn.view.quiz.texts

data class TextQuizSingleModel(
    val keyword: String,
    val isRight: Boolean
)
