/*
 * Integer input error codes; the view model emits QUESTION_IS_EMPTY when a request has nothing to
 * ask.
 */
package zennetro.tarotdivinations.interpretation.view.dialogs.request

object InputErrors {
    const val QUESTION_IS_EMPTY = 112
}
