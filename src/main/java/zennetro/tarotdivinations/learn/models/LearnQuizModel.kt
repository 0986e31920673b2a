/*
 * Data class pairing a quiz type with a card suit, so equality and hashing depend on both values.
 */
package zennetro.tarotdivinations.learn.models

import zennetro.tarotdivinations.learn.models.LearnQuizModel.Companion.QuizType
import zennetro.tarotdivinations.learn.models.LearnSuitModel.Companion.CardsSuit

data class LearnQuizModel(
    val type: QuizType,
    val cardsSuit: CardsSuit
) {
    companion object {
        /**
         * Nine quiz kinds; Advice is the only one absent from LearnSuitModel's default quiz list.
         */
        enum class QuizType {
            Keywords,
            MayTellAbout,
            Relationships,
            Fortunetelling,
            PersonalGrow,
            Career,
            Spiritual,
            Daily,
            Advice
        }
    }
}
