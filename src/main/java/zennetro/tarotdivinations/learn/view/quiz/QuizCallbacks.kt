/*
 * Declares the quiz flow events: start, restart, next question, answer, end.
 */
package zennetro.tarotdivinations.learn.view.quiz

interface QuizCallbacks {

    fun onStartQuiz()

    fun onStartOver()

    fun onNextQuestion()

    fun onQuestionAnswered()

    fun onEndQuiz()

}
