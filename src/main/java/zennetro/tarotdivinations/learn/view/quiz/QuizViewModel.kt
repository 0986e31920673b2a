/*
 * Keeps the score and question position in a ViewModel. maxPosition starts at -1, so nextPosition
 * cannot advance until it is set.
 */
package zennetro.tarotdivinations.learn.view.quiz

import androidx.lifecycle.ViewModel
import zennetro.tarotdivinations.utils.log

class QuizViewModel: ViewModel() {
    var rightAnswers: Int = 0
    var maxPosition: Int = -1
    private var currentPosition: Int = 0

    fun addRightAnswer() {
        rightAnswers++
    }

    fun isNextPositionLast(): Boolean = currentPosition + 1 == maxPosition

    fun nextPosition(): Int {
        if (currentPosition >= maxPosition) return currentPosition
        currentPosition ++
        log(currentPosition)
        return currentPosition
    }

    /**
     * maxPosition is kept, so a restart reuses the same question count.
     */
    fun clear() {
        rightAnswers = 0
        currentPosition = 0
    }
}
