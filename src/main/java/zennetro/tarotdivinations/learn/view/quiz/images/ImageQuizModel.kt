/*
 * One image question: the prompt text, the candidate cards, and an end-item flag.
 */
package zennetro.tarotdivinations.learn.view.quiz.images

data class ImageQuizModel(
        val text: String,
        val cards: List<ImageSingleModel>,
        val isEndItem: Boolean = false)
