/*
 * One quiz page: a card, its keyword options and an end flag.
 */
package zennetro.tarotdivinations.learn.view.quiz.texts

data class TextQuizModel(
        val cardName: String,
        val cardId: Int,
        val keywords: List<TextQuizSingleModel>,
        val isEndItem: Boolean = false)
