/*
 * One candidate card, with a flag saying whether it is the right answer.
 */
package zennetro.tarotdivinations.learn.view.quiz.images

data class ImageSingleModel(val cardId: Int, val isRight: Boolean)
